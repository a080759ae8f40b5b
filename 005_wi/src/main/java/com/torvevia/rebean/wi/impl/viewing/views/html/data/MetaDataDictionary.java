/*
 * Reads outline, freeze and drill metadata from the report output XML and emits it into the HTML
 * page as script elements that feed a client-side JSONDATA object. It can also collect the same
 * data into the generator context's return info. writeHeaderInformation must come earlier in the
 * page, because it defines JSONDATA and the add functions that the scripts from writeOutline,
 * writePageDrill and the drill-context writers call. readOutline and readCellMetaData walk the
 * XmlReader forward from its current event and stop on a given element. Script output depends on
 * isWriteMetaDataJson and return info on isReturnMetaData, checked separately.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.data;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.viewing.views.html.ReportOutputXmlReader;
import com.torvevia.rebean.wi.impl.viewing.views.html.XMLTags;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.AbstractCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.FreeCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TableCellContext;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.List;

/**
 * The MetaData utility class.
 */
public final class MetaDataDictionary
{
   private static final ILogger LOGGER = LoggerFactory
            .getLogger(MetaDataDictionary.class);

   /**
    * Adds the header analyze JSON data information.
    * @param gContext The generator context
    * @param writer The writer
    */
   public static void writeHeaderInformation(GeneratorContext gContext,
            HtmlWriter writer)
   {
      // All output here depends on isWriteMetaDataJson. When it is false the method writes
      // nothing, including the warning messages.
      if (gContext.isWriteMetaDataJson())
      {
         // JavaScript Json Data
         writer.startElement("script"); // NON-NLS
         writer.attribute("type", "text/javascript"); // NON-NLS
         // now write the api function int the javascript
         StringBuilder jsonData = new StringBuilder();

         // JSONDATA starts with seven empty arrays. Each add function defined below pushes its
         // argument onto one of them; for example, addDrillCtx pushes onto drillctxs and
         // addChartErrs onto errsmsg.
         jsonData.append("var JSONDATA = {outline:[],drilldict:[],drillctxs:[],imgmapdict:[],blockInfos:[],errsmsg:[],warningmsg:[]};"); // NON-NLS
         // define the outline
         jsonData.append("JSONDATA.addOutline"); // NON-NLS
         jsonData.append(" = function (o){JSONDATA.outline.push(o);};"); // NON-NLS
         // define the drill down API
         jsonData.append("JSONDATA.addDrillDict"); // NON-NLS
         jsonData.append(" = function (o){JSONDATA.drilldict.push(o);};"); // NON-NLS
         // define the drill context API
         jsonData.append("JSONDATA.addDrillCtx"); // NON-NLS
         jsonData.append(" = function (o){JSONDATA.drillctxs.push(o);};"); // NON-NLS
         // define the image map API
         jsonData.append("JSONDATA.addImgMap"); // NON-NLS
         jsonData.append(" = function (o){JSONDATA.imgmapdict.push(o);};"); // NON-NLS
         // define the block infos API
         jsonData.append("JSONDATA.addBlockInfos"); // NON-NLS
         jsonData.append(" = function (o){JSONDATA.blockInfos.push(o);};"); // NON-NLS
         // define the chartErrs infos API
         jsonData.append("JSONDATA.addChartErrs"); // NON-NLS
         jsonData.append(" = function (o){JSONDATA.errsmsg.push(o);};"); // NON-NLS
         // define the warning message API
         jsonData.append("JSONDATA.addWarningMessages"); // NON-NLS
         // The last definition has no trailing semicolon; it ends the script text.
         jsonData.append(" = function (o){JSONDATA.warningmsg.push(o);}"); // NON-NLS

         writer.writeRaw(jsonData.toString());
         writer.endElement("script"); // NON-NLS

         // The warning messages are written unchanged as script text in their own script element.
         // A null value skips that element.
         String warningMessages = gContext.getArguments().getWaningMessages();
         if (warningMessages != null)
         {
            // warning message is generated
            writer.startElement("script"); // NON-NLS
            writer.attribute("type", "text/javascript"); // NON-NLS
            writer.writeRaw(warningMessages);
            writer.endElement("script"); // NON-NLS
         }
      }
   }

