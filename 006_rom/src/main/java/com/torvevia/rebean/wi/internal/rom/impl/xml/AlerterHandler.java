/*
 * Builds one alerter from an ALERTER element. The alerter object is created first, its integer ID
 * attribute is read, and then its PLIST and ALERTER_ITEM children are dispatched in whatever order
 * they appear. ALERTER_ITEM children are parsed by the session's alerter item handler and appended
 * to the alerter's item list. PLIST goes to the generic properties handler, which receives the
 * alerter as its target. Unknown children and reader errors end in a ROMException with the label
 * "alerter".
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;

/**
 * Handler for parsing of an Alerter element.
 * An alerter has an id, read from the required ID attribute.
 * An alerter has a list of alerter items.
 * <p>
 * This class will parse the following XML generic tag and will fill up the alerter object.
 * <pre>
 * &lt;!--ELEMENT ALERTER (PLIST, ALERTER_ITEM*)&gt;
 * &lt;!ATTLIST ALERTER ID CDATA #REQUIRED&gt;
 * </pre>
 * @see com.torvevia.rebean.wi.internal.rom.IAlerter
 */
public class AlerterHandler implements IParser
{
   // -----------------------------------------------------------------------------------------------------------------
   //                                                   METHODS PUBLIC
   // -----------------------------------------------------------------------------------------------------------------

   /**
    * {@inheritDoc}
    */
   public IAlerter parse(IDocumentSession session, XmlReader reader)
   {
      final String tag = "ALERTER"; //$NON-NLS-1$

      // The alerter is created before parsing starts so the ID setter and the generic properties
      // handler have a target. If parsing fails, the exception propagates and this object is never
      // returned.
      IAlerter alerter = (IAlerter)ReportSpecFactory.getInstance().createElement(session, "wi.tag.alerter");

      try
      {
         // The ID attribute is read right after this check, while the reader is still on the start
         // tag and before the child loop moves it away. It uses getIntAttribute, not the optional
         // variant that the axis handler uses.
         reader.require(XmlEventType.START_ELEMENT, null, tag);

         IXmlNameTable nt = reader.getNameTable();

         // These name-table entries are compared by reference against each child's name in the
         // loop below.
         Object XML_TAG_GENERIC_PROPERTIES = nt.add("PLIST"); //$NON-NLS-1$
         Object XML_TAG_ALERTER_ITEM = nt.add("ALERTER_ITEM"); //$NON-NLS-1$

         // Parse Object id
         int id = XmlUtilities.getIntAttribute(reader, null, "ID");
         ((IReferenceableElement)alerter).setID(id);

         // Each next() call moves the reader through the ALERTER content until it returns false.
         XmlReaderState xrs = new XmlReaderState(reader);

         for (; xrs.next();)
         {
            if (reader.getEventType() == XmlEventType.START_ELEMENT)
            {
               Object name = reader.getName();
               // Alerter items are appended in document order, and several ALERTER_ITEM children
               // accumulate.
               if (Cmp.equalsByReference(name, XML_TAG_ALERTER_ITEM))
               {
                  // Alerter item
                  IAlerterItem alerterItem = ((DocumentSession)session).getParsers().getAlerterItemHandler().parse(session, reader);
                  alerter.getAlerterItems().add(alerterItem);
               }
               else if (Cmp.equalsByReference(name, XML_TAG_GENERIC_PROPERTIES))
               {
                  // generic properties
                  ((DocumentSession)session).getParsers().getGenericPropertiesHandler().parseGenericProperties(session, reader, alerter);
               }
               else
               {
                  // Any child other than PLIST or ALERTER_ITEM is rejected, with the label
                  // "alerter" and the tag name as message arguments.
                  throw new ROMException(
                           AlerterHandler.class,
                           ((DocumentSession)session).getLocale(),
                           ErrorKeys.failedToParse0InvalidTags1,
                           new String [] { "alerter", name.toString() });
               }
            }
         }

         // This confirms that the reader finished on the closing ALERTER tag, so the caller
         // continues after this element.
         reader.require(XmlEventType.END_ELEMENT, null, tag);
      }
      catch (XmlValidationException e)
      {
         // Both reader exception kinds produce the same ROMException, with the cause attached and
         // the label "alerter".
         throw new ROMException(
                  e,
                  AlerterHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alerter" });
      }
      catch (XmlException e)
      {
         throw new ROMException(
                  e,
                  AlerterHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alerter" });
      }
      return alerter;
   }
   // ##################################################################################################################
   //                                              END OF <METHODS PUBLIC>
   // ##################################################################################################################
}
