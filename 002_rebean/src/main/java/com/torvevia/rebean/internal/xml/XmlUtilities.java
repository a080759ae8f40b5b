package com.torvevia.rebean.internal.xml;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * Typed access to the attributes of the reader's current element, and XML helpers.
 */
public final class XmlUtilities
{
   private static final ILogger LOGGER = LoggerFactory.getLogger(XmlUtilities.class);

   private XmlUtilities()
   {
   }

   /**
    * @return the attribute's value
    * @throws XmlValidationException when the attribute is missing
    */
   public static String getRequiredAttribute(XmlReader reader, String namespace, String name)
      throws XmlException
   {
      String value = reader.getAttributeValue(namespace, name);
      if (value == null)
      {
         throw new XmlValidationException("Missing attribute \"" + name + "\" on element "
            + reader.getName(), reader, null);
      }
      return value;
   }

   public static String getStringAttribute(XmlReader reader, String namespace, String name,
      String defaultValue)
   {
      String value = reader.getAttributeValue(namespace, name);
      return value != null ? value : defaultValue;
   }

   /**
    * @throws XmlValidationException when the attribute is missing or not an integer
    */
   public static int getIntAttribute(XmlReader reader, String namespace, String name)
      throws XmlException
   {
      return parseInt(reader, getRequiredAttribute(reader, namespace, name));
   }

   /**
    * @return the attribute as an integer, or defaultValue when it is missing
    * @throws XmlValidationException when the attribute is not an integer
    */
   public static int getIntAttribute(XmlReader reader, String namespace, String name,
      int defaultValue) throws XmlException
   {
      String value = reader.getAttributeValue(namespace, name);
      return value == null ? defaultValue : parseInt(reader, value);
   }

   /**
    * @return the attribute as an integer, or null when it is missing
    * @throws XmlValidationException when the attribute is not an integer
    */
   public static Integer getIntOptionalAttribute(XmlReader reader, String namespace, String name)
      throws XmlException
   {
      String value = reader.getAttributeValue(namespace, name);
      return value == null ? null : Integer.valueOf(parseInt(reader, value));
   }

   /**
    * A "yes"/"no" attribute (any case).
    * @return defaultValue when the attribute is missing
    * @throws XmlValidationException for any other value
    */
   public static boolean getYesNoAttribute(XmlReader reader, String namespace, String name,
      boolean defaultValue) throws XmlException
   {
      Boolean b = getBooleanOptionalAttribute(reader, namespace, name, "yes", "no");
      return b == null ? defaultValue : b.booleanValue();
   }

   /**
    * A required "true"/"false" attribute (any case).
    * @throws XmlValidationException when missing or of another value
    */
   public static boolean getTrueFalseAttribute(XmlReader reader, String namespace, String name)
      throws XmlException
   {
      getRequiredAttribute(reader, namespace, name);
      return getTrueFalseAttribute(reader, namespace, name, false);
   }

   /**
    * A "true"/"false" attribute (any case).
    * @return defaultValue when the attribute is missing
    * @throws XmlValidationException for any other value
    */
   public static boolean getTrueFalseAttribute(XmlReader reader, String namespace, String name,
      boolean defaultValue) throws XmlException
   {
      Boolean b = getBooleanOptionalAttribute(reader, namespace, name, "true", "false");
      return b == null ? defaultValue : b.booleanValue();
   }

   /**
    * @return TRUE for trueValue, FALSE for falseValue (any case), null when the attribute is
    *         missing
    * @throws XmlValidationException for any other value
    */
   public static Boolean getBooleanOptionalAttribute(XmlReader reader, String namespace,
      String name, String trueValue, String falseValue) throws XmlException
   {
      String value = reader.getAttributeValue(namespace, name);
      if (value == null)
      {
         return null;
      }
      if (value.equalsIgnoreCase(trueValue))
      {
         return Boolean.TRUE;
      }
      if (value.equalsIgnoreCase(falseValue))
      {
         return Boolean.FALSE;
      }
      throw new XmlValidationException("Invalid value \"" + value + "\" for attribute \"" + name
         + "\": expected " + trueValue + " or " + falseValue, reader, null);
   }

   /**
    * Skips the element the reader is on (it must be on a start tag), leaving the reader on its end
    * tag.
    * @param context what was being read, for the log; may be null
    */
   public static void skipUnknownElement(XmlReader reader, String context) throws XmlException
   {
      if (LOGGER.isEnabled(Level.DEBUG))
      {
         LOGGER.log(Level.DEBUG, "Skipping unknown element " + reader.getName()
            + (context != null ? " in " + context : "") + " at " + reader.getLocationDescription());
      }
      reader.skip();
   }

   /**
    * @return the XML the object writes
    */
   public static String toString(IXmlWriteable writeable) throws XmlException
   {
      StringWriter buffer = new StringWriter();
      XmlWriter writer = new XmlWriter(buffer, StandardCharsets.UTF_8);
      try
      {
         writeable.writeXml(writer);
      }
      finally
      {
         writer.close();
      }
      return buffer.toString();
   }

   private static int parseInt(XmlReader reader, String value) throws XmlValidationException
   {
      try
      {
         return Integer.parseInt(value.trim());
      }
      catch (NumberFormatException ex)
      {
         throw new XmlValidationException("Invalid number value: " + value, reader, ex);
      }
   }
}
