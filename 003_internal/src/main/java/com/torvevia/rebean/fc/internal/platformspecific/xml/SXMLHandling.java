package com.torvevia.rebean.fc.internal.platformspecific.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * this class is used to hold helper classes for XML SAX handling
 * 
 */
public class SXMLHandling
{
   /**
    * Escapes sRaw for use as XML text or attribute content. A null input returns null, not an
    * empty string.
    */
   public static String toXML(String sRaw)
   {
      if (null == sRaw)
         return null;

      // The 50 extra chars leave room for a few entity expansions before the buffer must grow. For
      // example, "&" grows from 1 char to 5.
      StringBuffer sb = new StringBuffer(sRaw.length() + 50);
      writeXML(sb, sRaw);
      return sb.toString();
   }

   /**
    * Same as toXML, including null for null.
    */
   public static String encode(String sRaw)
   {
      return toXML(sRaw);
   }

   /**
    * Appends the escaped form of sRaw to sb and returns sb itself, so calls can be chained. A null
    * sRaw appends nothing.
    */
   public static StringBuffer writeXML(StringBuffer sb, String sRaw)
   {
      if (null == sRaw)
         return sb;

      int len = sRaw.length();
      for (int i = 0; i < len; i++)
      {
         char c = sRaw.charAt(i);
         // CR and LF are written as character references so a parser keeps them inside attribute
         // values instead of normalizing them to spaces. Tab is the only control char passed
         // through unchanged. The apostrophe is not escaped, so the output belongs inside
         // double-quoted attributes.
         if (c == '<')
            sb.append("&lt;");
         else if (c == '>')
            sb.append("&gt;");
         else if (c == '&')
            sb.append("&amp;");
         else if (c == '"')
            sb.append("&quot;");
         else if (c == '\r')
            sb.append("&#xD;");
         else if (c == '\n')
            sb.append("&#xA;");
         // replace each one of the forbidden chars in XML < 0x20 by an
         // unicode char which is easy to see and not forbidden in XML.
         else if (c < ' ' && c != '\n' && c != '\t')
            sb.append('\ufffd');
         else
            sb.append(c);
      }
      return sb;
   }

   /**
    * Base for handlers that only need getTag. The three callbacks do nothing unless overridden.
    */
   public abstract static class StructuredSAXDefaultHandler extends
         StructuredSAXHandler
   {
      /**
       * create a new StructuredSAXDefaultHandler with a list of subhandlers
       * 
       * @param handlers
       *           a list of subhandlers, may be null if there are none
       */

      public StructuredSAXDefaultHandler(StructuredSAXHandler[] handlers)
      {
         super(handlers);
      }

      /**
       * @param enforceTags
       *           if set to true then all tags below the root tag must have a
       *           matching handler. If none is found a SAXException is thrown
       * @param handlers
       *           a list of subhandlers, may be null if there are none
       */
      public StructuredSAXDefaultHandler(boolean enforceTags,
            StructuredSAXHandler[] handlers)
      {
         super(enforceTags, handlers);
      }

      public void initElement(String qName, Attributes attributes)
            throws SAXException
      {
         /* NOOP */
      }

      public void insideElement(char[] ch, int start, int length)
            throws SAXException
      {
         /* NOOP */
      }

      public void terminateElement(String qName) throws SAXException
      {
         /* NOOP */
      }

   }

   /**
    * this class can interface with a SAX parser and instantiate child handlers,
    * so that sub-tags can be handled separately
    *  
    */
   public abstract static class StructuredSAXHandler extends DefaultHandler
   {
      /**
       * Tag of the active subhandler. Its matching end tag at depth 0 ends the delegation.
       */
      private String m_curSelector;

      /**
       * Number of elements opened and not yet closed. Inside an active subhandler this counts
       * levels below its opening element; otherwise it counts elements no subhandler claimed.
       */
      private int m_nDepth = 0;

      private boolean m_bEnforceTags = false;

      private StructuredSAXHandler[] m_arrTagHandlers;

      /**
       * Subhandler receiving events until its own closing tag. It is null while this handler
       * processes events itself.
       */
      private StructuredSAXHandler m_curHandler;

