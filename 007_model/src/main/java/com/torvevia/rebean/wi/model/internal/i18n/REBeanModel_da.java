/*
 * Provides the Danish labels for report-spec enum values. ResourceBundle.getBundle finds it by
 * appending the language code da to the base name used in MessageKeys. As a trace,
 * Orientation_PORTRAIT.getResourceBundle(new Locale("da")) returns this bundle, and
 * getString("Orientation_PORTRAIT") on it gives "Stående". The base REBeanModel sits behind it as
 * the parent bundle, so a key absent here would resolve to the base English text.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Only the language appears in the class name, so Danish locales with any country share this table
 * unless a class with a more specific name is found first.
 */
public class REBeanModel_da extends REBeanModel
{
      /**
       * ListResourceBundle turns these pairs into a map the first time a key is requested. A null
       * key or label would make that step throw NullPointerException.
       */
      public Object[][] getContents()
      {
         // Keys must equal MessageKeys.getBundleKey exactly. Every row builds its key with
         // toString on the constant, which keeps the keys in step with the constant names.
         return CONTENTS;
      }

      ////////////////////////////////////////////////////////////////////////////////////////////////
      //////////////////////////////               LANGUAGE SECTION                   ////////////////
      //                    Please modify this section to add new label to translate
      ////////////////////////////////////////////////////////////////////////////////////////////////

      //Note :  The following table is language specific for this rebean.
      //        Modify the values for each key and add new one for new keys when added.
      private static final Object[][] CONTENTS = {
            {MessageKeys.BorderSize_NONE.toString(),  "Ingen"},
            {MessageKeys.BorderSize_THIN.toString(),   "Tynd"},
            {MessageKeys.BorderSize_MEDIUM.toString(),   "Medium"},
            {MessageKeys.BorderSize_THICK.toString(),   "Tyk"},


            // BorderType enums
            {MessageKeys.BorderType_NONE.toString(),    "Ingen"},
            {MessageKeys.BorderType_DASHED.toString(),    "Stiplet"},
            {MessageKeys.BorderType_DOTTED.toString(),    "Prikket"},
            {MessageKeys.BorderType_DOUBLE.toString(),    "Dobbelt"},
            {MessageKeys.BorderType_PLAIN.toString(),     "Almindelig"},

            // Orientation enums
            {MessageKeys.Orientation_LANDSCAPE.toString(),  "Liggende"},
            {MessageKeys.Orientation_PORTRAIT.toString(),   "Stående"},

            // AlerterConditionOperator enums
            {MessageKeys.AlerterConditionOperator_EQUAL.toString(),  "Lig med"},
            {MessageKeys.AlerterConditionOperator_NOTEQUAL.toString(),  "Ikke lig med"},
            {MessageKeys.AlerterConditionOperator_GREATER.toString(),  "Større"},
            {MessageKeys.AlerterConditionOperator_GREATEROREQUAL.toString(),  "Større end eller lig med"},
            {MessageKeys.AlerterConditionOperator_LESS.toString(),  "Mindre"},
            {MessageKeys.AlerterConditionOperator_LESSOREQUAL.toString(),  "Mindre eller lig med"},
            {MessageKeys.AlerterConditionOperator_INLIST.toString(),  "På listen"},
            {MessageKeys.AlerterConditionOperator_NOTINLIST.toString(),  "Ikke på listen"},
            {MessageKeys.AlerterConditionOperator_BETWEEN.toString(),  "Mellem"},
            {MessageKeys.AlerterConditionOperator_NOTBETWEEN.toString(),  "Ikke mellem"},
            {MessageKeys.AlerterConditionOperator_ISNULL.toString(),  "Er null"},
            {MessageKeys.AlerterConditionOperator_ISNOTNULL.toString(),  "Er ikke null"},


            // TextVAlign enums
            {MessageKeys.TextVAlign_TOP.toString(),  "Øverst"},
            {MessageKeys.TextVAlign_CENTER.toString(),  "Centreret"},
            {MessageKeys.TextVAlign_BOTTOM.toString(),  "Nederst"},
            {MessageKeys.TextVAlign_AUTO.toString(),  "Automatisk"},


            // TextHAlign enums
            {MessageKeys.TextHAlign_LEFT.toString(),  "Venstre"},
            {MessageKeys.TextHAlign_CENTER.toString(),  "Centreret"},
            {MessageKeys.TextHAlign_RIGHT.toString(),  "Højre"},
            {MessageKeys.TextHAlign_AUTO.toString(),  "Automatisk"}

      };

}
