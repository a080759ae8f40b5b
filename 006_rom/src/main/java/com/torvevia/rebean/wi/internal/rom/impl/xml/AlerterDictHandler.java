/*
 * Parses an ALERTER_DICT element into a list of alerters. Each ALERTER child is delegated to the
 * session's alerter handler, and the result is appended in document order. The reader must start
 * on the opening ALERTER_DICT tag and is checked to end on its closing tag. Any other child raises
 * a ROMException that names the offending tag, and reader exceptions are rewrapped as ROMException
 * with the label "alerter dict".
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler for parsing of an Alerters dict element. An alerters dict element is a list of IAlerter elements.
 * 
 * <pre>
 * &lt;!--ELEMENT ALERTER_DICT (ALERTER)*--&gt;
 * </pre>
 */
public class AlerterDictHandler implements IParser
{
   // -----------------------------------------------------------------------------------------------------------------
   //                                                   METHODS PUBLIC
   // -----------------------------------------------------------------------------------------------------------------

   /**
    * {@inheritDoc}
    */
   public List<IAlerter> parse(IDocumentSession session, XmlReader reader)
   {
      final String tag = "ALERTER_DICT"; //$NON-NLS-1$

      // An ALERTER_DICT with no children yields this empty list, not null.
      List<IAlerter> alerters = new ArrayList<IAlerter>();

      try
      {
         reader.require(XmlEventType.START_ELEMENT, null, tag);

         IXmlNameTable nt = reader.getNameTable();
         // The loop compares names by reference against this name-table entry, so it relies on the
         // reader returning names from the same table.
         Object XML_TAG_ALERTER = nt.add("ALERTER"); //$NON-NLS-1$

         XmlReaderState xrs = new XmlReaderState(reader);

         // Each next() call advances the reader within this element, and iteration stops when it
         // returns false.
         for (; xrs.next();)
         {
            if (reader.getEventType() == XmlEventType.START_ELEMENT)
            {
               Object name = reader.getName();

               // Repeated ALERTER children each add one alerter; nothing is merged or
               // de-duplicated.
               if (Cmp.equalsByReference(name, XML_TAG_ALERTER))
               {
                  // Alerter
                  alerters.add(((DocumentSession)session).getParsers().getAlerterHandler().parse(session, reader));
               }
               else
               {
                  // The message arguments are the element label and the unexpected tag's name, for
                  // example "alerter dict" and "FOO" for a FOO child.
                  throw new ROMException(
                              AlerterDictHandler.class,
                              ((DocumentSession)session).getLocale(),
                              ErrorKeys.failedToParse0InvalidTags1,
                              new String [] { "alerter dict", name.toString() });
               }
            }
         }

         // This confirms that the loop left the reader on the closing ALERTER_DICT tag.
         reader.require(XmlEventType.END_ELEMENT, null, tag);
      }
      catch (XmlValidationException e)
      {
         // The original exception is kept as the cause, and only the element label is added to the
         // localized message.
         throw new ROMException(
                  e,
                  AlerterDictHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alerter dict" });
      }
      catch (XmlException e)
      {
         throw new ROMException(
                  e,
                  AlerterDictHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alerter dict" });
      }

      return alerters;
   }
   // ##################################################################################################################
   //                                              END OF <METHODS PUBLIC>
   // ##################################################################################################################
}
