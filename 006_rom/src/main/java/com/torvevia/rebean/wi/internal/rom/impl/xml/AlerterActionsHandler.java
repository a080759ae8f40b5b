/*
 * Parses an ALERTER_ACTIONS element into a list of alerter actions, one for each CELL or STYLE
 * child, in document order. Each child goes to the session's cell or style handler. The parsed
 * object is then wrapped in a new action element that the report spec factory creates. Any other
 * child tag stops parsing with a ROMException, and reader exceptions are rewrapped as ROMException
 * with the label "alerter actions".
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
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.AlerterActionCell;
import com.torvevia.rebean.wi.internal.rom.impl.AlerterActionStyle;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler for parsing of a given Alerter Actions.
 * <p>
 * This class will parse the following XML tag and will create the associated list of IAlerterAction object.
 * <pre>
 * &lt;!--ELEMENT ALERTER_ACTIONS (CELL | STYLE)*--&gt;
 * </pre>
 * @see com.torvevia.rebean.wi.internal.rom.IAlerterAction
 */
public class AlerterActionsHandler implements IParser
{
   // -----------------------------------------------------------------------------------------------------------------
   //                                                   METHODS PUBLIC
   // -----------------------------------------------------------------------------------------------------------------

   /**
    * {@inheritDoc}
    */
   public List<IAlerterAction> parse(IDocumentSession session, XmlReader reader)
   {
      // The same tag name is used for the opening check and the closing check, so changing it here
      // changes both.
      final String tag = "ALERTER_ACTIONS"; //$NON-NLS-1$

      // The list starts empty and is returned as it is when the element has no children, so the
      // caller gets an empty list rather than null.
      List<IAlerterAction> actions = new ArrayList<IAlerterAction>();

      try
      {
         // Precondition: the reader must already be on the opening ALERTER_ACTIONS tag, and
         // require checks this before any child is read.
         reader.require(XmlEventType.START_ELEMENT, null, tag);

         IXmlNameTable nt = reader.getNameTable();

         // Adding the names to the reader's name table returns the objects that the loop compares
         // against by reference. A child therefore matches only when the reader reports a name
         // that is the same object this table holds.
         Object ARTER_ACTIONS_CELL = nt.add("CELL"); //$NON-NLS-1$
         Object ARTER_ACTIONS_STYLE = nt.add("STYLE"); //$NON-NLS-1$

         // The state object drives the child loop: each next() call advances the reader, and the
         // loop ends when next() returns false.
         XmlReaderState xrs = new XmlReaderState(reader);

         for (; xrs.next();)
         {
            // Only start tags are dispatched, so text and other events between children are passed
            // over.
            if (reader.getEventType() == XmlEventType.START_ELEMENT)
            {
               Object name = reader.getName();

               // For a CELL child, the cell handler is called while the reader is on the CELL
               // start tag, and the cell it returns is stored in a fresh alerter action cell
               // element.
               if (Cmp.equalsByReference(name, ARTER_ACTIONS_CELL))
               {
                  // If this is an alerter action based on a Cell, parse the cell
                  ICell cell = ((DocumentSession)session).getParsers().getCellHandler().parse(session, reader);

                  // Create the IAlerterActionCell element
                  IAlerterAction action = (IAlerterAction)ReportSpecFactory.getInstance().createElement(session,
                        "wi.tag.alerteractioncell");

                  ((AlerterActionCell)action).setCell(cell);
                  // Actions keep document order, and a repeated CELL or STYLE adds another entry
                  // rather than replacing an earlier one.
                  actions.add(action);
               }
               else if (Cmp.equalsByReference(name, ARTER_ACTIONS_STYLE))
               {
                  // If this is an alerter action based on a Style, parse the style
                  IStyle style = ((DocumentSession)session).getParsers().getStyleHandler().parse(session, reader);

                  // Create the IAlerterActionStyle element
                  IAlerterAction action = (IAlerterAction)ReportSpecFactory.getInstance().createElement(session,
                        "wi.tag.alerteractionstyle");

                  ((AlerterActionStyle)action).setStyle(style);
                  actions.add(action);
               }
               else
               {
                  // Unknown tag, raise an exception
                  throw new ROMException(
                      AlerterActionsHandler.class,
                      ((DocumentSession)session).getLocale(),
                      ErrorKeys.failedToParse0InvalidTags1,
                      new String [] { "alerter actions", name.toString() });
               }
            }
         }

         // After the loop the reader must be on the closing ALERTER_ACTIONS tag, so the caller
         // resumes right after this element.
         reader.require(XmlEventType.END_ELEMENT, null, tag);
      }
      catch (XmlValidationException e)
      {
         // Both reader exception kinds are wrapped the same way: the cause is kept and the element
         // label is passed to the localized failedToParse0 message.
         throw new ROMException(
             e,
             AlerterActionsHandler.class,
             ((DocumentSession)session).getLocale(),
             ErrorKeys.failedToParse0,
             new String [] { "alerter actions" });
      }
      catch (XmlException e)
      {
         throw new ROMException(
             e,
             AlerterActionsHandler.class,
             ((DocumentSession)session).getLocale(),
             ErrorKeys.failedToParse0,
             new String [] { "alerter actions" });
      }
      return actions;
   }
   // ##################################################################################################################
   //                                              END OF <METHODS PUBLIC>
   // ##################################################################################################################
}