   /**
    * Reads an outline context.
    * @param reader The XML reader
    * @param metadataContext The outline context
    */
   public static void readOutline(ReportOutputXmlReader reader,
            HtmlGenerationInfo.Outline metadataContext)
   {
      try
      {
         String tagName;
         // The loop inspects the current event before advancing, so the caller must leave the
         // reader on the first element of the outline.
         while (true)
         {
            tagName = reader.getName();
            if (XmlEventType.START_ELEMENT == reader.getEventType())
            {
               // Names are compared by reference. BandElement.read consumes the whole band subtree
               // and leaves the reader on its end element, which the reader.next() at the bottom
               // of the loop steps past.
               if (reader.getData().getCBand() == tagName || reader.getData().getRBand() == tagName)
               {
                  HtmlGenerationInfo.Outline.BandContext bContext = BandElement.read(reader, tagName);
                  metadataContext.addBandContexts(bContext);
               }
               else if (reader.getData().getCCtx() == tagName)
               {
                  metadataContext.addCCtx(readDataPath(reader));
               }
               else if (reader.getData().getRCtx() == tagName)
               {
                  metadataContext.addRCtx(readDataPath(reader));
               }
               else if (reader.getData().getFreezeInfos() == tagName)
               {
                  metadataContext
                           .setFreezeHeader(readFreezeHeaderAttributes(reader));
               }
               else
               {
                  // Any other start element ends the outline and leaves the reader on that element
                  // for the caller.
                  break;
               }
            }
            else if (XmlEventType.END_ELEMENT == reader.getEventType()
                     && (reader.getView().getCol() == tagName || reader
                              .getView().getTr() == tagName))
            {
               break;
            }
            reader.next();
         }
      }
      catch (XmlException e)
      {
         // XML read errors are rethrown as InvalidROException.
         throw ExceptionBuilder.make(InvalidROException.class, e);
      }
   }

