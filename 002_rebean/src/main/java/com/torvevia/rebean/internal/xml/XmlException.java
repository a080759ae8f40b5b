package com.torvevia.rebean.internal.xml;

/**
 * Unchecked error raised while reading or writing XML. When built with a reader, the message
 * ends with the reader's position.
 */
public class XmlException extends RuntimeException
{
   private static final long serialVersionUID = 1L;

   public XmlException(String message)
   {
      super(message);
   }

   public XmlException(Throwable cause)
   {
      super(cause);
   }

   public XmlException(String message, XmlReader reader, Throwable cause)
   {
      super(reader == null ? message : message + " (" + reader.getLocationDescription() + ")", cause);
   }
}