      /**
       * create a new StructuredSAXHandler with a list of subhandlers
       * 
       * @param handlers
       *           a list of subhandlers, may be null if there are none
       */
      public StructuredSAXHandler(StructuredSAXHandler[] handlers)
      {
         m_arrTagHandlers = handlers;
      }

      /**
       * @param enforceTags
       *           if set to true then all tags below the root tag must have a
       *           matching handler. If none is found a SAXException is thrown
       * @param handlers
       *           a list of subhandlers, may be null if there are none
       */
      public StructuredSAXHandler(boolean enforceTags,
            StructuredSAXHandler[] handlers)
      {
         m_bEnforceTags = enforceTags;
         m_arrTagHandlers = handlers;
      }

      /*
       * (non-Javadoc)
       * 
       * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
       *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
       */
      public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
      {
         // A subhandler is chosen only when nothing is open, meaning depth 0 and no active
         // subhandler. Inside an unclaimed element, starts are only counted, so nested tags there
         // are never dispatched.
         if (m_curHandler == null && m_nDepth > 0) // might handle this with
                                                   // m_curHandler != null and
            // have an extra depth of array handlers
            m_nDepth++;
         else if (m_curHandler == null && m_nDepth == 0)
         {
            // If several subhandlers share a tag, each gets initElement and the last one stays
            // active. The opening tag goes to initElement, not startElement, and depth stays 0.
            if (m_arrTagHandlers != null)
               for (int i = 0; i < m_arrTagHandlers.length; i++)
                  if (qName.equals(m_arrTagHandlers[i].getTag()))
                  {
                     m_curHandler = m_arrTagHandlers[i];
                     m_curSelector = m_arrTagHandlers[i].getTag();
                     m_curHandler.initElement(qName, attributes);
                  }

            // With enforceTags, any element reaching this point without a subhandler stops the
            // parse.
            if (m_bEnforceTags && m_curHandler == null)
               throw new SAXException("no matching handler found for '"
                     + qName + "'");

            if (m_curHandler == null)
               m_nDepth++;
         }
         else
         {
            // A nested start inside the active subhandler is counted, so its end is forwarded
            // rather than ending the delegation.
            m_nDepth++;
            m_curHandler.startElement(uri, localName, qName, attributes);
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
         // Text at depth 0 with no subhandler goes to this handler's insideElement. Text inside an
         // active subhandler is forwarded, and text inside unclaimed elements is dropped.
         if (m_curHandler == null && m_nDepth == 0)
            insideElement(ch, start, length);

         else if (m_curHandler != null)
            m_curHandler.characters(ch, start, length);
      }

      /*
       * (non-Javadoc)
       * 
       * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
       *      java.lang.String, java.lang.String)
       */
      public void endElement(String uri, String localName, String qName)
            throws SAXException
      {
         // The active subhandler's closing tag needs both depth 0 and a matching name. A nested
         // element with the same name, at depth > 0, is therefore forwarded instead.
         if (m_curHandler == null && m_nDepth > 0)
            m_nDepth--;

         else if (m_curHandler != null && m_nDepth == 0
               && qName.equals(m_curSelector))
         {
            m_curHandler.terminateElement(qName);
            m_curHandler = null;
            // Reset to "" rather than null; the selector is only compared while a subhandler is
            // active.
            m_curSelector = "";
         }

         else
         {
            m_curHandler.endElement(uri, localName, qName);
            m_nDepth--;
         }

      }

      abstract public void initElement(String qName, Attributes attributes)
            throws SAXException;

      abstract public void insideElement(char[] ch, int start, int length)
            throws SAXException;

      abstract public void terminateElement(String qName)
            throws SAXException;

      abstract public String getTag();

      protected StructuredSAXHandler[] getHandlers()
      {
         return m_arrTagHandlers;
      }

      /**
       * Lets a subclass install subhandlers after the super constructor call, e.g. when they are
       * fields of the subclass.
       */
      protected void setHandlers(StructuredSAXHandler[] handlers)
      {
         m_arrTagHandlers = handlers;
      }

   }
}
