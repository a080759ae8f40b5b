/*
 * Parses an ALERTER_ITEM element by collecting, in local variables, the list from the data alerter
 * condition handler for DATA_ALERTER_CONDS and the list from the alerter actions handler for
 * ALERTER_ACTIONS. The alerter item is created through the report spec factory only after the
 * element has been read and its closing tag checked, and the collected entries are then added to
 * it. Unknown children and reader errors raise a ROMException with the label "alerter item".
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IAlerterAction;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.List;

/**
 * Handler for parsing of an Alerter Item element.
 * An alerter item contains a list of IAlerterAction objects, and a list of IDataAlerterCondition objects.
 * <p>
 * This class will parse the following XML generic tag and will fill up the alerter item object.
 * <pre>
 * &lt;!--ELEMENT ALERTER_ITEM (DATA_ALERTER_CONDS?, ALERTER_ACTIONS)&gt;
 * </pre>
 * @see com.torvevia.rebean.wi.internal.rom.IAlerterItem
 */
public class AlerterItemHandler implements IParser
{
   // -----------------------------------------------------------------------------------------------------------------
   //                                                   METHODS PUBLIC
   // -----------------------------------------------------------------------------------------------------------------

   /**
    * {@inheritDoc}
    */
   public IAlerterItem parse(IDocumentSession session, XmlReader reader)
   {
      final String tag = "ALERTER_ITEM"; //$NON-NLS-1$

      // A null value means that child element did not appear, so the matching list on the item is
      // left as the factory created it.
      List<IAlerterAction> actions = null;
      List<IDataAlerterCondition> conditions = null;

      try
      {
         reader.require(XmlEventType.START_ELEMENT, null, tag);

         IXmlNameTable nt = reader.getNameTable();

         // The loop compares these name-table entries by reference against each child's name.
         Object XML_DATA_ALERTER_CONDS = nt.add("DATA_ALERTER_CONDS"); //$NON-NLS-1$
         Object XML_ALERTER_ACTIONS = nt.add("ALERTER_ACTIONS"); //$NON-NLS-1$

         XmlReaderState xrs = new XmlReaderState(reader);

         // next() advances through the ALERTER_ITEM content, and the loop stops when it returns
         // false.
         for (; xrs.next();)
         {
            if (reader.getEventType() == XmlEventType.START_ELEMENT)
            {
               Object name = reader.getName();
               // If either child tag appears twice, the later parse overwrites the local variable,
               // so only the last list is kept.
               if (Cmp.equalsByReference(name, XML_DATA_ALERTER_CONDS))
               {
                  // Alerter conditions list
                  conditions = ((DocumentSession)session).getParsers().getDataAlerterConditionHander().parse(session, reader);
               }
               else if (Cmp.equalsByReference(name, XML_ALERTER_ACTIONS))
               {
                  // Alerter actions list
                  actions = ((DocumentSession)session).getParsers().getAlerterActionsHandler().parse(session, reader);
               }
               else
               {
                  // Any child other than DATA_ALERTER_CONDS or ALERTER_ACTIONS is rejected, naming
                  // the unexpected tag.
                  throw new ROMException(
                              AlerterItemHandler.class,
                              ((DocumentSession)session).getLocale(),
                              ErrorKeys.failedToParse0InvalidTags1,
                              new String [] { "alerter item", name.toString() });
               }
            }
         }

         // Checks that the loop left the reader on the closing ALERTER_ITEM tag.
         reader.require(XmlEventType.END_ELEMENT, null, tag);
      }
      catch (XmlValidationException e)
      {
         // The cause is kept and the label "alerter item" fills the localized failedToParse0
         // message.
         throw new ROMException(
                  e,
                  AlerterItemHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alerter item" });
      }
      catch (XmlException e)
      {
         throw new ROMException(
                  e,
                  AlerterItemHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alerter item" });
      }

      // create the element alerteritem and attach the values
      IAlerterItem alerterItem = (IAlerterItem)ReportSpecFactory.getInstance().createElement(session, "wi.tag.alerteritem");

      // Because the item is created only after parsing succeeds, a failure leaves no partly filled
      // item. Each list gains entries only if its child element was present.
      if (actions != null)
      {
         alerterItem.getActionsList().addAll(actions);
      }
      if (conditions != null)
      {
         alerterItem.getConditionsList().addAll(conditions);
      }

      return alerterItem;
   }
   // ##################################################################################################################
   //                                              END OF <METHODS PUBLIC>
   // ##################################################################################################################
}
