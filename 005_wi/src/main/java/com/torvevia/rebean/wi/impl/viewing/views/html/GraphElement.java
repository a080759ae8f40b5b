/*
 * Converts one graph element of the report output XML into HTML: a positioned div, optionally
 * wrapped in a clipping div, that holds an img for the chart blob and, when drilling is on, an
 * image map. generate walks the reader from the graph start to the graph end and hands the reader
 * to generateBlob or generateImageMap when it meets a blob or map start. Each helper returns with
 * the reader on an element it has not moved past, and generate's loop then calls next. The img's
 * usemap and the map's name both come from the element's idref, which links the two. XML failures
 * surface as InvalidROException, and HTML writing failures are logged and surface as
 * AssertException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GraphContext;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public final class GraphElement
{
   private static final ILogger LOGGER = LoggerFactory.getLogger(GraphElement.class);

   /**
    * Expects the reader on the graph start element. The divs are opened before the child events
    * are streamed, so everything written inside the loop lands in the inner div. After the graph
    * end is seen, the inner div and then the clip div, if any, are closed in reverse order.
    */
   public static void generate(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer, boolean isGraphInTable)
   {
      final GeneratorContext gContext = htmlGenerator.getContext();
      final StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
      HtmlGeneratorArguments arguments=htmlGenerator.getContext().getArguments();
      // Inside a table the graph flows with its cell; anywhere else it gets absolute CSS
      // positioning, and the same flag is passed to generateBlob for the img.
      final boolean useAbsolutePosition = (!isGraphInTable);
      try {
         GraphContext graphContext = null;
         graphContext = new GraphContext(HtmlHelper.getElementInfo(reader,styleDictionary));

         HtmlHelper.ElementInfo ei = graphContext.getElementInfo();
         HtmlHelper.StyleInfo styleInfo = ei.getStyleInfo();
         HtmlHelper.ClipPositionInfo pi = ei.getPositionInfo();
         HtmlHelper.IBorder border = ei.getBorder();

         Integer w = null;
         Integer h = null;
         if (arguments.getUserAgent() == UserAgentFamily.Msie9p) {
            // IE9+ uses the width and height without border adjustment
            w = pi.w();
            h = pi.h();
         } else {
            // Other agents use the border-adjusted width and height from the position info.
            w = pi.getBorderAdjustedW(border);
            h = pi.getBorderAdjustedH(border);
         }

         // A clipped element first gets an outer div of class ovh, placed at the clipped
         // rectangle; the inner div below is then placed with the clipping-switch coordinates, and
         // both divs are closed at the end.
         if (pi.hasClip()) {
            StringBuilder cssPosition = HtmlHelper.constructCssPositionString(gContext, pi.getClippedX(), pi.getClippedY(), pi.getClippedW(), pi.getClippedH(), useAbsolutePosition);
            writer.startElement(HTMLTags.Elements.Div);
            writer.attribute(HTMLTags.Attributes.Class, "ovh");
            writer.attribute(HTMLTags.Attributes.Style, cssPosition.toString());
         }

         writer.startElement(HTMLTags.Elements.Div);

         htmlGenerator.writeIdrefRelative(writer, graphContext.getElementInfo());

         String classValue = null;
         // A CSS class is used when the style dictionary can build selectors for the style id;
         // classValue stays null when there is no style id.
         if (null != styleInfo.getID()) {
            classValue = styleDictionary.generateCssClassSelectors(styleInfo.getID(), 1024);
            if (!Strings.isEmpty(classValue)) {
               writer.attribute(HTMLTags.Attributes.Class, classValue);
            }
         }

         // Position and size
         StringBuilder inlineStyle = new StringBuilder();
         inlineStyle.append(HtmlHelper.constructCssPositionString(htmlGenerator.getContext(), pi.getClippingSwitchX(), pi.getClippingSwitchY(), w, h, useAbsolutePosition));

         // If css class did not work, add some inline style.
         if (Strings.isEmpty(classValue) && null != styleInfo.getID()) {
            inlineStyle.append(styleDictionary.generateInlineStyle(styleInfo.getID(), 1024));
         }

         writer.attribute(HTMLTags.Attributes.Style, inlineStyle.toString());

         // alerterValue sums the numeric item-id of every track-change alerter in the graph, e.g.
         // item ids 3 and 4 give 7; an item-id that is not a number throws NumberFormatException
         // out of this method. isBlobValid records whether any blob start was seen.
         int alerterValue = 0;
         boolean isBlobValid = false;

         try {
            while (true)
            {
               // Element names are compared with ==, so the reader's names must be the very String
               // instances that the view returns.
               if (XmlEventType.START_ELEMENT == reader.getEventType())
               {
                  if (reader.getView().getAlerterInfo() == reader.getName())
                  {
                     String alerterType = Strings.emptyForNull(reader.getAttributeValue("alerter-id"));
                     if (alerterType.equals("track-change"))
                     {
                        String itemId = reader.getAttributeValue("item-id");
                        if (!Strings.isEmpty(itemId))
                        {
                           alerterValue += Integer.parseInt(itemId);
                        }
                     }
                  }
                  else if (reader.getView().getMap() == reader.getName())
                  {
                     // Image maps are written only when drilling is enabled; otherwise this loop
                     // simply steps over the map's events.
                     if(gContext.isDrillEnabled()){
                        generateImageMap(htmlGenerator, reader, writer, graphContext);
                     }
                  }
                  else if (reader.getView().getBlob() == reader.getName())
                  {
                     isBlobValid = true;
                     generateBlob(htmlGenerator, reader, writer, graphContext, border, useAbsolutePosition);
                  }
               }
               else if (XmlEventType.END_ELEMENT == reader.getEventType())
               {
                  // The summed track data is added as an attribute when block-infos closes, and
                  // only when the sum is above zero.
                  if (reader.getView().getBlockInfos() == reader.getName() && 0 < alerterValue)
                  {
                     writer.attribute(HTMLTags.Attributes.TrackData, String.valueOf(alerterValue));
                  }
                  if(reader.getView().getGraph() == reader.getName()){
                     // Without a blob, a single space is written so the div is not left empty.
                     if(! isBlobValid){
                        writer.writeRaw(HTMLTags.Values.BreakingSpace);
                     }
                     break;
                  }
               }

               reader.next();
            }
         } catch (XmlException e){
            throw ExceptionBuilder.make(InvalidROException.class, e);
         }

         writer.endElement(HTMLTags.Elements.Div);

         if (pi.hasClip()) {
            writer.endElement(HTMLTags.Elements.Div);
         }
      }
      catch (HtmlException he)
      {
         LOGGER.log(Level.ERROR, "GraphElement.GenerateChart failed", he);
         throw ExceptionBuilder.make(AssertException.class, he);
      }
   }

   /**
    * Writes one img for the blob start element under the reader. It stops on that element without
    * advancing; if the graph ends first, it writes &nbsp; and stops on the graph end.
    */
   private static void generateBlob(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer, GraphContext graphContext, HtmlHelper.IBorder border, boolean useAbsolutePosition) {

      final GeneratorContext gContext = htmlGenerator.getContext();
      try {
         while (true)
         {
            if (XmlEventType.START_ELEMENT == reader.getEventType())
            {
               if (reader.getView().getBlob() == reader.getName())
               {
                  writer.startElement(HTMLTags.Elements.Img);
                  writer.attribute(HTMLTags.Attributes.Border, "0");

                  StringBuilder inlineStyle = new StringBuilder();
                  // The absolute-position declaration goes first, and the element's own position
                  // declarations are appended after it in the same style value.
                  if (useAbsolutePosition) {
                     inlineStyle.append("position:absolute;");
                  }
                  HtmlHelper.XElementPositionInfo pi = HtmlHelper.getXElementPosition(reader);
                  writer.attribute(HTMLTags.Attributes.Style, inlineStyle.append(HtmlHelper.constructXElementPositionString(gContext, pi, border)).toString());
                  // The key attribute names the image; without a key the img gets no src at all.
                  String xmlAttribute = reader.getAttributeValue("key");
                  if (!Strings.isEmpty(xmlAttribute))
                  {
                     //For MHTML, we generate <img src="cid:KEY"/>
                     if(htmlGenerator.isMHtmlMode()){
                        // In MHTML mode the image is referenced by content id, e.g. key k1 gives
                        // src cid:k1, and the key is passed to addResourceId; this needs the
                        // generator to implement IMHtmlGenerator.
                        final StringBuilder srcUrl = new StringBuilder("cid:");
                        srcUrl.append(xmlAttribute);
                        writer.attribute(HTMLTags.Attributes.Src, srcUrl.toString());
                        //Remember the cid
                        ((IMHtmlGenerator) htmlGenerator).addResourceId(xmlAttribute);
                     }
                     else{
                        //Get URL from the generator
                        final Map<String, Object> options = new HashMap<String, Object>(2);
                        // The options carry the element's width and height to the URL provider,
                        // and the cast requires an IDHtmlGenerator; an empty or null URL leaves
                        // the img without a src.
                        if (pi != null) {
                           options.put("width", pi.w());
                           options.put("height", pi.h());
                        }
                        String url = ((IDHtmlGenerator) htmlGenerator).getImageUrl(xmlAttribute, options);
                        if (!Strings.isEmpty(url))
                        {
                           writer.attribute(HTMLTags.Attributes.Src, url);
                        }
                     }
                  }
                  if(gContext.isDrillEnabled())
                  {
                     if(!Strings.isEmpty(graphContext.getElementInfo().getIdRef()))
                     {
                        // The usemap value is # followed by the idref, e.g. idref g12 gives #g12,
                        // which matches the name that generateImageMap writes on the map; the
                        // capacity reserves one extra char for the #.
                        final StringBuilder useMap = new StringBuilder(graphContext.getElementInfo().getIdRef().length() + 1); //for sharp
                        useMap.append('#');
                        useMap.append(graphContext.getElementInfo().getIdRef());
                        writer.attribute(HTMLTags.Attributes.Usemap, useMap.toString());
                     }
                  }
                  writer.writeRaw(HTMLTags.Values.BreakingSpace);
                  writer.endElement(HTMLTags.Elements.Img);
                  // Stops on the blob start without advancing, and the caller's loop moves the
                  // reader on.
                  break;
               }
            }
            else if (XmlEventType.END_ELEMENT == reader.getEventType())
            {
               if(reader.getView().getGraph() == reader.getName())
               {
                  writer.writeRaw(HTMLTags.Values.NonBreakingSpace);
                  break;
               }
            }
            reader.next();
         }
      } catch (XmlException e) {
         throw ExceptionBuilder.make(InvalidROException.class, e);
      }
      catch (HtmlException he)
      {
         LOGGER.log(Level.ERROR, "GraphElement.GenerateBlob failed", he);
         throw ExceptionBuilder.make(AssertException.class, he);
      }

   }

   private static void generateImageMap(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer, GraphContext graphContext) {

      // isMapValid turns true at the first area, so a map with no areas is built but never
      // written.
      boolean isMapValid = false;
      try {
         // The map is first written to a separate in-memory buffer so it can be dropped if it
         // holds no area.
         final StringWriter drillMap = new StringWriter();
         final HtmlWriter drillMapWriter = new HtmlWriter(drillMap);

         while (true){
            if (XmlEventType.START_ELEMENT == reader.getEventType())
            {
               if (reader.getView().getMap() == reader.getName())
               {
                  drillMapWriter.startElement(HTMLTags.Elements.Map);
                  // The map is named with the element's idref, and only when the idref is not
                  // empty, so the img's usemap can refer to it.
                  drillMapWriter.attributeIfNotEmpty(HTMLTags.Attributes.Name, graphContext.getElementInfo().getIdRef());
               } else if (reader.getView().getArea() == reader.getName()){
                  drillMapWriter.startElement(HTMLTags.Elements.Area);
                  isMapValid = true;
                  // Shapes are converted as follows: circle becomes circ, poly stays poly, and any
                  // other or missing shape becomes rect.
                  String xmlAttribute = Strings.emptyForNull(reader.getAttributeValue(HTMLTags.Attributes.Shape));
                  // shape conversion;
                  if (xmlAttribute.equals("circle"))
                     drillMapWriter.attribute(HTMLTags.Attributes.Shape, HTMLTags.Values.Circ);
                  else if (xmlAttribute.equals(HTMLTags.Values.Poly))
                     drillMapWriter.attribute(HTMLTags.Attributes.Shape, HTMLTags.Values.Poly);
                  else
                     drillMapWriter.attribute(HTMLTags.Attributes.Shape, HTMLTags.Values.Rect);

                  // coords are copied as they are, and only when present.
                  xmlAttribute = reader.getAttributeValue("coords");
                  if (!Strings.isEmpty(xmlAttribute))
                  {
                     drillMapWriter.attribute(HTMLTags.Attributes.Coords, xmlAttribute);
                  }
               }
            }
            else if (XmlEventType.END_ELEMENT == reader.getEventType())
            {
               // The map end finishes collection normally; reaching the graph end also stops it
               // and leaves the reader there.
               if(reader.getView().getMap() == reader.getName())
               {
                  drillMapWriter.endElement(HTMLTags.Elements.Map);
                  break;
               }
               else if (reader.getView().getArea() == reader.getName())
               {
                  drillMapWriter.writeRaw(HTMLTags.Values.BreakingSpace);
                  drillMapWriter.endElement(HTMLTags.Elements.Area);
               }
               else if (reader.getView().getGraph() == reader.getName())
               {
                  break;
               }
            }
            reader.next();
         }
         // Only a map with at least one area is copied into the main writer, as raw markup that is
         // not escaped again.
         if(isMapValid){
            writer.writeRaw(drillMap.toString());
         }
      } catch (XmlException e) {
         throw ExceptionBuilder.make(InvalidROException.class, e);
      }
      catch(HtmlException he){
         LOGGER.log(Level.ERROR, "GraphElement.generateImageMap failed", he);
         throw ExceptionBuilder.make(AssertException.class, he);
      }
   }

}
