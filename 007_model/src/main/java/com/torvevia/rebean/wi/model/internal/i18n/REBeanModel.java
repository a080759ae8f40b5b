/*
 * Provides the base table of display labels for report-spec enum values, keyed by MessageKeys
 * constant names. ResourceBundle.getBundle, called from MessageKeys, loads this class under its
 * fully qualified name and sets it as the parent of the language bundle it returns. A key missing
 * from a language table is therefore answered here. Each row pairs a key string with its label;
 * for example, "BorderType_DASHED" is paired with "Dashed".
 */
package com.torvevia.rebean.wi.model.internal.i18n;

import java.util.ListResourceBundle;

/**
 * The language classes extend this one but override getContents with their own tables. Their
 * fallback to these labels comes from the parent chain that getBundle builds, not from
 * inheritance.
 */
public class REBeanModel extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this when it first needs its lookup and then keeps the pairs in its
    * own map, so the table is read once per bundle instance. A null key or value raises
    * NullPointerException at that point, and a repeated key keeps its last value.
    */
   public Object[][] getContents()
   {
      // Hands back the same static array on every call rather than building a new one.
      return CONTENTS;
   }

   ////////////////////////////////////////////////////////////////////////////////////////////////
   //////////////////////////////               LANGUAGE SECTION                   ////////////////
   //                    Please modify this section to add new label to translate
   ////////////////////////////////////////////////////////////////////////////////////////////////

   private static final Object[][] CONTENTS = {

         //Enums from com.torvevia.rebean.wi.model.reportspec package
         //Note :  when you modify this keys, don't forget to modify also reportspec package

         // BorderSize enums
         {MessageKeys.BorderSize_NONE.toString(),  "None"},
         {MessageKeys.BorderSize_THIN.toString(),   "Thin"},
         {MessageKeys.BorderSize_MEDIUM.toString(),   "Medium"},
         {MessageKeys.BorderSize_THICK.toString(),   "Thick"},

         // BorderType enums
         {MessageKeys.BorderType_NONE.toString(),    "None"},
         {MessageKeys.BorderType_DASHED.toString(),    "Dashed"},
         {MessageKeys.BorderType_DOTTED.toString(),    "Dotted"},
         {MessageKeys.BorderType_DOUBLE.toString(),    "Double"},
         {MessageKeys.BorderType_PLAIN.toString(),     "Plain"},

         // Orientation enums
         {MessageKeys.Orientation_LANDSCAPE.toString(),  "Landscape"},
         {MessageKeys.Orientation_PORTRAIT.toString(),   "Portrait"},

         // AlerterConditionOperator enums
         {MessageKeys.AlerterConditionOperator_EQUAL.toString(),  "Equal"},
         {MessageKeys.AlerterConditionOperator_NOTEQUAL.toString(),  "Not equal"},
         {MessageKeys.AlerterConditionOperator_GREATER.toString(),  "Greater"},
         {MessageKeys.AlerterConditionOperator_GREATEROREQUAL.toString(),  "Greater or equal"},
         {MessageKeys.AlerterConditionOperator_LESS.toString(),  "Less"},
         {MessageKeys.AlerterConditionOperator_LESSOREQUAL.toString(),  "Less or equal"},
         {MessageKeys.AlerterConditionOperator_INLIST.toString(),  "In list"},
         {MessageKeys.AlerterConditionOperator_NOTINLIST.toString(),  "Not in list"},
         {MessageKeys.AlerterConditionOperator_BETWEEN.toString(),  "Between"},
         {MessageKeys.AlerterConditionOperator_NOTBETWEEN.toString(),  "Not between"},
         {MessageKeys.AlerterConditionOperator_ISNULL.toString(),  "Is null"},
         {MessageKeys.AlerterConditionOperator_ISNOTNULL.toString(),  "Is not null"},


         // TextVAlign enums
         {MessageKeys.TextVAlign_TOP.toString(),  "Top"},
         {MessageKeys.TextVAlign_CENTER.toString(),  "Center"},
         {MessageKeys.TextVAlign_BOTTOM.toString(),  "Bottom"},
         {MessageKeys.TextVAlign_AUTO.toString(),  "Auto"},


         // TextHAlign enums
         {MessageKeys.TextHAlign_LEFT.toString(),  "Left"},
         {MessageKeys.TextHAlign_CENTER.toString(),  "Center"},
         {MessageKeys.TextHAlign_RIGHT.toString(),  "Right"},
         {MessageKeys.TextHAlign_AUTO.toString(),  "Auto"}

   };

}
