/*
 * Converts between the strings an area stores and typed property values, choosing the conversion
 * by the definition's type. Parsing falls back to zero on bad numbers, looks choices up by ID,
 * reads hex colors and wraps units. toString is the reverse path used when values are stored.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property;

import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

import java.util.List;

public class CustomElementTypeConverter
{
   public static Object convert(CustomElementPropertyDef propertyDef, String value)
   {
      Class<?> propertyType = propertyDef.getType();
      // For example "12" gives 12, while "abc" or null gives 0.
      if (propertyType.equals(Integer.class))
      {
         try
         {
            return Integer.parseInt(value);
         }
         catch (NumberFormatException e)
         {
            return 0;
         }
      }

      if (propertyType.equals(Double.class))
      {
         try
         {
            return Double.parseDouble(value);
         }
         catch (NumberFormatException e)
         {
            return 0.0;
         }
      }

      // Any string other than "true" in any case gives false.
      if (propertyType.equals(Boolean.class))
         return Boolean.parseBoolean(value);

      // The choice whose ID equals the string is returned, or null if none matches; choice IDs are
      // cast to String.
      if (propertyType.equals(IPropertyChoice.class))
      {
         // When loading, iterate through choices and return the object that has
         // ID == value
         List<Object> choices = propertyDef.getChoices();
         for (Object choice : choices)
            if (((String) ((IPropertyChoice) choice).getID()).equals(value))
               return choice;

         return null;
      }

      if (propertyType.equals(IFont.class))
      {
         System.out.println("Implement IFONT");
         throw new NotImplementedException();
      }

      if (propertyType.equals(RGBAColor.class))
         return getRGBAFromString(value);

      // The definition's unit type decides whether the Unit wraps an int or a double.
      if (propertyType.equals(Unit.class))
      {
         // Handles Integer type
         if (propertyDef.getUnitType().equals(Integer.class))
         {
            try
            {
               return new Unit(Integer.parseInt(value));
            }
            catch (NumberFormatException e)
            {
               return new Unit(0.0);
            }
         }
         else
         {
            try
            {
               return new Unit(Double.parseDouble(value));
            }
            catch (NumberFormatException e)
            {
               return new Unit(0.0);
            }
         }

      }

      // Strings and all other types are returned as is
      return value;
   }

   /**
    * This method converts an RGBA color expressed as #RRGGBBAA (or #RRGGBB,
    * which is fully opaque) to an RGBAColor object.
    * 
    * @param color The RGBA color, with or without the leading #
    * @return RGBAColor object
    */
   public static RGBAColor getRGBAFromString(String color)
   {
      // For example "ff0080" becomes "#ff0080", giving r=255, g=0 and b=128. Fewer than six hex
      // digits make substring throw, and non-hex digits make parseInt throw.
      String sColor = color;
      if (!color.startsWith("#"))
         sColor = "#" + color;

      int r = Integer.parseInt(sColor.substring(1, 3), 16);
      int g = Integer.parseInt(sColor.substring(3, 5), 16);
      int b = Integer.parseInt(sColor.substring(5, 7), 16);

      // Only a nine-character string carries alpha; any other length is fully opaque, 255.
      int alpha = 255;
      if (sColor.length() == 9)
         alpha = Integer.parseInt(sColor.substring(7, 9), 16);

      return new RGBAColor(r, g, b, alpha);
   }

   public static String toString(CustomElementPropertyDef propertyDef, Object value)
   {
      // A null value stays null.
      if (value != null)
      {
         Class<?> type = propertyDef.getType();
         if (type.equals(RGBAColor.class))
         {
            if (value instanceof RGBAColor)
            {
               RGBAColor color = (RGBAColor) value;
               // Always lowercase with alpha, so RGBAColor(255, 0, 128, 255) gives "#ff0080ff",
               // which getRGBAFromString reads back unchanged. A non-RGBA value for an RGBA
               // property is cast to RGBColor.
               return String.format("#%02x%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue(), color
                  .getAlpha());
            }
            else
               return ((RGBColor) value).toString();

         }

         return value.toString();
      }

      return null;
   }
}
