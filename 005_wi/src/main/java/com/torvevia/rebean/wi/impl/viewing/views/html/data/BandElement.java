/*
 * Converts band outline elements from the report output XML into a tree of BandInfo objects, and
 * writes that tree back out as a JSON-like script fragment. read expects the reader on a cband or
 * rband start element. It reads that element's attributes, and readSubInfos then walks forward,
 * nesting each inner band element under the band that encloses it until the outer element closes.
 * write emits a "cband" or "rband" key followed by a recursive object: writeBandInfo wraps the
 * output of writeBandAttributes and writeSubInfos in braces. Attribute values pass through
 * scriptFragment and are written raw, without quotes.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.data;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.viewing.views.html.ReportOutputXmlReader;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.Stack;

/**
 * The utility class for the band.
 */
public final class BandElement
{
   private static final ILogger LOGGER = LoggerFactory
            .getLogger(BandElement.class);

   /**
    * Reads a outline context.
    * @param reader The reader
    * @param bandType The name of band type
    * @return The outline context
    */
   public static HtmlGenerationInfo.Outline.BandContext read(
            ReportOutputXmlReader reader, String bandType)
   {
      HtmlGenerationInfo.Outline.BandContext bContext = new HtmlGenerationInfo.Outline.BandContext();
      // The reader must sit on the band's start element, because its attributes are read from the
      // current event. readSubInfos then consumes everything up to the matching end element and
      // leaves the reader on that end element.
      HtmlGenerationInfo.Outline.BandInfo bInfo = readBandAttributes(
               reader, fromString(bandType));
      readSubInfos(reader, bInfo);
      bContext.setBandInfo(bInfo);

      return bContext;
   }

   /**
    * Maps a tag name to a band type: "cband" gives C, "rband" gives R, and any other string,
    * including null, gives null.
    */
   private static HtmlGenerationInfo.Outline.BandType fromString(String sType)
   {
      if ("cband".equals(sType)) { return HtmlGenerationInfo.Outline.BandType.C; }
      if ("rband".equals(sType)) { return HtmlGenerationInfo.Outline.BandType.R; }
      // no other type support
      return null;
   }

   /**
    * Writes a outline context.
    * @param writer The writer
    * @param bContext The outline context
    */
   public static void write(HtmlWriter writer,
            HtmlGenerationInfo.Outline.BandContext bContext)
   {
      HtmlGenerationInfo.Outline.BandInfo bInfo = bContext.getBandInfo();
      // A context without band info writes nothing at all.
      if (bInfo == null) { return; }
      try
      {
         // The key follows the band type, so a C band is written as "cband":{...} and an R band as
         // "rband":{...}. Any other type writes only the object.
         switch (bInfo.getType())
         {
            case C:
               writer.writeRaw("\"cband\":"); // NON-NLS
               break;
            case R:
               writer.writeRaw("\"rband\":"); // NON-NLS
               break;
            default:
               // not supported
               break;
         }
         writeBandInfo(writer, bInfo);
      }
      catch (HtmlException he)
      {
         // An HtmlException from the writer is logged here and rethrown as an AssertException.
         LOGGER.log(Level.ERROR, "BandElement.write failed", he);
         throw ExceptionBuilder.make(AssertException.class, he);
      }
   }

