/*
 * Builds DataProviderImpl objects from DOCUMENTDP elements and their DOCUMENTDPINFO children, and
 * collects them into one list that keeps growing across every DOCUMENTDP it sees. A DOCUMENTDP
 * start tag resets the per-provider fields and moves m_state from STATE_ROOT to STATE_DOCUMENTDP.
 * Each DOCUMENTDPINFO then sets one field from its NAME/VALUE pair, and the matching end tag
 * builds the provider and returns to STATE_ROOT. The three hook methods forward to the overridden
 * startElement, characters and endElement, so calls from an enclosing handler drive the same state
 * machine.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.DataProviderImpl;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;
import com.torvevia.rebean.fc.internal.util.Helper;

import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Translate the XML representation of a document Data Provider (DP)
 * 
 */
public class SAXHandlerDOCUMENTDP extends SXMLHandling.StructuredSAXHandler
{
   private static SLogger s_logger = SLogger.getInstance(SAXHandlerDOCUMENTDP.class.getName());

   static final int STATE_ROOT = 0;

   static final int STATE_DOCUMENTDP = 1;

   static final int STATE_DOCUMENTDPINFO = 2;

   /**
    * Holds STATE_ROOT outside a DOCUMENTDP element and STATE_DOCUMENTDP inside one; only these two
    * values are ever assigned.
    */
   int m_state = 0;

   String m_dpID = null;

   String m_dpname = null;

   String m_dpsource = null;

   /**
    * Kept as the decimal string of a seconds value, and becomes "0" when the input VALUE was not a
    * whole number.
    */
   String m_dplastRefreshDate = null;

   Date m_dplastRefreshTime = null;

   /**
    * -1 marks a row count, and below a duration, that was absent or could not be parsed; both are
    * reset to -1 at each DOCUMENTDP.
    */
   int m_dplastRowCount = -1;

   int m_dplastRefreshDuration = -1;

   boolean m_dppartialResult = false;

   String m_locale = null;

   /**
    * Created at the first DOCUMENTDP and never cleared, so it is null until then and each later
    * provider is appended after the earlier ones.
    */
   ArrayList m_dpsarr;

   public SAXHandlerDOCUMENTDP(String locale)
   {
      // No sub-handlers are given, because this class overrides startElement and endElement itself
      // instead of dispatching to children.
      super(null);
      m_locale = locale;
   }

   public String getTag()
   {
      return "DOCUMENTDP";
   }

   public void initElement(String qName, Attributes attributes)
         throws SAXException
   {
      // The enclosing handler passes the DOCUMENTDP start tag itself here, and routing it through
      // startElement is what moves the state out of STATE_ROOT.
      startElement(null, null, qName, attributes);
   }

   public void insideElement(char[] ch, int start, int length)
         throws SAXException
   {
      characters(ch, start, length);
   }

   public void terminateElement(String qName) throws SAXException
   {
      // Reaches endElement with the DOCUMENTDP name, which is where the provider is built and
      // added to the list.
      endElement(null, null, qName);
   }

   /**
    * Treats the text as seconds since the Java epoch and scales it to milliseconds, so "60" gives
    * a Date 60000 ms after the epoch; non-numeric text is logged at info level and yields null.
    */
   private static Date decodeDate(String dateTime)
   {
      try
      {
         long seconds = Long.parseLong(dateTime);
         seconds *= 1000;
         return new Date(seconds);
      }
      catch (NumberFormatException e)
      {
         if (s_logger.isInfoEnabled())
            s_logger.info("Cannot decode date: " + dateTime + e);

         return null;
      }
   }

