package com.torvevia.rebean.wi.impl.xml.parser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Container for User Interface Reference
 */
public class UIrefResponse
{
   /**
    * LinkedHashMap keeps entries in document order.
    */
   private Map<String, String> map = new LinkedHashMap<String, String>();

   /*
    * do not use, only used by parser
    */
   UIrefResponse()
   {

   }

   /**
    * Used internally only !
    * 
    * @param ref1 the reference key
    * @param ref2 the reference value
    */
   void addRefEntry(String ref1, String ref2)
   {
      map.put(ref1, ref2);
   }

   /**
    * @return Map of UIRefEntries
    */
   public Map<String, String> getMap()
   {
      // Returns the live map, not a copy.
      return map;
   }
}