   private static void readSubInfos(ReportOutputXmlReader reader,
            HtmlGenerationInfo.Outline.BandInfo rootInfo)
   {
      // infoStack holds the ancestors of currentInfo. An empty stack means currentInfo is the
      // root, so the next band end element closes the root and ends the read.
      Stack<HtmlGenerationInfo.Outline.BandInfo> infoStack = new Stack<HtmlGenerationInfo.Outline.BandInfo>();
      HtmlGenerationInfo.Outline.BandInfo currentInfo = rootInfo;
      HtmlGenerationInfo.Outline.BandInfo bInfo;
      // Every nested band takes the root's type, not the type of its own tag, so a cband nested
      // inside an rband is stored as an R band.
      HtmlGenerationInfo.Outline.BandType type = rootInfo.getType();
      // begin to read sub information now
      try
      {
         while (true)
         {
            reader.next();
            if (XmlEventType.START_ELEMENT == reader.getEventType())
            {
               // Tag names are compared by reference with ==, not with equals, against the band
               // names held by the reader's data. Start elements that are not bands are skipped
               // and leave the nesting unchanged.
               if (reader.getData().getCBand() != reader.getName()
                        && reader.getData().getRBand() != reader.getName()) {
                  continue;
               }
               bInfo = readBandAttributes(reader, type);
               // Worked example for <cband A><cband B></cband></cband>: at B's start, B is added
               // under A, A is pushed and B becomes current. B's end pops A back. A's end finds
               // the stack empty and returns.
               currentInfo.addBandInfo(bInfo);
               infoStack.push(currentInfo);
               currentInfo = bInfo;
               continue;
            }
            if (XmlEventType.END_ELEMENT == reader.getEventType()
                     && (reader.getData().getCBand() == reader.getName() || reader
                              .getData().getRBand() == reader.getName()))
            {
               // Returning here leaves the reader on the root band's end element, which
               // readOutline then steps past with reader.next().
               if (infoStack.isEmpty()) { return; }
               currentInfo = infoStack.pop();
            }
            else
            {
               continue;
            }
         }
      }
      catch (XmlException e)
      {
         // the source is invalid
         throw ExceptionBuilder.make(InvalidROException.class, e);
      }
   }

   private static void writeSubInfos(HtmlWriter writer,
            HtmlGenerationInfo.Outline.BandInfo bInfo)
   {
      // A band without children adds nothing, so its object holds only its attributes.
      if (bInfo.getBandInfos().isEmpty()) { return; }
      // write the sub infos now
      // [ { },... ]
      writer.writeRaw(","); // NON-NLS
      // The array key comes from the parent's type. Because readSubInfos gives children the root's
      // type, children and parent share the key. A C band with two children adds
      // ,"cband":[{...},{...}].
      switch (bInfo.getType())
      {
         case C:
            writer.writeRaw("\"cband\":"); // NON-NLS
            break;
         case R:
            writer.writeRaw("\"rband\":"); // NON-NLS
            break;
         default:
            // not supported
            break;
      }
      writer.writeRaw("["); // NON-NLS
      // first suppresses the separator before the first child, so commas fall only between array
      // entries.
      boolean first = true;
      for (HtmlGenerationInfo.Outline.BandInfo child : bInfo.getBandInfos())
      {
         if (first)
         {
            first = false;
         }
         else
         {
            writer.writeRaw(","); // NON-NLS
         }
         writeBandInfo(writer, child);
      }
      writer.writeRaw("]"); // NON-NLS
   }

   private static void writeBandInfo(HtmlWriter writer,
            HtmlGenerationInfo.Outline.BandInfo bInfo)
   {
      // The attributes are written before the nested array, which is why writeSubInfos opens with
      // its own comma.
      writer.writeRaw("{"); // NON-NLS
      writeBandAttributes(writer, bInfo);
      writeSubInfos(writer, bInfo);
      writer.writeRaw("}"); // NON-NLS
   }

   private static final HtmlGenerationInfo.Outline.BandInfo readBandAttributes(
            XmlReader reader, HtmlGenerationInfo.Outline.BandType type)
   {
      // The seven common attributes are read for every type from whatever element the reader is
      // currently on.
      HtmlGenerationInfo.Outline.BandInfo bInfo = new HtmlGenerationInfo.Outline.BandInfo(
               type);

      bInfo.setId(reader.getAttributeValue("id")); // NON-NLS
      bInfo.setBg(reader.getAttributeValue("bg")); // NON-NLS
      bInfo.setEd(reader.getAttributeValue("ed")); // NON-NLS
      bInfo.setFold(reader.getAttributeValue("fold")); // NON-NLS
      bInfo.setFoldable(reader.getAttributeValue("foldable")); // NON-NLS
      bInfo.setHd(reader.getAttributeValue("hd")); // NON-NLS
      bInfo.setFt(reader.getAttributeValue("ft")); // NON-NLS
      // size attributes
      switch (type)
      {
         // Column bands store the widths w, hdw and ftw in the size fields, and row bands store
         // the heights h, hdh and fth there. getSize therefore means width or height depending on
         // the type.
         case C:
            bInfo.setSize(reader.getAttributeValue("w")); // NON-NLS
            bInfo.setHdSize(reader.getAttributeValue("hdw")); // NON-NLS
            bInfo.setFtSize(reader.getAttributeValue("ftw")); // NON-NLS
            break;
         case R:
            bInfo.setSize(reader.getAttributeValue("h")); // NON-NLS
            bInfo.setHdSize(reader.getAttributeValue("hdh")); // NON-NLS
            bInfo.setFtSize(reader.getAttributeValue("fth")); // NON-NLS
            break;
         default:
            // not supported
            break;
      }
      bInfo.setOc(reader.getAttributeValue("oc")); // NON-NLS

      return bInfo;
   }

