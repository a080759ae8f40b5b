/*
 * Scans a reply up to the end of RETURNDATA, or of the input, and gathers each FORMAT element into
 * a FormatNumberManager. The manager is created by the first OBJECTFORMATS or FORMAT start tag.
 * The response therefore carries null when neither tag appears, and an empty manager when
 * OBJECTFORMATS holds no FORMAT.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberManager;

import java.util.Locale;

/**
 * Reads the reply of a new server instance: its OBJECTFORMATS element, when present, holds the
 * standard formats (see ObjectFormatParser), read for the default locale.
 */
public class InitInstanceParser
{
   private final XmlReader reader;

   public InitInstanceParser(XmlReader reader)
   {
      this.reader = reader;
   }

   public InitInstanceResponse parse() throws XmlException
   {
      // The format parser shares this reader, so readFormat reads the attributes of the FORMAT
      // element this loop stands on.
      ObjectFormatParser formats = new ObjectFormatParser(this.reader, Locale.getDefault());
      FormatNumberManager manager = null;
      XmlReader r = this.reader;
      while (r.hasNext() && !(r.getEventType() == XmlEventType.END_ELEMENT && "RETURNDATA".equals(r.getName())))
      {
         if (r.getEventType() == XmlEventType.START_ELEMENT && "FORMAT".equals(r.getName()))
         {
            if (manager == null)
            {
               manager = new FormatNumberManager();
            }
            // A FORMAT start tag is read even when no OBJECTFORMATS came before it; the manager is
            // then created here.
            manager.add(formats.readFormat());
         }
         else if (r.getEventType() == XmlEventType.START_ELEMENT && "OBJECTFORMATS".equals(r.getName()) && manager == null)
         {
            manager = new FormatNumberManager();
         }
         // Advances after every event, including after a FORMAT has been read, so the loop never
         // stays on one element.
         r.next();
      }
      return new InitInstanceResponse(manager);
   }
}