   /**
    * Writes an outline context.
    * @param gContext The generator context
    * @param writer The writer
    * @param context The outline context
    */
   public static void writeOutline(GeneratorContext gContext,
            HtmlWriter writer, HtmlGenerationInfo.Outline context)
   {
      final String reference = context.getReference();
      final String bid = context.getBid();
      // The return-info collection at the end of this method does not depend on this flag.
      if (gContext.isWriteMetaDataJson())
      {
         writer.startElement("script"); // NON-NLS
         writer.attribute("type", "text/javascript"); // NON-NLS
         writer.writeRaw("JSONDATA.addOutline"); // NON-NLS
         writer.writeRaw("({"); // NON-NLS
         // A non-empty reference writes both bid and ref; otherwise bid is written alone if
         // non-empty. Reference "R1" with bid "B2" gives ({"bid":"B2","ref":"R1",. Each pair keeps
         // a trailing comma and does not set the comma flag below.
         if (!Strings.isEmpty(reference))
         {
            writer.writeRaw("\"bid\":\""); // NON-NLS
            writer.writeRaw(jsonString(bid));
            writer.writeRaw("\","); // NON-NLS
            writer.writeRaw("\"ref\":\""); // NON-NLS
            writer.writeRaw(jsonString(reference));
            writer.writeRaw("\","); // NON-NLS
         }
         else if (!Strings.isEmpty(bid))
         {
            writer.writeRaw("\"bid\":\""); // NON-NLS
            writer.writeRaw(jsonString(bid));
            writer.writeRaw("\","); // NON-NLS
         }

         try
         {
            // comma records whether any member has been written since the call opened, so each
            // later section gets a leading separator only when something came before it.
            boolean comma = false;
            for (HtmlGenerationInfo.Outline.BandContext bContext : context
                     .getBandContexts())
            {
               if (comma)
               {
                  writer.writeRaw(","); // NON-NLS
               }
               else
               {
                  comma = true;
               }
               // Each band context adds a "cband":{...} or "rband":{...} member; a context without
               // band info adds nothing.
               BandElement.write(writer, bContext);
            }
            // The freeze header, the column contexts and the row contexts follow the bands in that
            // fixed order, each only when present.
            if (context.getFreezeHeader() != null)
            {
               if (comma)
               {
                  writer.writeRaw(","); // NON-NLS
               }
               writeFreezeHeaderAttributes(writer, context.getFreezeHeader());
               comma = true;
            }
            if (!context.getCCtxList().isEmpty())
            {
               if (comma)
               {
                  writer.writeRaw(","); // NON-NLS
               }
               writer.writeRaw("\"cctx\":"); // NON-NLS
               writeDataPaths(writer, context.getCCtxList());
               comma = true;
            }
            if (!context.getRCtxList().isEmpty())
            {
               if (comma)
               {
                  writer.writeRaw(","); // NON-NLS
               }
               writer.writeRaw("\"rctx\":"); // NON-NLS
               writeDataPaths(writer, context.getRCtxList());
               comma = true;
            }
         }
         catch (HtmlException he)
         {
            LOGGER.log(Level.ERROR, "MetaDataDictionary.Generate failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
         }
         // The object and the call are closed even when no member was written, which gives
         // JSONDATA.addOutline({});.
         writer.writeRaw("});"); // NON-NLS
         writer.endElement("script"); // NON-NLS
      }
      if (gContext.isReturnMetaData())
      {
         // The outline object itself is added to the return info whenever isReturnMetaData is set,
         // whether or not JSON was written.
         gContext.getReturnInfo().getOutlines().add(context);
      }
   }

   private static HtmlGenerationInfo.Outline.FreezeHeader readFreezeHeaderAttributes(
            ReportOutputXmlReader reader)
   {
      // The four freeze attributes are kept as strings, without parsing.
      String vfreeze = reader.getAttributeValue("freeze_vertical_header"); // NON-NLS
      String hfreeze = reader.getAttributeValue("freeze_horizontal_header"); // NON-NLS
      String col = reader.getAttributeValue("freeze_column_number"); // NON-NLS
      String row = reader.getAttributeValue("freeze_row_number"); // NON-NLS
      return new HtmlGenerationInfo.Outline.FreezeHeader(vfreeze, hfreeze, col, row);
   }

   private static void writeFreezeHeaderAttributes(HtmlWriter writer,
            HtmlGenerationInfo.Outline.FreezeHeader freezeHeader)
   {
      if (freezeHeader != null)
      {
         StringBuilder jsonData = new StringBuilder();
         jsonData.append("\"freeze\":"); // NON-NLS
         jsonData.append('{');
         jsonData.append("\"vheader\":"); // NON-NLS
         // Values are written unquoted after scriptFragment. Appending a null String to a
         // StringBuilder appends the text null, so a null column number yields "col":null.
         jsonData.append(scriptFragment(freezeHeader.getVHeader()));
         jsonData.append(',');
         jsonData.append("\"hheader\":"); // NON-NLS
         jsonData.append(scriptFragment(freezeHeader.getHHeader()));
         jsonData.append(',');
         jsonData.append("\"col\":"); // NON-NLS
         jsonData.append(scriptFragment(freezeHeader.getColNumber()));
         jsonData.append(',');
         jsonData.append("\"row\":"); // NON-NLS
         jsonData.append(scriptFragment(freezeHeader.getRowNumber()));
         jsonData.append('}');
         writer.writeRaw(jsonData.toString());
      }
   }

   /**
    * Adds the local drill down dictionary JSON data information.
    * @param gContext The generator context
    * @param reader The XML reader
    * @param writer The writer
    */
   public static void writePageDrill(GeneratorContext gContext,
            ReportOutputXmlReader reader, HtmlWriter writer)
   {
      // consume <cdata> now
      String cdata = reader.readTextElement(XMLTags.Namespace, "rep_drill"); // NON-NLS

      // Empty or missing drill text produces neither a script nor a return entry.
      if (!Strings.isEmpty(cdata))
      {
         if (gContext.isWriteMetaDataJson())
         {
            writer.startElement("script"); // NON-NLS
            writer.attribute("type", "text/javascript"); // NON-NLS
            // This script carries a language attribute; writeTableDrillContext's script does not.
            writer.attribute("language", "JavaScript1.2"); // NON-NLS
            StringBuilder jsonData = new StringBuilder("JSONDATA.addDrillDict"); // NON-NLS
            jsonData.append('(');
            // The drill text is placed unquoted as the argument expression of addDrillDict, with
            // only scriptFragment escaping.
            jsonData.append(scriptFragment(cdata));
            jsonData.append(')');
            writer.writeRaw(jsonData.toString());
            writer.endElement("script"); // NON-NLS
         }
         if (gContext.isReturnMetaData())
         {
            // The return info keeps the raw text, without the scriptFragment escaping used in the
            // script.
            gContext.getReturnInfo().getDrillDicts().add(new HtmlGenerationInfo.DrillDict(cdata));
         }
      }
   }

   /**
    * Reads the meta data of a cell context.
    * @param reader The XML reader
    * @param context The abstract cell context
    */
   public static void readCellMetaData(ReportOutputXmlReader reader,
            AbstractCellContext context)
   {
      // Read all necessary data now
      boolean hasDrillUpIcon = false;
      // drillCtx stays null and hasDrillUpIcon stays false unless matching pval elements appear. A
      // later drill_context overwrites an earlier one, while drill_up_arrow can only turn the flag
      // on.
      String drillCtx = null;
      try
      {
         while (true)
         {
            // The loop checks the current event before advancing. pval elements are matched by
            // reference and then picked by their name attribute; any other name is ignored.
            if (XmlEventType.START_ELEMENT == reader.getEventType()
                     && reader.getView().getPVal() == reader.getName())
            {
               // check the name
               String xmlAttribute = reader.getAttributeValue("name");
               if ("drill_context".equals(xmlAttribute)) // NON-NLS
               {
                  // read the content now
                  reader.next();
                  drillCtx = reader.readText();
               }
               else if ("drill_up_arrow".equals(xmlAttribute)) // NON-NLS
               {
                  reader.next();
                  // Only the exact text "yes" turns the flag on; any other text leaves it as it
                  // was.
                  if ("yes".equals(reader.readText())) // NON-NLS
                  {
                     hasDrillUpIcon = true;
                  }
               }
            }
            // Reaching the end element of blockInfos stops the scan and leaves the reader on it.
            // This check runs in the same pass as the pval check, after it.
            if (XmlEventType.END_ELEMENT == reader.getEventType()
                     && reader.getView().getBlockInfos() == reader.getName())
            {
               // exit for the element data
               break;
            }
            reader.next();
         }
      }
      catch (XmlException e)
      {
         // the source is invalid
         throw ExceptionBuilder.make(InvalidROException.class, e);
      }

      // Both values are always set on the context, even when no pval was found; in that case they
      // are false and null.
      context.setDrillContext(hasDrillUpIcon, drillCtx);
   }

   /**
    * Writes the free cell drill context.
    * @param gContext The generator context
    * @param writer The writer
    * @param context The free cell context
    */
   public static void writeFreeCellDrillContext(GeneratorContext gContext,
            HtmlWriter writer, FreeCellContext context)
   {
      if (gContext.isWriteMetaDataJson())
      {
         try
         {
            FreeCellContext.FreeCellDrillContext drillContext = context
                  .getDrillContext();
            // A script is written only when the free cell has a drill context that is drillable
            // and has non-null drill text. Unlike writeTableDrillContext, nothing is added to the
            // return info here.
            if (drillContext != null && drillContext.isDrillableElement() && drillContext.getString() != null)
            {
               writer.startElement("script"); // NON-NLS
               writer.attribute("type", "text/javascript"); // NON-NLS
               writer.attribute("language", "JavaScript1.2"); // NON-NLS
               writer.writeRaw(getDrillJsonString(context, drillContext.getString()));
               writer.endElement("script"); // NON-NLS
            }
         }
         catch (HtmlException he)
         {
            LOGGER.log(Level.ERROR,
                     "MetaDataDictionary.writeFreeCellDrillContext failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
         }
      }
   }

   /**
    * Writes the table drill context.
    * @param gContext The generator context
    * @param writer The writer
    * @param contexts The drill context information list
    */
   public static void writeTableDrillContext(GeneratorContext gContext,
            HtmlWriter writer,
            List<TableCellContext.DrillContextInfo> contexts)
   {
      // An empty list writes nothing and adds nothing.
      if (contexts.size() > 0)
      {
         if (gContext.isWriteMetaDataJson())
         {
            try
            {
               writer.startElement("script"); // NON-NLS
               writer.attribute("type", "text/javascript"); // NON-NLS
               // All calls share one script element, each ended by a semicolon. The first
               // HtmlException aborts the rest of the list.
               for (TableCellContext.DrillContextInfo drillContext : contexts)
               {
                  writer.writeRaw(getDrillJsonString(drillContext.getCellContext(), drillContext.getDrillContext()));
                  writer.writeRaw(";"); // NON-NLS
               }
               writer.endElement("script"); // NON-NLS
            }
            catch (HtmlException he)
            {
               LOGGER.log(Level.ERROR,
                        "MetaDataDictionary.writeTableDrillContext failed", he);
               throw ExceptionBuilder.make(AssertException.class, he);
            }
         }
         if (gContext.isReturnMetaData())
         {
            // Each entry becomes a DrillContext that holds the cell's bid and idRef and the
            // unescaped drill text.
            for (TableCellContext.DrillContextInfo drillContext : contexts)
            {
               TableCellContext cellContext = drillContext.getCellContext();
               HtmlGenerationInfo.DrillContext tdContext = new HtmlGenerationInfo.DrillContext(
                        cellContext.getElementInfo().getBid(), cellContext
                        .getElementInfo().getIdRef(), drillContext.getDrillContext());
               gContext.getReturnInfo().getDrillContexts().add(tdContext);
            }
         }
      }
   }

   /**
    * Builds one addDrillCtx call. A non-null idRef is used under the key "href"; otherwise the bid
    * is used under "bid". idRef "r1" with drill {"a":1} gives
    * JSONDATA.addDrillCtx({"href":"r1","data":{"a":1}}).
    */
   private static String getDrillJsonString(AbstractCellContext context, String drill)
   {
      StringBuilder jsonData = new StringBuilder("JSONDATA.addDrillCtx"); // NON-NLS
      jsonData.append('(');
      if (context.getElementInfo().getIdRef() != null)
      {
         // use the reference
         jsonData.append("{\"href\":\"");
         jsonData.append(jsonString(context.getElementInfo().getIdRef()));
      }
      else
      {
         // use the BID
         jsonData.append("{\"bid\":\"");
         jsonData.append(jsonString(context.getElementInfo().getBid()));
      }
      jsonData.append("\",\"data\":");
      // The drill text is inserted unquoted as the data value, so it goes in as a literal
      // expression.
      jsonData.append(scriptFragment(drill));
      jsonData.append("})");

      return jsonData.toString();
   }

   private static String jsonString(String value)
   {
      if (value == null) { return null; }
      // The extra 16 chars of capacity leave room for a few escapes before the builder has to
      // grow.
      StringBuilder sb = new StringBuilder(value.length() + 16);
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         if (c == '"' || c == '\\')
         {
            sb.append('\\').append(c);
         }
         else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029)
         {
            sb.append(String.format("\\u%04x", (int) c)); // NON-NLS
         }
         else
         {
            sb.append(c);
         }
      }
      return sb.toString();
   }

