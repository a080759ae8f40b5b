package com.torvevia.rebean.wi.model.reportspec;

/**
* The class of FontOrientation is represent for orientation of fonts.
*
*/
public enum FontOrientation {
   /**
    * Constant names carry a leading underscore because a Java identifier cannot start with a
    * digit. The internal names have no underscore.
    */
   _NORMAL("normal"),
   _HOTEL("hotel"),
   _45D("45D"),
   _90D("90D"),
   _180D("180D"),
   _270D("270D"),
   _315D("315D");

   private String internalName;

   private FontOrientation(String name) {
      internalName = name;
   }

   /**
    * @return Font orientation name as used in RPT
    */
   public String getName() {
      return internalName;
   }

   /**
    * @param text String that represents a font orientation. Can be the result of toString() method or a string used by another IDocument implementation.
    * @return Same font orientation or null if not found.
    */
   public static FontOrientation fromString(String text) {
      // "45D" gives _45D, while the constant name "_45D" returns null. toString output therefore
      // does not round-trip here.
      if(text != null) for(FontOrientation v : FontOrientation.values()) if(text.equals(v.internalName)) return v;
      return null;
   }	
}
