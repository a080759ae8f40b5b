/*
 * Supplies the German labels for report-spec enum values. ResourceBundle.getBundle picks it for
 * locales whose language is de, including de-AT or de-CH when no class exists for those countries.
 * The bundle is reached through MessageKeys.getResourceBundle and then queried with the key from
 * getBundleKey. For example, AlerterConditionOperator_GREATER gives "Größer als". The base
 * REBeanModel is installed as its parent, so any key not listed here is looked up in the base
 * table next.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Because getContents is overridden, this class answers only from its own table. The base labels
 * can be reached only as the parent bundle set up by getBundle.
 */
public class REBeanModel_de extends REBeanModel
{
      /**
       * Returns the pairs that ListResourceBundle needs to build its map. A key given twice would
       * keep only its later value.
       */
      public Object[][] getContents()
      {
         // The array is static, so all instances share one table, built once when the class is
         // initialized.
         return CONTENTS;
      }

      ////////////////////////////////////////////////////////////////////////////////////////////////
      //////////////////////////////               LANGUAGE SECTION                   ////////////////
      //                    Please modify this section to add new label to translate
      ////////////////////////////////////////////////////////////////////////////////////////////////

      //Note :  The following table is language specific for this rebean.
      //        Modify the values for each key and add new one for new keys when added.
      private static final Object[][] CONTENTS = {
            {MessageKeys.BorderSize_NONE.toString(),  "Keine"},
            {MessageKeys.BorderSize_THIN.toString(),   "Dünn"},
            {MessageKeys.BorderSize_MEDIUM.toString(),   "Mittel"},
            {MessageKeys.BorderSize_THICK.toString(),   "Stark"},


            // BorderType enums
            {MessageKeys.BorderType_NONE.toString(),    "Keine"},
            {MessageKeys.BorderType_DASHED.toString(),    "Gestrichelt"},
            {MessageKeys.BorderType_DOTTED.toString(),    "Gepunktet"},
            {MessageKeys.BorderType_DOUBLE.toString(),    "Doppelt"},
            {MessageKeys.BorderType_PLAIN.toString(),     "Normal"},

            // Orientation enums
            {MessageKeys.Orientation_LANDSCAPE.toString(),  "Querformat"},
            {MessageKeys.Orientation_PORTRAIT.toString(),   "Hochformat"},

            // AlerterConditionOperator enums
            {MessageKeys.AlerterConditionOperator_EQUAL.toString(),  "Gleich"},
            {MessageKeys.AlerterConditionOperator_NOTEQUAL.toString(),  "Nicht gleich"},
            {MessageKeys.AlerterConditionOperator_GREATER.toString(),  "Größer als"},
            {MessageKeys.AlerterConditionOperator_GREATEROREQUAL.toString(),  "Größer oder gleich"},
            {MessageKeys.AlerterConditionOperator_LESS.toString(),  "Kleiner"},
            {MessageKeys.AlerterConditionOperator_LESSOREQUAL.toString(),  "Kleiner oder gleich"},
            {MessageKeys.AlerterConditionOperator_INLIST.toString(),  "In Liste"},
            {MessageKeys.AlerterConditionOperator_NOTINLIST.toString(),  "Nicht in Liste"},
            {MessageKeys.AlerterConditionOperator_BETWEEN.toString(),  "Zwischen"},
            {MessageKeys.AlerterConditionOperator_NOTBETWEEN.toString(),  "Nicht zwischen"},
            {MessageKeys.AlerterConditionOperator_ISNULL.toString(),  "Ist Null"},
            {MessageKeys.AlerterConditionOperator_ISNOTNULL.toString(),  "Ist nicht Null"},


            // TextVAlign enums
            {MessageKeys.TextVAlign_TOP.toString(),  "Oben"},
            {MessageKeys.TextVAlign_CENTER.toString(),  "Zentriert"},
            {MessageKeys.TextVAlign_BOTTOM.toString(),  "Unten"},
            {MessageKeys.TextVAlign_AUTO.toString(),  "Automatisch"},


            // TextHAlign enums
            {MessageKeys.TextHAlign_LEFT.toString(),  "Links"},
            {MessageKeys.TextHAlign_CENTER.toString(),  "Zentriert"},
            {MessageKeys.TextHAlign_RIGHT.toString(),  "Rechts"},
            {MessageKeys.TextHAlign_AUTO.toString(),  "Automatisch"}

      };

}