   /**
    * Handle the start tag element
    * 
    * @param uri
    * @param localName
    * @param qName
    * @param attributes
    * @throws SAXException
    */
   public void startElement(String uri, String localName, String qName,
         Attributes attributes) throws SAXException
   {

      switch (m_state)
      {

         case STATE_ROOT:

            // <DOCUMENTDP> Element
            if (qName.compareTo("DOCUMENTDP") == 0)
            {
               // Alloc the DataProvider list
               if (m_dpsarr == null)
                  m_dpsarr = new ArrayList();

               // Saved the DP ID
               m_dpID = attributes.getValue("DPID");

               // Every per-provider field is reset so that values from an earlier DOCUMENTDP
               // cannot carry over when this one lacks a DOCUMENTDPINFO key.
               m_dpname = null;
               m_dpsource = null;
               m_dplastRefreshDate = null;
               m_dplastRefreshTime = null;
               m_dplastRowCount = -1;
               m_dplastRefreshDuration = -1;
               m_dppartialResult = false;

               // Set new state
               m_state = STATE_DOCUMENTDP;
            }
            break;

         case STATE_DOCUMENTDP:

            // <DOCUMENTDPINFO> Element
            if (qName.compareTo("DOCUMENTDPINFO") == 0)
            {
               String key = attributes.getValue("NAME");
               String value = attributes.getValue("VALUE");

               // A missing VALUE becomes the empty string, so the numeric branches below go to
               // their NumberFormatException handlers and ispartiallyrefreshed ends up false.
               if (value==null) {
            	   value = "";
               }
               // Extract DataProvider information
               if (key.equals("name"))
                  m_dpname = value;
               else if (key.equals("source"))
                  m_dpsource = value;
               else if (key.equals("lastrefreshdate"))
               {
                  // Stays 0 if the value is not a whole number, so the stored date string is then
                  // "0".
                  long nbSeconds = 0;
                  try
                  {
                     nbSeconds = Helper.convertSeconds1901to1970(Long
                           .parseLong(value));
                  }
                  catch (NumberFormatException e)
                  {
                     // OK Date in XML was not specified in this JavaScript like
                     // representation.
                  }
                  m_dplastRefreshDate = Long.toString(nbSeconds);
               }
               else if (key.equals("lastrefreshtime"))
               {
                  long nbSeconds = 0;
                  try
                  {
                     nbSeconds = Helper.convertSeconds1901to1970(Long
                           .parseLong(value));
                  }
                  catch (NumberFormatException e)
                  {
                     // OK Date in XML was not specified in this JavaScript like
                     // representation.
                  }

                  // Seconds are scaled to milliseconds for Date, so a non-numeric value gives
                  // Date(0).
                  m_dplastRefreshTime = new Date(nbSeconds * 1000);
               }
               else if (key.equals("lastrowcount"))
               {
                  try
                  {
                     // If parsing fails, the field keeps the -1 set when this DOCUMENTDP started.
                     m_dplastRowCount = Integer.parseInt(value);
                  }
                  catch (NumberFormatException e)
                  {

                     if (s_logger.isDebugEnabled())
                        s_logger.debug("Could not parse lastrowcount:" + e
                              + ":" + value);
                  }
               }
               else if (key.equals("lastrefreshduration"))
               {
                  try
                  {
                     m_dplastRefreshDuration = Integer.parseInt(value);
                  }
                  catch (NumberFormatException e)
                  {
                     if (s_logger.isDebugEnabled())
                        s_logger.debug("Could not parse last refresh duration:"
                              + e + ":" + value);
                  }
               }
               else if (key.equals("ispartiallyrefreshed"))
               {
                  // Only the exact lowercase "yes" marks a partial result; any other value,
                  // including the empty string, clears the flag.
                  if (value.equals("yes"))
                     m_dppartialResult = true;
                  else
                     m_dppartialResult = false;
               }
            }
            break;
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
    */
   public void characters(char[] ch, int start, int length)
         throws SAXException
   {
      // Just ignore
   }

   /**
    * handle end tag elements
    */
   public void endElement(String uri, String localName, String qName)
         throws SAXException
   {

      switch (m_state)
      {
         case STATE_DOCUMENTDP:
            // End tags of nested DOCUMENTDPINFO elements also arrive in STATE_DOCUMENTDP, and this
            // name check skips them.
            if (qName.equals("DOCUMENTDP"))
            {
               // Add DataProvider to the list
               DataProviderImpl dp = new DataProviderImpl(m_locale, null,
                     m_dpID, m_dpname, m_dpsource, m_dplastRefreshDate,
                     m_dplastRefreshTime, m_dplastRowCount,
                     m_dplastRefreshDuration, m_dppartialResult);

               // m_dpsarr cannot be null here, because the DOCUMENTDP start that set
               // STATE_DOCUMENTDP also allocated it.
               m_dpsarr.add(dp);

               m_state = 0;
            }
            break;
      }
   }

   /**
    * Returns the accumulated list itself, or null if no DOCUMENTDP element has been parsed yet.
    */
   public ArrayList getDataProviderArr()
   {
      return m_dpsarr;
   }
}