   private static final void writeBandAttributes(HtmlWriter writer,
            HtmlGenerationInfo.Outline.BandInfo bInfo)
   {
      // The flag passes through every call and turns true after the first value is written, so
      // commas appear only between written pairs. With only id and oc set, the output is
      // "id":x,"oc":y.
      boolean addCommaSeparator = false;
      addCommaSeparator = writeBandAttribute(writer, "\"id\":", bInfo.getId(), addCommaSeparator); // NON-NLS
      addCommaSeparator = writeBandAttribute(writer, "\"bg\":", bInfo.getBg(), addCommaSeparator); // NON-NLS
      addCommaSeparator = writeBandAttribute(writer, "\"ed\":", bInfo.getEd(), addCommaSeparator); // NON-NLS
      addCommaSeparator = writeBandAttribute(writer, "\"fold\":", bInfo.getFold(), addCommaSeparator); // NON-NLS
      addCommaSeparator = writeBandAttribute(writer, "\"foldable\":", bInfo.getFoldable(), addCommaSeparator); // NON-NLS
      addCommaSeparator = writeBandAttribute(writer, "\"hd\":", bInfo.getHd(), addCommaSeparator); // NON-NLS
      addCommaSeparator = writeBandAttribute(writer, "\"ft\":", bInfo.getFt(), addCommaSeparator); // NON-NLS
      // size attributes
      switch (bInfo.getType())
      {
         case C:
            addCommaSeparator = writeBandAttribute(writer, "\"w\":", bInfo.getSize(), addCommaSeparator); // NON-NLS
            addCommaSeparator = writeBandAttribute(writer, "\"hdw\":", bInfo.getHdSize(), addCommaSeparator); // NON-NLS
            addCommaSeparator = writeBandAttribute(writer, "\"ftw\":", bInfo.getFtSize(), addCommaSeparator); // NON-NLS
            break;
         case R:
            addCommaSeparator = writeBandAttribute(writer, "\"h\":", bInfo.getSize(), addCommaSeparator); // NON-NLS
            addCommaSeparator = writeBandAttribute(writer, "\"hdh\":", bInfo.getHdSize(), addCommaSeparator); // NON-NLS
            addCommaSeparator = writeBandAttribute(writer, "\"fth\":", bInfo.getFtSize(), addCommaSeparator); // NON-NLS
            break;
         default:
            // not supported
            break;
      }
      writeBandAttribute(writer, "\"oc\":", bInfo.getOc(), addCommaSeparator); // NON-NLS
   }

   private static boolean writeBandAttribute(HtmlWriter writer, String jsonTag,
            String value, boolean addCommaSeparator)
   {
      // A value for which Strings.isEmpty is true is skipped, and the flag is returned unchanged.
      if (!Strings.isEmpty(value))
      {
         if (addCommaSeparator)
         {
            writer.writeRaw(","); // NON-NLS
         }
         writer.writeRaw(jsonTag);
         // The value is written after scriptFragment but without added quotes, so it appears in
         // the script as a literal expression, just as it stood in the XML attribute.
         writer.writeRaw(scriptFragment(value));
         return true;
      }
      return addCommaSeparator;
   }

   private static String scriptFragment(String value)
   {
      if (value == null) { return null; }
      return value.replace("<!--", "\\u003c!--").replace("</", "<\\/"); // NON-NLS
   }
}
