/*
 * Gives the English labels for report-spec enum values. getBundle picks it for locales whose
 * language is en. Its rows repeat the base REBeanModel labels one for one, so English text is the
 * same whether this class or the base answers. It is also reached when the default locale is
 * English: for a locale with no class of its own, such as ja, getBundle tries the default locale's
 * candidates before falling back to the base, and would land here.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Changing a label here without changing the base table would make English text differ between en
 * locales and the fallback path.
 */
public class REBeanModel_en extends REBeanModel
{
      /**
       * ListResourceBundle reads these pairs once into its lookup map when the bundle is first
       * queried.
       */
      public Object[][] getContents()
      {
         // Each of the 31 rows uses a MessageKeys constant's toString as its key, matching what
         // getBundleKey returns.
         return CONTENTS;
      }

      ////////////////////////////////////////////////////////////////////////////////////////////////
      //////////////////////////////               LANGUAGE SECTION                   ////////////////
      //                    Please modify this section to add new label to translate
      ////////////////////////////////////////////////////////////////////////////////////////////////

      //Note :  The following table is language specific for this rebean.
      //        Modify the values for each key and add new one for new keys when added.
      private static final Object[][] CONTENTS = {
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
