package com.torvevia.rebean.internal.xml;

/**
 * The document is well formed but not what the reader expected (wrong element, missing or bad
 * attribute...).
 */
public class XmlValidationException extends XmlException
{
   private static final long serialVersionUID = 1L;

   public XmlValidationException(String message)
   {
      super(message);
   }

   public XmlValidationException(String message, XmlReader reader, Throwable cause)
   {
      super(message, reader, cause);
   }
}
