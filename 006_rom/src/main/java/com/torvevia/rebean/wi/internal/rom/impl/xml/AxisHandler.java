/*
 * Parses an AXIS element into an axis object created up front. An optional integer ID is read
 * first, and then four kinds of child are dispatched. PLIST goes to the generic properties
 * handler, and DATA_AXIS goes to the data axis handler. ALTSTYLES and BREAKS are wrapper elements
 * walked inline, with their ALTSTYLE and BREAK children parsed one by one into the axis lists.
 * Data axes and breaks get the axis as their parent element before they are attached. Unknown tags
 * raise a ROMException, except inside ALTSTYLES, where they are skipped; reader errors are
 * rewrapped with the label "axis".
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
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.Axis;
import com.torvevia.rebean.wi.internal.rom.impl.Break;
import com.torvevia.rebean.wi.internal.rom.impl.DataAxis;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * Handler for parsing of an Axis element.
 * <p>
 * This class will parse the following XML generic tag and will fill up the Axis object.
 * <pre>
 * &lt;!--ELEMENT AXIS (PLIST?, ALTSTYLES?, DATA_AXIS?, BREAKS?)&gt;
 * &lt;!--ATTLIST AXIS ID CDATA #IMPLIED&gt;
 * </pre>
 * @see com.torvevia.rebean.wi.internal.rom.IAxis
 */
public class AxisHandler implements IParser
{
   // -----------------------------------------------------------------------------------------------------------------
   //                                                   METHODS PUBLIC
   // -----------------------------------------------------------------------------------------------------------------

