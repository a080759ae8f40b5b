/*
 * Writes with XmlWriter and reads the result back with XmlReader. It checks that escaping,
 * empty-element tags, backslash-encoded text and a CDATA section split around "]]>" all survive
 * the round trip. It also checks that readXml copies a subtree with its prefixes and namespace
 * declaration.
 */
package com.torvevia.rebean.internal.xml;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XmlWriterTest
{
   @Test
   public void writtenXmlReadsBack()
   {
      StringWriter out = new StringWriter();
      // US-ASCII cannot encode é, so the writer emits the character reference &#233; that the
      // assertion looks for.
      XmlWriter w = new XmlWriter(out, StandardCharsets.US_ASCII);
      w.startElement("ROOT");
      // In an attribute, the newline is written as a character reference so it reads back as a
      // newline, not as a space.
      w.attribute("V", "a\"<&>\n\u00e9");
      w.startElement("EMPTY");
      w.endElement("EMPTY");
      w.startElement("T");
      w.text("1 < 2 & 3");
      w.endElement("T");
      w.startElement("E");
      w.textEncode("l1\r\nl2\\");
      w.endElement("E");
      w.startElement("C");
      // The first section holds "x]]" and the second ">y"; the reader joins them into "x]]>y".
      w.cdata("x]]]]><![CDATA[>y");
      w.endElement("C");
      w.endElement("ROOT");
      // readable before close
      String xml = out.toString();
      assertTrue(xml.startsWith("<ROOT V=") && xml.contains("<EMPTY/>") && xml.contains("&#233;"));

      XmlReader r = new XmlReader(new StringReader(xml));
      r.next();
      assertEquals("a\"<&>\n\u00e9", r.getAttributeValue("V"));
      r.next();
      assertEquals("EMPTY", r.getName());
      // The empty-element tag still yields a start and an end event, so two steps are needed to
      // reach T.
      r.next();
      r.next();
      assertEquals("1 < 2 & 3", r.readTextElement(null, "T"));
      r.readStartElement(null, "E");
      assertEquals("l1\r\nl2\\", r.getTextDecode());
      // This steps off the decoded text onto E's end tag.
      r.next();
      r.readEndElement(null, "E");
      r.readStartElement(null, "C");
      assertEquals("x]]>y", r.readText());
      w.close();
   }

   @Test
   public void readXmlCopiesElement()
   {
      XmlReader r = new XmlReader(new StringReader(
         "<A><B x=\"1\" xmlns:p=\"u\"><p:C>t</p:C><D/></B><E/></A>"));
      r.next();
      r.next();
      // Afterwards the reader is left on B's end tag, so the next step reaches E.
      assertEquals("<B x=\"1\" xmlns:p=\"u\"><p:C>t</p:C><D/></B>", r.readXml());
      assertEquals(XmlEventType.END_ELEMENT, r.getEventType());
      r.next();
      assertEquals("E", r.getName());
   }
}
