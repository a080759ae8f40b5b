/*
 * Turns the display-format properties inside a MEDIA block into one style per track-data option
 * type. Each TDC property name is split at its last dot. The part before the dot names the event,
 * which is mapped to an option type; the part after names a style attribute, and addProperty
 * applies the property's text content to that type's style. Styles are created on first use, so
 * every property of the same event lands in one TDCStyle.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.model.viewing.tdc.TDCStyle;
import com.torvevia.rebean.wi.impl.xml.struct.TDCStruct;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataFontStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataOptionType;

import java.util.HashMap;
import java.util.Map;

public class TDCDisplayFormatParser extends AbstractXMLParser
{

   /*
    * Define the struct to manipulate the output XML tags
    */
   private static final TDCStruct TAGS = TDCStruct.getInstance();

   /**
    * @param reader the reader
    */
   public TDCDisplayFormatParser(XmlReader reader)
   {
      initReader(reader, false);
   }

   /**
    * Parses the reportengine output XML
    * 
    * @return a Map<TrackDataOptionType, ITDCStyle>
    * @throws XmlException
    */
   public final Map<TrackDataOptionType, ITDCStyle> parse() throws XmlException
   {
      // Stays null when the output holds no MEDIA element, so callers get null rather than an
      // empty map.
      Map<TrackDataOptionType, ITDCStyle> response = null;
      readStartElement(TAGS.OUTPUT);

      while (!isEndElement(TAGS.OUTPUT)) // end of business object report
      {
         if (isStartElement(TAGS.MEDIA))
         {

            // A new map is made at each MEDIA start, so if several MEDIA blocks appear, only the
            // last one's styles are returned. The capacity of 5 matches the five option types the
            // name mapping below can produce.
            response = new HashMap<TrackDataOptionType, ITDCStyle>(5);

            while (!isEndElement(TAGS.MEDIA))
            {
               // parse each DisplayFormat attributes
               if (readToStartElement(TAGS.TDC_PROPERTY))
               {
                  String propertyName = getReader().getAttributeValue(TAGS.TDC_NAME.getName());
                  // Properties with an empty name are skipped, as are names with no dot, since
                  // those give no event or attribute part.
                  if (Strings.isEmpty(propertyName) == false)
                  {
                     int pos = propertyName.lastIndexOf('.');
                     if (-1 < pos)
                     {
                        // Example: for a name made of any six characters followed by
                        // "increasing.fontstyle", the event part is those six characters plus
                        // "increasing". The six-character cut below leaves "increasing", which
                        // gives INCREASING, and the attribute part is "fontstyle".
                        String tdcEventName = propertyName.substring(0, pos);
                        String displayFormatName = propertyName.substring(pos + 1);

                        // /////////////////////////////////////////////
                        // Warning : These names are hardcoded
                        String displayFormatEvent = tdcEventName.substring(6);
                        // An event text matching none of the five names falls back to ADDED, so
                        // properties of unknown events go into the ADDED style.
                        TrackDataOptionType ot = TrackDataOptionType.ADDED;
                        if (displayFormatEvent.equals("new"))
                           ot = TrackDataOptionType.ADDED;
                        else if (displayFormatEvent.equals("remove"))
                           ot = TrackDataOptionType.REMOVED;
                        else if (displayFormatEvent.equals("decreasing"))
                           ot = TrackDataOptionType.DECREASING;
                        else if (displayFormatEvent.equals("increasing"))
                           ot = TrackDataOptionType.INCREASING;
                        else if (displayFormatEvent.equals("underlying"))
                           ot = TrackDataOptionType.CHANGED;
                        // /////////////////////////////////////////////

                        String content = getReader().readTextElement("", TAGS.TDC_PROPERTY.getName());
                        // The property's text content is read up to its closing tag; a null result
                        // adds nothing for this property.
                        if (null != content)
                        {
                           addProperty(response, ot, displayFormatName, content);
                        }
                     }
                  }

               }
            }
         }
         // Advances one node after each pass of the outer loop, including right after a MEDIA
         // block has ended.
         next();
      }
      return response;
   }

   @Override
   protected void prepareNameTable(IXmlNameTable table)
   {
      super.prepareNameTable(table);
      addTagsInNameTable(table, TAGS.getAllTags());
   }

   /**
    * Gets or creates the style for the option type before looking at the attribute name. As a
    * result, a property with an unknown attribute name still leaves an empty style entry in the
    * map for that type.
    */
   private void addProperty(Map<TrackDataOptionType, ITDCStyle> tdcDisplayFormat, TrackDataOptionType optionType,
      String name, String value)
   {
      ITDCStyle style = tdcDisplayFormat.get(optionType);
      if (null == style)
      {
         style = new TDCStyle();
         tdcDisplayFormat.put(optionType, style);
      }

      if ("fontstyle".equals(name))
      {
         if ("bold".equals(value))
         {
            style.setFontStyle(TrackDataFontStyle.BOLD);
         }
         else if ("italic".equals(value))
         {
            style.setFontStyle(TrackDataFontStyle.ITALIC);
         }
         else if ("italicbold".equals(value))
         {
            style.setFontStyle(TrackDataFontStyle.BOLDITALIC);
         }
         else if ("normal".equals(value))
         {
            style.setFontStyle(TrackDataFontStyle.REGULAR);
         }
         else
         {
            // Any font style text other than the four known ones gives DEFAULT.
            style.setFontStyle(TrackDataFontStyle.DEFAULT);
         }
      }
      else if ("underlined".equals(name) && "yes".equals(value))
      {
         // Underline and strike-through are only ever switched on here; any value other than "yes"
         // leaves the style's current setting untouched.
         style.setUnderline(true);
      }
      else if ("strikeThrough".equals(name) && "yes".equals(value))
      {
         style.setStrikeThrough(true);
      }
      else if ("textcolor".equals(name))
      {
         // The colour text is passed as is to RGBColor, so it must be in a format that constructor
         // accepts.
         RGBColor color = new RGBColor(value);
         style.setTextColor(color);
      }
      else if ("backcolor".equals(name))
      {
         RGBColor color = new RGBColor(value);
         style.setBackgroundColor(color);
      }
   }
}
