package com.torvevia.rebean.internal.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Streaming XML writer. Markup goes straight to the underlying writer, so its content can be read
 * as soon as an element is ended; a start tag stays open for attributes until content, a child or
 * its end is written (an element with no content is written as an empty-element tag). No XML
 * declaration is written. Characters the charset cannot encode are written as character
 * references.
 */
public class XmlWriter
{
   private final Writer out;

   private final CharsetEncoder encoder;

   /** true while "&lt;name" is written and attributes may still follow */
   private boolean startTagOpen;

   public XmlWriter(Writer writer, Charset charset)
   {
      if (writer == null)
      {
         throw new IllegalArgumentException("writer");
      }
      this.out = writer;
      this.encoder = charset.newEncoder();
   }

   public XmlWriter(OutputStream stream, Charset charset)
   {
      this(new OutputStreamWriter(stream, charset), charset);
   }

   public void startElement(String name) throws XmlException
   {
      closeStartTag();
      write("<");
      write(name);
      startTagOpen = true;
   }

   public void endElement(String name) throws XmlException
   {
      if (startTagOpen)
      {
         write("/>");
         startTagOpen = false;
      }
      else
      {
         write("</");
         write(name);
         write(">");
      }
   }

   public void attribute(String name, String value) throws XmlException
   {
      if (!startTagOpen)
      {
         throw new XmlException("Attribute " + name + " written outside a start tag");
      }
      write(" ");
      write(name);
      write("=\"");
      escape(value, true);
      write("\"");
   }

   /**
    * The namespace is not written: the attribute goes out with its local name (callers pass null).
    */
   public void attribute(String namespace, String name, String value) throws XmlException
   {
      attribute(name, value);
   }

   public void text(String text) throws XmlException
   {
      closeStartTag();
      escape(text, false);
   }

   /**
    * Writes the text with carriage returns, newlines and backslashes encoded as \r, \n and \\,
    * the encoding {@link XmlReader#getTextDecode()} reverses.
    */
   public void textEncode(String text) throws XmlException
   {
      StringBuilder sb = new StringBuilder(text.length() + 8);
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         if (c == '\\')
            sb.append("\\\\");
         else if (c == '\r')
            sb.append("\\r");
         else if (c == '\n')
            sb.append("\\n");
         else
            sb.append(c);
      }
      text(sb.toString());
   }

   public void cdata(String text) throws XmlException
   {
      closeStartTag();
      write("<![CDATA[");
      // written as given: a caller splits any "]]>" over two sections (see Dumper)
      write(text);
      write("]]>");
   }

   /**
    * Copies the reader's current node. On a start tag the whole element is copied and the reader
    * is left on its end tag.
    */
   public void node(XmlReader reader) throws XmlException
   {
      XmlEventType type = reader.getEventType();
      if (type != XmlEventType.START_ELEMENT)
      {
         copyEvent(reader, type);
         return;
      }
      final int depth = reader.getDepth();
      copyEvent(reader, type);
      do
      {
         type = reader.next();
         copyEvent(reader, type);
      }
      while (type != XmlEventType.END_DOCUMENT
         && !(type == XmlEventType.END_ELEMENT && reader.getDepth() == depth));
   }

   private void copyEvent(XmlReader reader, XmlEventType type) throws XmlException
   {
      switch (type)
      {
      case START_ELEMENT:
         startElement(qualify(reader.getPrefix(), reader.getName()));
         for (int i = 0; i < reader.getAttributeCount(); i++)
         {
            attribute(qualify(reader.getAttributePrefix(i), reader.getAttributeName(i)),
               reader.getAttributeValue(i));
         }
         break;
      case END_ELEMENT:
         endElement(qualify(reader.getPrefix(), reader.getName()));
         break;
      case TEXT:
      case WHITESPACE:
         text(reader.getText());
         break;
      case CDATA:
         cdata(reader.getText());
         break;
      default:
         break;
      }
   }

   private static String qualify(String prefix, String name)
   {
      if (prefix == null || prefix.length() == 0)
      {
         return name;
      }
      // a default namespace declaration has a prefix (xmlns) and no name
      return name == null ? prefix : prefix + ':' + name;
   }

   public void flush() throws XmlException
   {
      try
      {
         out.flush();
      }
      catch (IOException e)
      {
         throw new XmlException(e);
      }
   }

   /**
    * Closes the underlying writer or stream.
    */
   public void close() throws XmlException
   {
      try
      {
         closeStartTag();
         out.close();
      }
      catch (IOException e)
      {
         throw new XmlException(e);
      }
   }

   private void closeStartTag() throws XmlException
   {
      if (startTagOpen)
      {
         startTagOpen = false;
         write(">");
      }
   }

   private void escape(String s, boolean inAttribute) throws XmlException
   {
      StringBuilder sb = new StringBuilder(s.length() + 16);
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         switch (c)
         {
         case '&':
            sb.append("&amp;");
            break;
         case '<':
            sb.append("&lt;");
            break;
         case '>':
            sb.append("&gt;");
            break;
         case '"':
            sb.append(inAttribute ? "&quot;" : "\"");
            break;
         case '\r':
            sb.append("&#13;");
            break;
         case '\n':
         case '\t':
            if (inAttribute)
               sb.append("&#").append((int) c).append(';');
            else
               sb.append(c);
            break;
         default:
            if (Character.isHighSurrogate(c) && i + 1 < s.length())
            {
               String pair = s.substring(i, i + 2);
               if (encoder.canEncode(pair))
                  sb.append(pair);
               else
                  sb.append("&#").append(pair.codePointAt(0)).append(';');
               i++;
            }
            else if (c < 0x80 || encoder.canEncode(c))
               sb.append(c);
            else
               sb.append("&#").append((int) c).append(';');
         }
      }
      write(sb.toString());
   }

   private void write(String s) throws XmlException
   {
      try
      {
         out.write(s);
      }
      catch (IOException e)
      {
         throw new XmlException(e);
      }
   }
}
