/*
 * Collects the UIREF entries of the UIREFS_MAP block into a UIrefResponse. Each entry is keyed by
 * its IREF attribute, with its VALUE attribute as the mapped value.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.UIrefStruct;

public class UIrefParser extends AbstractXMLParser
{

   /**
    * Defines the struct to manipulate the output XML tags
    */
   private static final UIrefStruct TAGS = UIrefStruct.getInstance();

   /**
    * @param reader the xml reader
    */
   public UIrefParser(XmlReader reader)
   {
      setReader(reader);
   }

   /**
    * the output response
    * 
    * @return the output response
    * @throws XmlException
    */
   public UIrefResponse parse() throws XmlException
   {
      UIrefResponse response = new UIrefResponse();

      readToStartElement(TAGS.UIREFS_MAP);
      while (!isEndElement(TAGS.UIREFS_MAP.getName()))
      {
         if (isStartElement(TAGS.UIREF))
         {

            String iref = getAttrValue(TAGS.IREF);
            String value = getAttrValue(TAGS.VALUE);

            // Entries go into a LinkedHashMap, so keys keep document order. A repeated IREF
            // replaces the earlier value but keeps its first position.
            response.addRefEntry(iref, value);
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
