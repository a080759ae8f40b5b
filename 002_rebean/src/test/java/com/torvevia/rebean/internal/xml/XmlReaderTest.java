/*
 * Checks XmlReader on documents built in memory: nested walks bounded by XmlReaderState, typed
 * attribute access, entity and encoded text, and validation errors that leave the reader where it
 * stood. A last check covers namespace-aware attribute lookup.
 */
package com.torvevia.rebean.internal.xml;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class XmlReaderTest
{
   /**
    * The document mixes whitespace text before the first CELL, an entity, a non-ASCII character
    * read from UTF-8 bytes, an empty CELL, and a literal backslash-n that getTextDecode must turn
    * into a newline.
    */
   private static final String DOC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
      + "<DOC ID=\"7\"><SECTION NAME=\"S\">\n  <CELL>caf\u00e9 &amp; co</CELL><CELL/></SECTION>"
      + "<NOTE>a\\nb</NOTE></DOC>";

   @Test
   public void readsNestedElementsAndText()
   {
      XmlReader r = new XmlReader(new ByteArrayInputStream(DOC.getBytes(StandardCharsets.UTF_8)));
      assertTrue(r.readToStartElement(null, "DOC"));
      assertEquals(7, XmlUtilities.getIntAttribute(r, null, "ID"));
      XmlReaderState doc = new XmlReaderState(r);
      List<String> cells = new ArrayList<String>();
      String section = null;
      while (doc.next())
      {
         // Comparing by reference relies on the reader returning the same String instance as the
         // literal.
         if (r.getEventType() == XmlEventType.START_ELEMENT && r.getName() == "SECTION")
         {
            section = XmlUtilities.getRequiredAttribute(r, null, "NAME");
            XmlReaderState s = new XmlReaderState(r);
            while (s.next())
            {
               if (r.getEventType() == XmlEventType.START_ELEMENT)
               {
                  // next moves from a CELL start tag onto its content; for the empty CELL,
                  // readText gives "", the second entry in the expected list.
                  r.next();
                  cells.add(r.readText());
               }
            }
         }
         else if (r.getEventType() == XmlEventType.START_ELEMENT)
         {
            r.next();
            assertEquals("a\nb", r.getTextDecode());
         }
      }
      assertEquals("S", section);
      assertEquals("[caf\u00e9 & co, ]", cells.toString());
      // The outer loop stops on DOC's own end tag, so the reader is still there.
      assertEquals("DOC", r.getName());
   }

   @Test
   public void requireRefusesWrongNameOrEvent()
   {
      XmlReader r = new XmlReader(new StringReader("<A>t</A>"));
      r.next();
      try
      {
         r.readStartElement(null, "B");
         fail();
      }
      catch (XmlValidationException e)
      {
         // The failed check throws without advancing, so the reader is still on A.
         assertTrue(e.getMessage().contains("expected B, but was A"));
      }
      assertEquals("A", r.getName());
      r.next();
      try
      {
         // A wrong event type is refused the same way, leaving the reader on the text "t".
         r.require(XmlEventType.END_ELEMENT, null, null);
         fail();
      }
      catch (XmlValidationException e)
      {
         assertEquals("t", r.getText());
      }
   }

   @Test
   public void indexOfAttributeHeedsTheNamespace()
   {
      XmlReader r = new XmlReader(new StringReader("<A x=\"1\"/>"));
      r.next();
      assertEquals(0, r.indexOfAttribute(null, "x"));
      // A namespace given for an attribute that has none finds nothing.
      assertEquals(-1, r.indexOfAttribute("urn:other", "x"));
   }
}
