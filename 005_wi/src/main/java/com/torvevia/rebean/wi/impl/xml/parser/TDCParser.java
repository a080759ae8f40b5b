/*
 * Reads the track-data reference settings from the TDC_INFOS block: the update mode, whether
 * tracking is on, and the reference date both as a timestamp and as pre-formatted text. All four
 * values are read from the attributes of the element the reader sits on after moving to TDC_MODE.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.TDCStruct;
import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;

import java.util.Date;

public final class TDCParser extends AbstractXMLParser
{

   /*
    * Define the struct to manipulate the output XML tags
    */
   private static final TDCStruct TAGS = TDCStruct.getInstance();

   /**
    * @param reader the reader
    */
   public TDCParser(XmlReader reader)
   {
      initReader(reader, false);
   }

   /**
    * Parses the reportengine output XML
    * 
    * @return a TDCInfosResponse
    * @throws XmlException
    */
   public final TDCInfosResponse parse() throws XmlException
   {
      // Stays null when no TDC_INFOS element appears; if several appear, the last one wins.
      TDCInfosResponse response = null;
      readStartElement(TAGS.OUTPUT);

      // parse data until we reach end of the document page
      while (!isEndElement(TAGS.OUTPUT)) // end of business object report
      {
         if (isStartElement(TAGS.TDC_INFOS))
         {
            response = new TDCInfosResponse();
            readToStartElement(TAGS.TDC_MODE);
            String mode = getReader().getAttributeValue(TAGS.TYPE.getName());
            ReferenceUpdateMode refUpdateMode = null;
            // "auto" maps to AUTO and "manual" to USER_DEFINED, while a missing mode or "none"
            // gives DISABLED. Any other text leaves the type null.
            if ("auto".equals(mode))
            {
               refUpdateMode = ReferenceUpdateMode.AUTO;
            }
            else if ("manual".equals(mode))
            {
               refUpdateMode = ReferenceUpdateMode.USER_DEFINED;
            }
            else if ((null == mode) || ("none".equals(mode)))
            {
               refUpdateMode = ReferenceUpdateMode.DISABLED;
            }
            response.setType(refUpdateMode);

            String state = getReader().getAttributeValue(TAGS.STATE.getName());
            // Only the exact text "on" turns tracking on; anything else, or no state, turns it
            // off.
            if ((!Strings.isEmpty(state)) && (state.equals("on")))
            {
               response.setState(true);
            }
            else
            {
               response.setState(false);
            }

            String refDate = getReader().getAttributeValue(TAGS.REF_DATE.getName());
            if (!Strings.isEmpty(refDate))
            {
               // The attribute holds whole seconds, so it must parse with Long.parseLong. For
               // example, "1500" becomes 1500000 milliseconds for the Date. When the attribute is
               // empty, no reference date is set.
               long reference = Long.parseLong(refDate);
               // seconds to milliseconds
               reference = reference * 1000;
               response.setReferenceDate(new Date(reference));
            }

            // The formatted date is stored exactly as given, possibly null, and is not checked
            // against the numeric date.
            response.setReferenceFormattedDate(getReader().getAttributeValue(TAGS.REF_FORMATTED_DATE.getName()));
         }
         next();
      }
      return response;
   }

   @Override
   protected void prepareNameTable(IXmlNameTable table)
   {
      super.prepareNameTable(table);
      addTagsInNameTable(table, TAGS.getAllTags());
   }

}