   private static String scriptFragment(String value)
   {
      if (value == null) { return null; }
      return value.replace("<!--", "\\u003c!--").replace("</", "<\\/"); // NON-NLS
   }

   /**
    * Reads the id and datapath attributes of the current cctx or rctx start element.
    */
   private static final HtmlGenerationInfo.Outline.DataPath readDataPath(XmlReader reader)
   {
      String id = reader.getAttributeValue("id"); // NON-NLS
      String path = reader.getAttributeValue("datapath"); // NON-NLS

      return new HtmlGenerationInfo.Outline.DataPath(id, path);
   }

   private static void writeDataPaths(HtmlWriter writer,
            List<HtmlGenerationInfo.Outline.DataPath> paths)
   {
      // An empty list writes nothing, not even []. writeOutline calls this only for non-empty
      // lists, so its "cctx": and "rctx": keys are always followed by an array.
      if (paths.size() > 0)
      {
         writer.writeRaw("["); // NON-NLS
         boolean first = true;
         for (HtmlGenerationInfo.Outline.DataPath path : paths)
         {
            if (first)
            {
               first = false;
            }
            else
            {
               writer.writeRaw(","); // NON-NLS
            }
            writeDataPath(writer, path);
         }
         writer.writeRaw("]"); // NON-NLS
      }
   }

   /**
    * Writes {"id":...,"datapath":...} with both values unquoted after scriptFragment. Unlike
    * writeBandAttribute, empty or null values are not skipped here.
    */
   private static final void writeDataPath(HtmlWriter writer,
            HtmlGenerationInfo.Outline.DataPath path)
   {
      writer.writeRaw("{"); // NON-NLS
      writer.writeRaw("\"id\":"); // NON-NLS
      writer.writeRaw(scriptFragment(path.getId()));
      writer.writeRaw(","); // NON-NLS
      writer.writeRaw("\"datapath\":"); // NON-NLS
      writer.writeRaw(scriptFragment(path.getPath()));
      writer.writeRaw("}"); // NON-NLS
   }
}
