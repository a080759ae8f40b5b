/*
 * Parses an ALTSTYLE element into an alternate style object that the report spec factory creates
 * up front. Each PVAL child is passed to the generic properties handler's single-property parser
 * together with the style as its target. Any other child tag raises a ROMException. After the
 * loop, the reader is moved to the element's closing tag and checked, and reader errors are
 * rewrapped with the label "alternate style properties".
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * Handles parsing an AlternateStyle element.
 * 
 * <pre>
 * &lt;!--ELEMENT ALTSTYLE (PVAL)*&gt;
 * </pre>
 */
public class AlternateStyleHandler implements IParser
{
   // -----------------------------------------------------------------------------------------------------------------
   //                                                   METHODS PUBLIC
   // -----------------------------------------------------------------------------------------------------------------

   /**
    * {@inheritDoc}
    */
   public IAlternateStyle parse(IDocumentSession session, XmlReader reader)
   {
      // The style is created before parsing so each PVAL can be applied to it as soon as it is
      // read.
      IAlternateStyle as = (IAlternateStyle)ReportSpecFactory.getInstance().createElement(session, "wi.tag.alternatestyle");

      final String tag = "ALTSTYLE"; //$NON-NLS-1$

      try
      {
         reader.require(XmlEventType.START_ELEMENT, null, tag);

         IXmlNameTable nt = reader.getNameTable();
         // The loop matches PVAL children by reference against this name-table entry.
         Object xTAG_PVAL = nt.add("PVAL"); //$NON-NLS-1$

         XmlReaderState xrs = new XmlReaderState(reader);

         // next() walks the ALTSTYLE content, and only PVAL start tags are accepted.
         for (; xrs.next();)
         {
            if (reader.getEventType() == XmlEventType.START_ELEMENT)
            {
               Object name = reader.getName();
               // parseGenericProperty handles a single PVAL, unlike parseGenericProperties, which
               // other handlers use for a PLIST.
               if (Cmp.equalsByReference(name, xTAG_PVAL))
               {
                  // read the PVAL property
                  ((DocumentSession)session).getParsers().getGenericPropertiesHandler().parseGenericProperty(session, reader, as);
               }
               else
               {
                  // Unknown property. Raise an exception
                  throw new ROMException(
                           AlternateStyleHandler.class,
                           ((DocumentSession)session).getLocale(),
                           ErrorKeys.failedToParse0InvalidTags1,
                           new String [] { "alternate style", name.toString() });
               }
            }
         }

         // Moves the reader to the closing ALTSTYLE tag before require checks it, so the caller
         // resumes right after this element.
         reader.readToEndElement(null, tag);
         reader.require(XmlEventType.END_ELEMENT, null, tag);
      }
      catch (XmlValidationException e)
      {
         // This label, "alternate style properties", differs from the "alternate style" label used
         // for unknown tags above.
         throw new ROMException(
                  e,
                  AlternateStyleHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alternate style properties" });
      }
      catch (XmlException e)
      {
         throw new ROMException(
                  e,
                  AlternateStyleHandler.class,
                  ((DocumentSession)session).getLocale(),
                  ErrorKeys.failedToParse0,
                  new String [] { "alternate style properties" });
      }

      return as;
   }
   // ##################################################################################################################
   //                                              END OF <METHODS PUBLIC>
   // ##################################################################################################################
}
