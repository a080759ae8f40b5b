/*
 * Supplies the Spanish labels for report-spec enum values. ResourceBundle.getBundle picks it for
 * locales whose language is es. A locale such as es-MX with no class of its own resolves here,
 * because getBundle tries the language-only candidate after the country one. Labels are set per
 * enum, not per value name. For example, TextVAlign_CENTER reads "Centrado" while
 * TextHAlign_CENTER reads "Centro", so two values with the same suffix can show different text.
 * Keys absent here would fall back to the parent base REBeanModel.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Extending REBeanModel gives this class the ListResourceBundle behaviour; the base rows still
 * reach it only as the parent bundle.
 */
public class REBeanModel_es extends REBeanModel
{
      /**
       * Called by ListResourceBundle when it first needs its lookup. The returned pairs are copied
       * into a map, and a repeated key keeps its last value.
       */
      public Object[][] getContents()
      {
         // The same static array serves every call and every instance of this class.
         return CONTENTS;
      }

      ////////////////////////////////////////////////////////////////////////////////////////////////
      //////////////////////////////               LANGUAGE SECTION                   ////////////////
      //                    Please modify this section to add new label to translate
      ////////////////////////////////////////////////////////////////////////////////////////////////

      //Note :  The following table is language specific for this rebean.
      //        Modify the values for each key and add new one for new keys when added.
      private static final Object[][] CONTENTS = {
            {MessageKeys.BorderSize_NONE.toString(),  "Ninguno"},
            {MessageKeys.BorderSize_THIN.toString(),   "Delgado"},
            {MessageKeys.BorderSize_MEDIUM.toString(),   "Medio"},
            {MessageKeys.BorderSize_THICK.toString(),   "Grueso"},


            // BorderType enums
            {MessageKeys.BorderType_NONE.toString(),    "Ninguno"},
            {MessageKeys.BorderType_DASHED.toString(),    "Rayado"},
            {MessageKeys.BorderType_DOTTED.toString(),    "Punteado"},
            {MessageKeys.BorderType_DOUBLE.toString(),    "Doble"},
            {MessageKeys.BorderType_PLAIN.toString(),     "Liso"},

            // Orientation enums
            {MessageKeys.Orientation_LANDSCAPE.toString(),  "Horizontal"},
            {MessageKeys.Orientation_PORTRAIT.toString(),   "Vertical"},

            // AlerterConditionOperator enums
            {MessageKeys.AlerterConditionOperator_EQUAL.toString(),  "Igual"},
            {MessageKeys.AlerterConditionOperator_NOTEQUAL.toString(),  "Diferente de"},
            {MessageKeys.AlerterConditionOperator_GREATER.toString(),  "Mayor"},
            {MessageKeys.AlerterConditionOperator_GREATEROREQUAL.toString(),  "Mayor o igual"},
            {MessageKeys.AlerterConditionOperator_LESS.toString(),  "Menor"},
            {MessageKeys.AlerterConditionOperator_LESSOREQUAL.toString(),  "Menor o igual"},
            {MessageKeys.AlerterConditionOperator_INLIST.toString(),  "En lista"},
            {MessageKeys.AlerterConditionOperator_NOTINLIST.toString(),  "No en la lista"},
            {MessageKeys.AlerterConditionOperator_BETWEEN.toString(),  "Entre"},
            {MessageKeys.AlerterConditionOperator_NOTBETWEEN.toString(),  "No entre"},
            {MessageKeys.AlerterConditionOperator_ISNULL.toString(),  "Es nulo"},
            {MessageKeys.AlerterConditionOperator_ISNOTNULL.toString(),  "No es nulo"},


            // TextVAlign enums
            {MessageKeys.TextVAlign_TOP.toString(),  "Superior"},
            {MessageKeys.TextVAlign_CENTER.toString(),  "Centrado"},
            {MessageKeys.TextVAlign_BOTTOM.toString(),  "Inferior"},
            {MessageKeys.TextVAlign_AUTO.toString(),  "Automático"},


            // TextHAlign enums
            {MessageKeys.TextHAlign_LEFT.toString(),  "Izquierda"},
            {MessageKeys.TextHAlign_CENTER.toString(),  "Centro"},
            {MessageKeys.TextHAlign_RIGHT.toString(),  "Derecha"},
            {MessageKeys.TextHAlign_AUTO.toString(),  "Automático"}

      };

}
