/*
 * Reads the track-data event settings from the TDC_EVENTS block inside TDC_INFOS and builds one
 * option object per recognised EVENT. Each event's name is turned into an option type. Added,
 * changed and removed events become plain options with only an on/off state, while increasing and
 * decreasing events also carry a threshold and a flag for whether to apply it. Options are
 * appended to a list held by the parser, and that list is what parse returns.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.model.viewing.tdc.NumericTrackDataOption;
import com.torvevia.rebean.wi.impl.model.viewing.tdc.TrackDataOption;
import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.impl.xml.struct.TDCStruct;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataOptionType;

import java.util.ArrayList;
import java.util.List;

public final class TDCEventsParser extends AbstractXMLParser
{

   /*
    * Define the struct to manipulate the output XML tags
    */
   private static final TDCStruct TAGS = TDCStruct.getInstance();

   /**
    * Stores the parsed track data options
    */
   private List<ITrackDataOption> tdcOptions = new ArrayList<ITrackDataOption>();

   /**
    * @param reader the reader
    */
   public TDCEventsParser(XmlReader reader)
   {
      initReader(reader, false);
   }

   /**
    * Parses the reportengine output XML
    * 
    * @return a List<ITrackDataOption>
    * @throws XmlException
    */
   public final List<ITrackDataOption> parse() throws XmlException
   {
      readStartElement(TAGS.OUTPUT);

      // parse data until we reach end of the document page
      while (!isEndElement(TAGS.OUTPUT.getName())) // end of business object report
      {
         if (isStartElement(TAGS.TDC_INFOS))
         {
            // Skips forward from TDC_INFOS to the start of TDC_EVENTS, whose closing tag ends the
            // inner loop.
            readToStartElement(TAGS.TDC_EVENTS);
            while (!isEndElement(TAGS.TDC_EVENTS))
            {
               if (isStartElement(TAGS.EVENT))
               {
                  String type = getReader().getAttributeValue(TAGS.EVENT_NAME.getName());
                  String state = getReader().getAttributeValue(TAGS.EVENT_STATE.getName());
                  boolean isActive = false;
                  // Only the exact lower-case text "on" turns the event or its threshold on; "ON",
                  // "off" or a missing attribute all give false.
                  if ((!Strings.isEmpty(state)) && (state.equals("on")))
                  {
                     isActive = true;
                  }

                  String thresholdState = getReader().getAttributeValue(TAGS.THRESHOLD_STATE.getName());
                  boolean applyThreshold = false;
                  if ((!Strings.isEmpty(thresholdState)) && (thresholdState.equals("on")))
                  {
                     applyThreshold = true;
                  }

                  // The threshold is parsed for every EVENT before its type is known. Each EVENT
                  // therefore needs a THRESHOLD attribute holding a number, even for types that
                  // never use it.
                  double threshold = Double.parseDouble(getReader().getAttributeValue(TAGS.THRESHOLD.getName()));

                  ITrackDataOption option = null;
                  TrackDataOptionType optionType = stringToOptionType(type);
                  // stringToOptionType returns null for names it does not recognise, and no option
                  // is built for them.
                  if (null != optionType) switch (optionType)
                  {
                  case ADDED:
                  case CHANGED:
                  case REMOVED:
                     option = new TrackDataOption(optionType, isActive);
                     break;
                  case DECREASING:
                  case INCREASING:
                     // Only increasing and decreasing options keep the threshold. For example, an
                     // INCREASING event with threshold "2.5" and threshold state "on" gives a
                     // NumericTrackDataOption that applies 2.5.
                     option = new NumericTrackDataOption(optionType, isActive, applyThreshold, threshold);
                     break;
                  default:
                     break;
                  }
                  if (null != option)
                  {
                     // The list lives in the parser, so calling parse a second time adds to the
                     // options from the first call.
                     tdcOptions.add(option);
                  }
               }
               // Advances inside TDC_EVENTS so that each child element is looked at once.
               next();
            }
         }

         // Advances the outer loop; after a TDC_INFOS block, this moves past the closing
         // TDC_EVENTS tag.
         next();
      }

      // return the created option list
      return tdcOptions;
   }

   @Override
   protected void prepareNameTable(IXmlNameTable table)
   {
      super.prepareNameTable(table);
      addTagsInNameTable(table, TAGS.getAllTags());
   }

   /**
    * Convert a String in TrackDataOptionType enum
    * 
    * @param type a string
    * @return a TrackDataOptionType
    */
   private final TrackDataOptionType stringToOptionType(String type)
   {
      // Compares the text with each type's literal from EnumLiteral in turn and returns the first
      // match. It returns null when nothing matches, including when type is null.
      TrackDataOptionType optionType = null;
      if (EnumLiteral.toStr(TrackDataOptionType.ADDED).equals(type))
      {
         optionType = TrackDataOptionType.ADDED;
      }
      else if (EnumLiteral.toStr(TrackDataOptionType.CHANGED).equals(type))
      {
         optionType = TrackDataOptionType.CHANGED;
      }
      else if (EnumLiteral.toStr(TrackDataOptionType.DECREASING).equals(type))
      {
         optionType = TrackDataOptionType.DECREASING;
      }
      else if (EnumLiteral.toStr(TrackDataOptionType.INCREASING).equals(type))
      {
         optionType = TrackDataOptionType.INCREASING;
      }
      else if (EnumLiteral.toStr(TrackDataOptionType.REMOVED).equals(type))
      {
         optionType = TrackDataOptionType.REMOVED;
      }

      return optionType;
   }
}
