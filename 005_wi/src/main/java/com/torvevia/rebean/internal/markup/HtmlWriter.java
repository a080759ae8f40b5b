package com.torvevia.rebean.internal.markup;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Streaming HTML writer over the XML writer: elements, attributes and text are written as the XML
 * writer writes them (an element with no content is written as an empty-element tag), and markup
 * made elsewhere can be written as it is. Errors come as HtmlException.
 */
public class HtmlWriter
{
   private final Writer out;

   private final XmlWriter xml;

   public HtmlWriter(Writer writer)
   {
      this.out = writer;
      this.xml = new XmlWriter(writer, StandardCharsets.UTF_8);
   }

   public void startElement(String name) throws HtmlException
   {
      try
      {
         xml.startElement(name);
      }
      catch (XmlException e)
      {
         throw new HtmlException(e);
      }
   }

   public void endElement(String name) throws HtmlException
   {
      try
      {
         xml.endElement(name);
      }
      catch (XmlException e)
      {
         throw new HtmlException(e);
      }
   }

   public void attribute(String name, String value) throws HtmlException
   {
      try
      {
         xml.attribute(name, value);
      }
      catch (XmlException e)
      {
         throw new HtmlException(e);
      }
   }

   /**
    * Writes the attribute unless its value is null or empty.
    */
   public void attributeIfNotEmpty(String name, String value) throws HtmlException
   {
      if (value != null && value.length() > 0)
      {
         attribute(name, value);
      }
   }

   /**
    * Writes the text with the characters markup gives a meaning to escaped.
    */
   public void text(String text) throws HtmlException
   {
      try
      {
         xml.text(text);
      }
      catch (XmlException e)
      {
         throw new HtmlException(e);
      }
   }

   /**
    * Writes the markup as it is, after closing a start tag left open.
    */
   public void writeRaw(String markup) throws HtmlException
   {
      try
      {
         xml.text("");
         out.write(markup);
      }
      catch (XmlException e)
      {
         throw new HtmlException(e);
      }
      catch (IOException e)
      {
         throw new HtmlException(e);
      }
   }
}