   /**
    * {@inheritDoc}
    */
   public IAxis parse(IDocumentSession session, XmlReader reader)
   {
      final String tag = "AXIS"; //$NON-NLS-1$

      // The axis is created before parsing so that children can be attached and parent links set
      // as each one is read.
      IAxis axis = (IAxis)ReportSpecFactory.getInstance().createElement(session, "wi.tag.axis");

      try
      {
         // Precondition: the reader must be on the opening AXIS tag, and the ID attribute is read
         // while it is still there.
         reader.require(XmlEventType.START_ELEMENT, null, tag);

         // The ID is optional. A null result skips the setter, leaving the id as the factory
         // created it.
         Integer id = XmlUtilities.getIntOptionalAttribute(reader, null, "ID");

         if (id != null)
         {
            ((Axis)axis).setId(id.intValue());
         }

         IXmlNameTable nt = reader.getNameTable();

         // These four entries are compared by reference against each direct child's name in the
         // loop below.
         Object XML_TAG_ALTERNATE_STYLES = nt.add("ALTSTYLES"); //$NON-NLS-1$
         Object XML_TAG_DATA_AXIS = nt.add("DATA_AXIS"); //$NON-NLS-1$
         Object XML_TAG_BREAKS = nt.add("BREAKS"); //$NON-NLS-1$
         Object XML_TAG_GENERIC_PROPERTIES = nt.add("PLIST"); //$NON-NLS-1$

         XmlReaderState xrs = new XmlReaderState(reader);

         // The outer loop advances through the AXIS content. The nested loops below share the same
         // reader, so the outer loop continues from wherever they leave it.
         for (; xrs.next();)
         {
            if (reader.getEventType() == XmlEventType.START_ELEMENT)
            {
               Object name = reader.getName();

               // ALTSTYLES has no handler of its own, so its children are walked here with a
               // second XmlReaderState nested inside the outer one.
               if (Cmp.equalsByReference(name, XML_TAG_ALTERNATE_STYLES))
               {
                  // the ALTSTYLES tag; unknown children are skipped
                  IXmlNameTable nt2 = reader.getNameTable();
                  // nt2 comes from the same reader as nt, so this adds ALTSTYLE to the same name
                  // table.
                  Object XML_TAG_ALTERNATE_STYLE = nt2.add("ALTSTYLE"); //$NON-NLS-1$

                  // The inner loop runs until its own next() returns false, and then control
                  // returns to the outer loop.
                  XmlReaderState xrs2 = new XmlReaderState(reader);

                  for (; xrs2.next();)
                  {
                     if (reader.getEventType() == XmlEventType.START_ELEMENT)
                     {
                        Object name2 = reader.getName();
                        // An ALTSTYLE child is parsed by the alternate style handler while the
                        // reader is on its start tag.
                        if (Cmp.equalsByReference(name2, XML_TAG_ALTERNATE_STYLE))
                        {
                           // an alternate style
                           IAlternateStyle altStyle = ((DocumentSession)session).getParsers().getAlternateStyleHandler().parse(session, reader);

                           // Alternate styles are appended in document order. Several ALTSTYLES
                           // wrappers all add to the same list.
                           axis.getAlternateStyles().add(altStyle);
                        }
                        else
                        {
                           // Unlike BREAKS, unknown children of ALTSTYLES are skipped instead of
                           // causing an error.
                           XmlUtilities.skipUnknownElement(reader, null);
                        }
                     }
                  }
               }
               else if (Cmp.equalsByReference(name, XML_TAG_DATA_AXIS))
               {
                  // a data Axis (parse it, attach to parent and attach to IAxis object)
                  IDataAxis dataAxis = ((DocumentSession)session).getParsers().getDataAxisHandler().parse(session, reader);
                  ((DataAxis)dataAxis).setParentElement(axis);
                  // The parent is set before the data axis is attached. A second DATA_AXIS calls
                  // setDataAxis again with the newer object.
                  axis.setDataAxis(dataAxis);
               }
               else if (Cmp.equalsByReference(name, XML_TAG_BREAKS))
               {
                  // the BREAKS tag
                  IXmlNameTable nt2 = reader.getNameTable();
                  // BREAK is added to the same name table and matched by reference in the inner
                  // loop below.
                  Object XML_TAG_BREAK = nt2.add("BREAK"); //$NON-NLS-1$

                  XmlReaderState xrs2 = new XmlReaderState(reader);

                  for (; xrs2.next();)
                  {
                     if (reader.getEventType() == XmlEventType.START_ELEMENT)
                     {
                        Object name2 = reader.getName();
                        if (Cmp.equalsByReference(name2, XML_TAG_BREAK))
                        {
                           // Each break is parsed, given the axis as its parent, and appended to
                           // the axis's breaks in document order.
                           IBreak brk = ((DocumentSession)session).getParsers().getBreakHandler().parse(session, reader);
                           // set parent
                           ((Break)brk).setParentElement(axis);
                           // add break
                           axis.getBreaks().add(brk);
                        }
                        else
                        {
                           // An unknown tag inside BREAKS is rejected, but the message uses the
                           // label "axis" with the inner tag's name.
                           throw new ROMException(
                              AxisHandler.class,
                              ((DocumentSession)session).getLocale(),
                              ErrorKeys.failedToParse0InvalidTags1,
                              new String [] { "axis", name2.toString() });
                        }
                     }
                  }
               }
               else if (Cmp.equalsByReference(name, XML_TAG_GENERIC_PROPERTIES))
               {
                  // generic properties
                  ((DocumentSession)session).getParsers().getGenericPropertiesHandler().parseGenericProperties(session, reader, axis);
               }
               else
               {
                  // Any direct child other than the four known tags stops parsing with a
                  // ROMException.
                  throw new ROMException(
                          AxisHandler.class,
                          ((DocumentSession)session).getLocale(),
                          ErrorKeys.failedToParse0InvalidTags1,
                          new String [] { "axis", name.toString() });
               }
            }
         }
         // Moves the reader to the closing AXIS tag before require confirms it, so the caller
         // continues after this element.
         reader.readToEndElement(null, tag);
         reader.require(XmlEventType.END_ELEMENT, null, tag);
      }
      catch (XmlValidationException e)
      {
         // Both reader exception kinds are wrapped identically, with the cause kept and the label
         // "axis".
         throw new ROMException(
                  e,
                  AxisHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "axis" });
      }
      catch (XmlException e)
      {
         throw new ROMException(
                  e,
                  AxisHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "axis" });
      }
      return axis;
   }
   // ##################################################################################################################
   //                                              END OF <METHODS PUBLIC>
   // ##################################################################################################################
}
