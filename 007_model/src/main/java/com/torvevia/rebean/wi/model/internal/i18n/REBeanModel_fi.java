/*
 * Provides the Finnish labels for report-spec enum values. ResourceBundle.getBundle loads it for
 * locales whose language is fi, reached through MessageKeys.getResourceBundle. The key from
 * getBundleKey then selects a row. For example, TextHAlign_LEFT gives "Vasemmalle" and
 * BorderSize_MEDIUM gives "Normaali". The base REBeanModel is the parent of this bundle, so a key
 * missing here would be answered with its base English label instead of raising
 * MissingResourceException.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * The fi suffix is the ISO 639 language code that getBundle appends to the base name when it
 * builds the candidate class names to load.
 */
public class REBeanModel_fi extends REBeanModel
{
      /**
       * ListResourceBundle calls this the first time the bundle is queried and caches the result
       * in a map. A null key or value would raise NullPointerException at that point.
       */
      public Object[][] getContents()
      {
         // Every row builds its key from a MessageKeys constant, so renaming a constant changes
         // the key here as well.
         return CONTENTS;
      }

      ////////////////////////////////////////////////////////////////////////////////////////////////
      //////////////////////////////               LANGUAGE SECTION                   ////////////////
      //                    Please modify this section to add new label to translate
      ////////////////////////////////////////////////////////////////////////////////////////////////

      //Note :  The following table is language specific for this rebean.
      //        Modify the values for each key and add new one for new keys when added.
      private static final Object[][] CONTENTS = {
            {MessageKeys.BorderSize_NONE.toString(),  "Ei mitään"},
            {MessageKeys.BorderSize_THIN.toString(),   "Ohut"},
            {MessageKeys.BorderSize_MEDIUM.toString(),   "Normaali"},
            {MessageKeys.BorderSize_THICK.toString(),   "Paksu"},


            // BorderType enums
            {MessageKeys.BorderType_NONE.toString(),    "Ei mitään"},
            {MessageKeys.BorderType_DASHED.toString(),    "Katkoviiva"},
            {MessageKeys.BorderType_DOTTED.toString(),    "Pisteviiva"},
            {MessageKeys.BorderType_DOUBLE.toString(),    "Kaksinkertainen"},
            {MessageKeys.BorderType_PLAIN.toString(),     "Tavallinen"},

            // Orientation enums
            {MessageKeys.Orientation_LANDSCAPE.toString(),  "Vaaka"},
            {MessageKeys.Orientation_PORTRAIT.toString(),   "Pysty"},

            // AlerterConditionOperator enums
            {MessageKeys.AlerterConditionOperator_EQUAL.toString(),  "Yhtä suuri"},
            {MessageKeys.AlerterConditionOperator_NOTEQUAL.toString(),  "Ei yhtä suuri"},
            {MessageKeys.AlerterConditionOperator_GREATER.toString(),  "Suurempi"},
            {MessageKeys.AlerterConditionOperator_GREATEROREQUAL.toString(),  "Suurempi tai yhtä suuri"},
            {MessageKeys.AlerterConditionOperator_LESS.toString(),  "Pienempi"},
            {MessageKeys.AlerterConditionOperator_LESSOREQUAL.toString(),  "Pienempi tai yhtä suuri"},
            {MessageKeys.AlerterConditionOperator_INLIST.toString(),  "Luettelossa"},
            {MessageKeys.AlerterConditionOperator_NOTINLIST.toString(),  "Ei luettelossa"},
            {MessageKeys.AlerterConditionOperator_BETWEEN.toString(),  "Välillä"},
            {MessageKeys.AlerterConditionOperator_NOTBETWEEN.toString(),  "Ei välillä"},
            {MessageKeys.AlerterConditionOperator_ISNULL.toString(),  "On nolla"},
            {MessageKeys.AlerterConditionOperator_ISNOTNULL.toString(),  "Ei ole nolla"},


            // TextVAlign enums
            {MessageKeys.TextVAlign_TOP.toString(),  "Ylös"},
            {MessageKeys.TextVAlign_CENTER.toString(),  "Keskelle"},
            {MessageKeys.TextVAlign_BOTTOM.toString(),  "Alas"},
            {MessageKeys.TextVAlign_AUTO.toString(),  "Automaattinen"},


            // TextHAlign enums
            {MessageKeys.TextHAlign_LEFT.toString(),  "Vasemmalle"},
            {MessageKeys.TextHAlign_CENTER.toString(),  "Keskelle"},
            {MessageKeys.TextHAlign_RIGHT.toString(),  "Oikealle"},
            {MessageKeys.TextHAlign_AUTO.toString(),  "Automaattinen"}

      };

}
