/*
 * Supplies the keys for localized labels of report-spec enum values. Each constant is one key, and
 * its text for a locale comes from the REBeanModel family of bundle classes in this package.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

import com.torvevia.sdk.core.i18n.MessageKey;

import java.util.Locale;
import java.util.ResourceBundle;

public enum MessageKeys implements MessageKey
{
   BorderSize_NONE, BorderSize_THIN, BorderSize_MEDIUM, BorderSize_THICK,
   BorderType_NONE, BorderType_DASHED, BorderType_DOTTED, BorderType_DOUBLE, BorderType_PLAIN,
   Orientation_LANDSCAPE, Orientation_PORTRAIT,

   AlerterConditionOperator_EQUAL,
   AlerterConditionOperator_NOTEQUAL,
   AlerterConditionOperator_GREATER,
   AlerterConditionOperator_GREATEROREQUAL,
   AlerterConditionOperator_LESS,
   AlerterConditionOperator_LESSOREQUAL,
   AlerterConditionOperator_INLIST,
   AlerterConditionOperator_NOTINLIST,
   AlerterConditionOperator_BETWEEN,
   AlerterConditionOperator_NOTBETWEEN,
   AlerterConditionOperator_ISNULL,
   AlerterConditionOperator_ISNOTNULL,

   TextVAlign_TOP,
   TextVAlign_CENTER,
   TextVAlign_BOTTOM,
   TextVAlign_AUTO,

   TextHAlign_LEFT,
   TextHAlign_CENTER,
   TextHAlign_RIGHT,
   TextHAlign_AUTO  ;

   /**
    * Returns the constant's own name, because the enum does not override toString. For example,
    * BorderSize_THIN gives "BorderSize_THIN", which is the exact key string the bundle tables use.
    */
   public String getBundleKey()
   {
      return this.toString();
   }

   public ResourceBundle getResourceBundle(Locale locale)
   {
      // getBundle picks the most specific REBeanModel class for the locale, such as
      // REBeanModel_de, and makes the base REBeanModel its parent.
      return ResourceBundle.getBundle(REBeanModel.class.getName(), locale);
   }
}
