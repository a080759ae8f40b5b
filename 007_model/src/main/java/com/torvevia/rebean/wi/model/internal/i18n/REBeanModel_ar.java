/*
 * Supplies the Arabic labels for report-spec enum values. ResourceBundle.getBundle loads it
 * through MessageKeys when the locale's language is ar. The table has one row for each of the 31
 * MessageKeys constants, keyed by the constant name, so lookups for this language are answered
 * within this class. If a key were left out, getBundle's parent chain would still answer it from
 * the base REBeanModel table with its English label.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * The base CONTENTS field is private and is hidden by the field below. Extending REBeanModel does
 * not merge the base rows into this bundle.
 */
public class REBeanModel_ar extends REBeanModel
{
      /**
       * ListResourceBundle reads this once to fill its lookup map. A locale such as ar-EG with no
       * class of its own still lands here, because getBundle tries the language-only name
       * REBeanModel_ar after the country-specific one.
       */
      public Object[][] getContents()
      {
         // Several keys share one text, such as BorderSize_NONE and BorderType_NONE. This is
         // allowed because lookup goes by key, not by label.
         return CONTENTS;
      }

      ////////////////////////////////////////////////////////////////////////////////////////////////
      //////////////////////////////               LANGUAGE SECTION                   ////////////////
      //                    Please modify this section to add new label to translate
      ////////////////////////////////////////////////////////////////////////////////////////////////

      //Note :  The following table is language specific for this rebean.
      //        Modify the values for each key and add new one for new keys when added.
      private static final Object[][] CONTENTS = {
            {MessageKeys.BorderSize_NONE.toString(),  "لا شيء"},
            {MessageKeys.BorderSize_THIN.toString(),   "رفيع"},
            {MessageKeys.BorderSize_MEDIUM.toString(),   "متوسط"},
            {MessageKeys.BorderSize_THICK.toString(),   "سميك"},


            // BorderType enums
            {MessageKeys.BorderType_NONE.toString(),    "لا شيء"},
            {MessageKeys.BorderType_DASHED.toString(),    "متقطع"},
            {MessageKeys.BorderType_DOTTED.toString(),    "منقّط"},
            {MessageKeys.BorderType_DOUBLE.toString(),    "مزدوج"},
            {MessageKeys.BorderType_PLAIN.toString(),     "عادي"},

            // Orientation enums
            {MessageKeys.Orientation_LANDSCAPE.toString(),  "أفقي"},
            {MessageKeys.Orientation_PORTRAIT.toString(),   "عمودي"},

            // AlerterConditionOperator enums
            {MessageKeys.AlerterConditionOperator_EQUAL.toString(),  "يساوي"},
            {MessageKeys.AlerterConditionOperator_NOTEQUAL.toString(),  "لا يساوي"},
            {MessageKeys.AlerterConditionOperator_GREATER.toString(),  "أكبر"},
            {MessageKeys.AlerterConditionOperator_GREATEROREQUAL.toString(),  "أكبر من أو يساوي"},
            {MessageKeys.AlerterConditionOperator_LESS.toString(),  "أقل"},
            {MessageKeys.AlerterConditionOperator_LESSOREQUAL.toString(),  "أقل من أو يساوي"},
            {MessageKeys.AlerterConditionOperator_INLIST.toString(),  "في القائمة"},
            {MessageKeys.AlerterConditionOperator_NOTINLIST.toString(),  "ليس في القائمة"},
            {MessageKeys.AlerterConditionOperator_BETWEEN.toString(),  "بين"},
            {MessageKeys.AlerterConditionOperator_NOTBETWEEN.toString(),  "ليس بين"},
            {MessageKeys.AlerterConditionOperator_ISNULL.toString(),  "فارغ"},
            {MessageKeys.AlerterConditionOperator_ISNOTNULL.toString(),  "ليس فارغًا"},


            // TextVAlign enums
            {MessageKeys.TextVAlign_TOP.toString(),  "لأعلى"},
            {MessageKeys.TextVAlign_CENTER.toString(),  "المركز"},
            {MessageKeys.TextVAlign_BOTTOM.toString(),  "لأسفل"},
            {MessageKeys.TextVAlign_AUTO.toString(),  "تلقائي"},


            // TextHAlign enums
            {MessageKeys.TextHAlign_LEFT.toString(),  "لليسار"},
            {MessageKeys.TextHAlign_CENTER.toString(),  "المركز"},
            {MessageKeys.TextHAlign_RIGHT.toString(),  "لليمين"},
            {MessageKeys.TextHAlign_AUTO.toString(),  "تلقائي"}

      };

}
