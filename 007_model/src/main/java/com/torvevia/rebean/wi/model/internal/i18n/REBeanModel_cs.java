/*
 * Holds the Czech labels for report-spec enum values. ResourceBundle.getBundle chooses it for any
 * locale whose language is cs. Keys come from MessageKeys constant names, one row per constant
 * across the six enum groups, and each value is the text shown for that enum value. getBundle
 * links this bundle to the base REBeanModel as its parent, so a lookup that misses here falls
 * through to the base English label instead of failing.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * The suffix after the underscore is the ISO 639 language code. getBundle appends it to the base
 * name from MessageKeys when it searches for a bundle class.
 */
public class REBeanModel_cs extends REBeanModel
{
      /**
       * ListResourceBundle calls this the first time the bundle needs its lookup. Later getString
       * calls read the map it built, so changes made to the array afterwards are not seen.
       */
      public Object[][] getContents()
      {
         // Identical texts under different keys do not clash, because each row is found by its
         // key. For example, TextVAlign_CENTER and TextHAlign_CENTER both read "Na střed" here.
         return CONTENTS;
      }

      ////////////////////////////////////////////////////////////////////////////////////////////////
      //////////////////////////////               LANGUAGE SECTION                   ////////////////
      //                    Please modify this section to add new label to translate
      ////////////////////////////////////////////////////////////////////////////////////////////////

      //Note :  The following table is language specific for this rebean.
      //        Modify the values for each key and add new one for new keys when added.
      private static final Object[][] CONTENTS = {
            {MessageKeys.BorderSize_NONE.toString(),  "Žádný"},
            {MessageKeys.BorderSize_THIN.toString(),   "Tenký"},
            {MessageKeys.BorderSize_MEDIUM.toString(),   "Střední"},
            {MessageKeys.BorderSize_THICK.toString(),   "Silný"},


            // BorderType enums
            {MessageKeys.BorderType_NONE.toString(),    "Žádný"},
            {MessageKeys.BorderType_DASHED.toString(),    "Čárkovaný"},
            {MessageKeys.BorderType_DOTTED.toString(),    "Tečkovaný"},
            {MessageKeys.BorderType_DOUBLE.toString(),    "Dvojitý"},
            {MessageKeys.BorderType_PLAIN.toString(),     "Jednoduchý"},

            // Orientation enums
            {MessageKeys.Orientation_LANDSCAPE.toString(),  "Na šířku"},
            {MessageKeys.Orientation_PORTRAIT.toString(),   "Na výšku"},

            // AlerterConditionOperator enums
            {MessageKeys.AlerterConditionOperator_EQUAL.toString(),  "Je rovno"},
            {MessageKeys.AlerterConditionOperator_NOTEQUAL.toString(),  "Není rovno"},
            {MessageKeys.AlerterConditionOperator_GREATER.toString(),  "Větší než"},
            {MessageKeys.AlerterConditionOperator_GREATEROREQUAL.toString(),  "Větší nebo rovno"},
            {MessageKeys.AlerterConditionOperator_LESS.toString(),  "Menší než"},
            {MessageKeys.AlerterConditionOperator_LESSOREQUAL.toString(),  "Menší nebo rovno"},
            {MessageKeys.AlerterConditionOperator_INLIST.toString(),  "V seznamu"},
            {MessageKeys.AlerterConditionOperator_NOTINLIST.toString(),  "Není v seznamu"},
            {MessageKeys.AlerterConditionOperator_BETWEEN.toString(),  "Mezi"},
            {MessageKeys.AlerterConditionOperator_NOTBETWEEN.toString(),  "Není mezi"},
            {MessageKeys.AlerterConditionOperator_ISNULL.toString(),  "Je null"},
            {MessageKeys.AlerterConditionOperator_ISNOTNULL.toString(),  "Není null"},


            // TextVAlign enums
            {MessageKeys.TextVAlign_TOP.toString(),  "Nahoru"},
            {MessageKeys.TextVAlign_CENTER.toString(),  "Na střed"},
            {MessageKeys.TextVAlign_BOTTOM.toString(),  "Dolů"},
            {MessageKeys.TextVAlign_AUTO.toString(),  "Automaticky"},


            // TextHAlign enums
            {MessageKeys.TextHAlign_LEFT.toString(),  "Vlevo"},
            {MessageKeys.TextHAlign_CENTER.toString(),  "Na střed"},
            {MessageKeys.TextHAlign_RIGHT.toString(),  "Vpravo"},
            {MessageKeys.TextHAlign_AUTO.toString(),  "Automaticky"}

      };

}
