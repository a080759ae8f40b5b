package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.AbstractXElementContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.FreeXElementContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TableXElementContext;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**@exclude
 */
final public class XElement {
  /*
   * Reading functionality.
   */
  /**
   * Logger for XElement.
   */
  private final static ILogger LOGGER = LoggerFactory.getLogger(XElement.class);

  /**
   * reads XElement from input ReportOutputXmlReader.
   *
   *@param htmlGenerator owner HtmlGenerator
   *@param reader ReportOutputXmlReader to read from
   *@param tdContext TDContext for the XElement, may be null if there is no parent TD
   *@return XElementContext that contains the XElement information
   */
  static public AbstractXElementContext read(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, TDContext tdContext) {
    StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();

    AbstractXElementContext xContext;
    try {
      HtmlHelper.ElementInfo ei = HtmlHelper.getElementInfo(reader, styleDictionary);

      if (tdContext == null) {
        // Free XElement
        xContext = new FreeXElementContext(ei);
      } else {
        // XElement inside a TD
        xContext = tdContext.createXElementContext(ei);
      }

      xContext.setPluginName(reader.getAttributeValue("plugin_name"));
      xContext.setPluginVersion(reader.getAttributeValue("plugin_version"));
      
      String cvomChartType = null;
      while (true) {
        if (XmlEventType.START_ELEMENT == reader.getEventType()) {
          if (reader.getView().getBlockInfos() == reader.getName()) {
            readBlockInfos(reader, xContext);
          } else if (reader.getView().getObject() == reader.getName()) {
            readBlob(reader, xContext);
          } else if (reader.getView().getMapSet() == reader.getName()) {
            if (htmlGenerator.getContext().isReadMetaData()) {
              readChartMetaData(reader, xContext);
              // the reader is already positioned on the next event
              continue;
            }
          } else if (reader.getView().getXElementInfos() == reader.getName()) {
            //read until CVOM chart type found
            while (reader.getEventType() != XmlEventType.END_ELEMENT
                   || reader.getView().getXElementInfos() != reader.getName())
            {
              //look for the accessibility info holding the chart type
              if ( reader.getEventType() == XmlEventType.START_ELEMENT
                    && reader.getName().equals("xelementinfo")  
                    && "accessibility".equals(reader.getAttributeValue("type")))   
              {
                reader.readStartElement(null, "xelementinfo");
                String accessibility = reader.getText();               
                String rootChartId = 
                  "businessgraphics/";                    
                int startIndex = accessibility.indexOf(rootChartId);
                if (startIndex > 0) {
                  int endIndex = accessibility.indexOf("\"", 
                                                       startIndex + rootChartId.length());
                  cvomChartType = rootChartId +
                                  accessibility.substring(
                                         startIndex+rootChartId.length(),
                                         endIndex);
                  //CVOM chart type was found so stop scanning for it
                  break; 
                }
              }   
              reader.next();
            }
          }
        } else if (XmlEventType.END_ELEMENT == reader.getEventType()
                   && reader.getView().getXElement() == reader.getName())
        {//<<end if reader.getName = XElement>>
          //set CVOM chart type
          xContext.setCVOMChartType(cvomChartType);
          break;
        }//<<start if XmlEventType.END_ELEMENT == reader.getEventType()>>
        reader.next();
      }//<<end while>>
      return xContext;
    }  catch (XmlException e) {
      throw ExceptionBuilder.make(InvalidROException.class, e);
    }    
  }

  /*
   * Writing functionality.
   */
  /**
   * Generates the XElement content. i.e. generates all blocks.
   *
   *@param htmlGenerator        owner HtmlGenerator
   *@param writer               HtmlWriter to write to
   *@param xContext           XElementContext that contains the XElement information
   */
  static public void writeXElementContent(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractXElementContext xContext) {
    //getting element reference
    String href = xContext.getElementInfo().getIdRef();
    if (href == null) {
      href = xContext.getElementInfo().getBid();
    }

    //now generation preparation
    try {
      StringWriter extraDataXElement = new StringWriter();
      HtmlWriter tmpWriter = new HtmlWriter(extraDataXElement);
      //block infos and errors go directly to the writer, blob and chart metadata are buffered
      writeBlockInfos(htmlGenerator, writer, xContext);
      writeChartErrors(htmlGenerator, writer, href, xContext.getErrors());
      if (xContext.getBlobType() != null) {
        writeBlob(htmlGenerator, tmpWriter, xContext);
      }
      writeChartMetaData(htmlGenerator, tmpWriter, href, xContext.getChartData());
      // if there is no blob written, write a simple space
      if (xContext.getBlobType() == null) {
        writer.writeRaw(" ");
      }
      writer.writeRaw(extraDataXElement.toString());
    }
    catch (HtmlException he) {
      LOGGER.log(Level.ERROR, "XElement.GenerateChart failed", he);
      throw ExceptionBuilder.make(AssertException.class, he);
    }
  }

  /**
   * Read the BlobType and blob key from the blob, attach them to the XElementContext.
   *
   * @param reader - ReportOutputXmlReader instance
   * @param xContext - XElementContext instance
   */
  static private void readBlob(ReportOutputXmlReader reader, AbstractXElementContext xContext) {
    try {
      while (true) {
        if (XmlEventType.START_ELEMENT == reader.getEventType()) {
          if (reader.getView().getObject() == reader.getName()) {
            String xmlType = reader.getAttributeValue("type");
            if (xmlType.startsWith("image")
              || xmlType.equals("text/html")
              || xmlType.contains("svg")
              || xmlType.startsWith("application"))
            {
              // object with a picture or a web page
              xContext.setBlobType(xmlType);
              // the blob URL is computed later, when the position is available
              xContext.setXElementPositionInfo(HtmlHelper.getXElementPosition(reader));
              xContext.setBlobKey(reader.getAttributeValue("blobkey"));
              return;
            }
            // unsupported blob type
            return;
          }
        } else if (XmlEventType.END_ELEMENT == reader.getEventType()
          && reader.getView().getXElement() == reader.getName())
        {
          // no blob info found
          return;
        }
        // not interested: get the next event.
        reader.next();
      }    
    } catch (XmlException e) {
      throw ExceptionBuilder.make(InvalidROException.class, e);
    }   
  }

  /**
   * Generates the blob half of the XElement that contains image.
   *
   * @param htmlGenerator        owner HtmlGenerator
   * @param writer               HtmlWriter to write to
   * @param xContext           XElementContext that contains the XElement information
   */
  static private void writeBlob(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractXElementContext xContext) {
    try {
      String xmlType = xContext.getBlobType();

      //this xml node contains image
      if (xmlType.startsWith("image")) {
        writeImage(htmlGenerator, writer, xContext);
      } else if (xmlType.equals("text/html")
        || xmlType.contains("svg"))
      {
        writeIFrame(htmlGenerator, writer, xContext);
      } else if (xmlType.startsWith("application")) {
        writeObject(htmlGenerator, writer, xContext);
      }
    }
    catch (HtmlException he) {
      LOGGER.log(Level.ERROR, "XElement.GenerateBlob failed", he);
      throw ExceptionBuilder.make(AssertException.class, he);
    }
  }

  static final private HtmlHelper.IBorder NullBorder = new HtmlHelper.IBorder() {
    @Override
    public int top() {
      return 0;
    }

    @Override
    public int left() {
      return 0;
    }

    @Override
    public int bottom() {
      return 0;
    }

    @Override
    public int right() {
      return 0;
    }
  };

  /**
   * Writes the image tag attributes.
   *
   * @param htmlGenerator        owner HtmlGenerator
   * @param writer               HtmlWriter to write to
   * @param xContext           AbstractXElementContext that contains the XElement information
   */
  static private void writeBlobAttributes(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractXElementContext xContext)
  {
    final GeneratorContext gContext = htmlGenerator.getContext();

    writer.attribute("border", "0");

    StringBuilder inlineStyle = new StringBuilder();
    HtmlHelper.IBorder border;
    if (xContext instanceof TableXElementContext) {
      // Already included in the TD context style
      border = NullBorder;
    } else {
      // XElement position info for Free and KeepTogether cases
      border = xContext.getBorder();
      inlineStyle.append("position:absolute;");
    }

    HtmlHelper.XElementPositionInfo pi =  xContext.getXElementPositionInfo();
    inlineStyle.append(HtmlHelper.constructXElementPositionString(gContext, pi, border));

    writer.attribute("style", inlineStyle.toString());
  }  

  /**
   * Generates the image half of the XElement that contains image.
   *
   * @param htmlGenerator        owner HtmlGenerator
   * @param writer               HtmlWriter to write to
   * @param xContext           XElementContext that contains the XElement information
   */
  static private void writeImage(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractXElementContext xContext) {

    writer.startElement("img");
    writeBlobAttributes(htmlGenerator, writer, xContext);

    String cvomChartType = xContext.getCVOMChartType();
    if (!Strings.isEmpty(cvomChartType)) {
      String chartName = htmlGenerator.getLocalizedChartName(cvomChartType);
      writer.attribute("alt", chartName);
    }
    
    String sBlobKey = xContext.getBlobKey();
    if (!Strings.isEmpty(sBlobKey)) {
      if(htmlGenerator.isMHtmlMode()) {
        StringBuilder srcUrl = new StringBuilder("cid:") ;
        srcUrl.append(sBlobKey);
        writer.attribute("src", srcUrl.toString());
        ((IMHtmlGenerator)htmlGenerator).addResourceId(sBlobKey);        
      } else {
        String url = ((IDHtmlGenerator)htmlGenerator).getImageUrl(sBlobKey, constructOptions(xContext.getXElementPositionInfo(), null));
        if (!Strings.isEmpty(url)) {
          writer.attribute("src", url);
        }
      }
    }

    writer.writeRaw(" "); // write empty string after XElement content
    writer.endElement("img");
  }

  /**
   * Generates iframe half of the XElement that contains inline webpage.
   *
   * @param htmlGenerator        owner HtmlGenerator
   * @param writer               HtmlWriter to write to
   * @param xContext           XElementContext that contains the XElement information
   */
  static private void writeIFrame(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractXElementContext xContext) {
    String sBlobKey = xContext.getBlobKey();
  
    writer.startElement("iframe");
    writer.attribute("scrolling","no");
    writer.attribute("seamless","");
    //restrict the sandbox to same origin, scripts and forms
    writer.attribute("sandbox","allow-same-origin allow-scripts allow-forms");
    writer.attribute("id", sBlobKey);
    writeBlobAttributes(htmlGenerator, writer, xContext);
    
    if(!htmlGenerator.isMHtmlMode()) {
      String url = ((IDHtmlGenerator)htmlGenerator).getImageUrl(sBlobKey, constructOptions(xContext.getXElementPositionInfo(), "text/html"));      
      writer.attribute("src", url);
      writer.writeRaw(" ");
    }
    writer.endElement("iframe");
  }  

  /**
   * Generates object half of the Xelement that contains embedded web content.
   *
   * @param htmlGenerator        owner HtmlGenerator
   * @param writer               HtmlWriter to write to
   * @param xContext             XElementContext that contains the XElement information
   */
   static private void writeObject(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractXElementContext xContext) {
     String contentType = xContext.getBlobType();
     
     writer.startElement("object");
     writer.attribute("type", contentType);
     // add width and height
     writeBlobAttributes(htmlGenerator, writer, xContext);
     String sBlobKey = xContext.getBlobKey();
     if (!Strings.isEmpty(sBlobKey) && !htmlGenerator.isMHtmlMode()) {
       String url = ((IDHtmlGenerator)htmlGenerator).getImageUrl(sBlobKey, constructOptions(xContext.getXElementPositionInfo(), null));
       if (!Strings.isEmpty(url)) {
         if ("application/xml".equals(contentType)) {
           // for xml type, use blob_url attribute instead of data attribute
           writer.attribute("blob_url", url);
         } else {
           // for all web type objects
           writer.attribute("data", url);
         }
       }
     }
     writer.endElement("object");
  }

  /**
   * return the mime type and position infos as a map
   * 
   * @param pi 
   * @param mimeType
   * @return a map containing the parameters to generate the url 
   */
  static private final Map<String,Object> constructOptions(HtmlHelper.XElementPositionInfo pi, String mimeType){
    Map<String,Object> options=new HashMap<String,Object>(3);
    if (mimeType != null){
      options.put("mime_type", mimeType); 
    }
    if (pi != null){
      options.put("width", pi.w());
      options.put("height", pi.h());
    }
    return options;
  }

  /*
   *  Private methods for reading and writing out the blockinfos, metadata.
   */

  /**
   * Reads BlockInfos xml node.
   *
   * @param reader  ReportOutputXmlReader to read from
   * @param xContext XElementContext that contains the XElement information
   */
  static private void readBlockInfos(ReportOutputXmlReader reader, AbstractXElementContext xContext) {
    int alerterValue = 0;
    List<String> errors = new ArrayList<String>(2);
    HashMap<String, String> blockInfos = new LinkedHashMap<String, String>();
    HashMap<String, String> blockInfoAttributes = new LinkedHashMap<String, String>();
    
    do {
      if (XmlEventType.START_ELEMENT == reader.getEventType()) {
        if (reader.getView().getPVal() == reader.getName()) {
          // Get the element's name 
          String sName = reader.getAttributeValue("name");

          if ("dataset_is_partial".equals(sName)) {
            reader.next();
            if ("true".equals(reader.readText())) {
              blockInfoAttributes.put("partialdataset", "true");
            }
          } else if ("xelement_failed".equals(sName)) {
            reader.next();
            if ("true".equals(reader.readText())) {
              blockInfoAttributes.put("error", "xelement_failed");
            }
          } else if ("dataset_is_improvable".equals(sName)) {
            reader.next();
            if ("true".equals(reader.readText())) {
              blockInfoAttributes.put("warning", "dataset_is_improvable");
            }
          } else if ("dataset_Raw_Errors".equals(sName)) {
            reader.next();
            String t = reader.readText();
            errors.add(removeJsonArraySign(t));
          } else if ("extension_error_code".equals(sName)) {
            reader.next();
            errors.add(constructExtensionErrorCode(reader.readText()));
          } else if ("ho_is_partial".equals(sName)) {
            reader.next();
            String isPartial = reader.readText();
            if (!Strings.isEmpty(isPartial)) {
              blockInfoAttributes.put("ho_is_partial", isPartial);
              blockInfos.put("ho_is_partial", isPartial);
            }
          } else if ("ho_is_error".equals(sName)) {
            reader.next();
            String isError = reader.readText();
            if (!Strings.isEmpty(isError)) {
              blockInfoAttributes.put("ho_is_error", isError);
              blockInfos.put("ho_is_error", isError);
            }
          } else if ("ho_execution_time".equals(sName)) {
            reader.next();
            String execTime = reader.readText();
            if (!Strings.isEmpty(execTime)) {
              blockInfoAttributes.put("ho_execution_time", execTime);
              blockInfos.put("ho_execution_time", execTime);
            }
            // set hoErrorMsg
          } else if ("ho_error_msg".equals(sName)) {
            reader.next();
            String errorMsg = reader.readText();
            if (!Strings.isEmpty(errorMsg)) {
              blockInfoAttributes.put("ho_error_msg", errorMsg);
              blockInfos.put("ho_error_msg", errorMsg);
            }
            // set hoDSName
          } else if ("ho_dsname".equals(sName)) {
            reader.next();
            String dsName = reader.readText();
            if (!Strings.isEmpty(dsName)) {
              blockInfoAttributes.put("ho_dsname", dsName);
              blockInfos.put("ho_dsname", dsName);
            }
            // set hoLastExecDate
          } else if ("ho_last_exec_date".equals(sName)) {
            reader.next();
            String lastExecDate = reader.readText();
            if (!Strings.isEmpty(lastExecDate)) {
              blockInfoAttributes.put("ho_last_exec_date", lastExecDate);
              blockInfos.put("ho_last_exec_date", lastExecDate);
            }
            // set hoLastExecTime
          } else if ("ho_last_exec_time".equals(sName)) {
            reader.next();
            String lastExecTime = reader.readText();
            if (!Strings.isEmpty(lastExecTime)) {
              blockInfoAttributes.put("ho_last_exec_time", lastExecTime);
              blockInfos.put("ho_last_exec_time", lastExecTime);
            }
            // set hoRowCount
          } else if ("ho_rowcount".equals(sName)) {
            reader.next();
            String rowCount = reader.readText();
            if (!Strings.isEmpty(rowCount)) {
              blockInfoAttributes.put("ho_rowcount", rowCount);
              blockInfos.put("ho_rowcount", rowCount);
            }
          }
        } else if (reader.getView().getAlerterInfo() == reader.getName()) {
          String alerterType = Strings.emptyForNull(reader.getAttributeValue("alerter-id"));
          if (alerterType.equals("track-change")) {
            String itemId = reader.getAttributeValue("item-id");

            if (!Strings.isEmpty(itemId)) {
              alerterValue += Integer.parseInt(itemId);
            }
          }
        }
      }//<<end if XmlEventTypes.START_ELEMENT == reader.getEventType()>>
      else if (XmlEventType.END_ELEMENT == reader.getEventType()
        && reader.getView().getBlockInfos() == reader.getName()) 
      {
        //Add trackdata if rows have changed
        if (0 < alerterValue) {
          blockInfoAttributes.put("trackdata", String.valueOf(alerterValue));
        }
        xContext.setBlockInfos(blockInfos);
        xContext.setBlockInfoAttributes(blockInfoAttributes);
        break;
      }
      reader.next();
    } while (reader.hasNext());//<<end while>>
    xContext.setErrors(errors);
  }

  /**
   * Write out the BlockInfos.
   * @param htmlGenerator        owner HtmlGenerator
   * @param writer               HtmlWriter to write to
   * @param xContext           XElementContext that contains the XElement information
   */
  static private void writeBlockInfos(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractXElementContext xContext) {
    Map<String, String> blockInfos = xContext.getBlockInfos();
    Map<String, String> blockInfoAttributes = xContext.getBlockInfoAttributes();

    for (Map.Entry<String, String> entry : blockInfoAttributes.entrySet()) {
      writer.attribute(entry.getKey(), entry.getValue());
    }

    String bid = xContext.getElementInfo().getBid();
    String href = xContext.getElementInfo().getIdRef(); //XElementReference
    if (Strings.isEmpty(href)) {
      href = bid;
    }
    writeChartBlockInfosMetaData(htmlGenerator, writer, bid, href, blockInfos);
  }

    
  /**
   *  It removes the enclosing brackets -- it is being called right after dataset_Raw_Errors is read.
   *  @param t string to strip brackets from.
   *  @return string without brackets
   */
  private static String removeJsonArraySign(String t) {

    if (t != null && t.startsWith("[") && t.endsWith("]") ){
      // brackets
      t = t.substring(1,t.length()-1);
    }
    return t;
  }

  private static final String JAVA_SCRIPT_LANGUAGE = "JavaScript1.2";

  /**
   * Escapes a value for use inside a double quoted JavaScript string literal
   * that is written in an inline script element.
   * @param s value to escape, may be null
   * @return the escaped value, or null if s is null
   */
  private static String escapeJsString(String s) {
    if (s == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '"': sb.append("\\\""); break;
        case '\\': sb.append("\\\\"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        default:
          if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\''
              || c == '\u2028' || c == '\u2029') {
            sb.append(String.format("\\u%04x", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }


  /**
   * Write out the JS block infos, this generates the addBlockInfos script.
   *
   * @param htmlGenerator owner HtmlGenerator
   * @param writer HtmlWriter to write to
   * @param bid   block id
   * @param href  block.getElementReferenceKey
   * @param blockInfos
   *
   */
  static private void writeChartBlockInfosMetaData(HtmlGenerator htmlGenerator,
                                                  HtmlWriter writer, final String bid,
                                                  final String href, final Map<String, String> blockInfos)
  {
    if(blockInfos.isEmpty()){
      return; //never write empty data
    }
  
    if (htmlGenerator.getContext().isWriteMetaDataJson()) 
    {    
      writer.startElement("script");
      writer.attribute("type", "text/javascript") ;
      writer.writeRaw("JSONDATA.addBlockInfos");
      writer.writeRaw("({");
      boolean valueOpen = !Strings.isEmpty(href) || !Strings.isEmpty(bid);
      if (!Strings.isEmpty(href)) {
        writer.writeRaw("\"bid\":\"");
        writer.writeRaw(escapeJsString(bid));
        writer.writeRaw("\",");
        writer.writeRaw("\"ref\":\"");
        writer.writeRaw(escapeJsString(href));
      } else if (!Strings.isEmpty(bid)) {
        writer.writeRaw("\"bid\":\"");
        writer.writeRaw(escapeJsString(bid));
      }
      final Set<String> keys = blockInfos.keySet();
      for (String blockInfoKey : keys) {
        final String blockInfoValue = blockInfos.get(blockInfoKey);
        if (valueOpen) {
          writer.writeRaw("\",");
        }
        valueOpen = true;
        writer.writeRaw("\"" + escapeJsString(blockInfoKey) + "\":\"");
        writer.writeRaw(escapeJsString(blockInfoValue));
      }
      writer.writeRaw("\"");
      writer.writeRaw("})");
      writer.endElement("script");
    }
    
    if(htmlGenerator.getContext().isReturnMetaData()) {
      com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo.BlockInfo binfo = new com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo.BlockInfo(bid, href);      
      final Set<String> keys = blockInfos.keySet();
      for (String blockInfoKey : keys) {
        binfo.getEntries().add(
            new com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo.BlockInfo.Entry(blockInfoKey,blockInfos.get(blockInfoKey)));
      } 
      htmlGenerator.getContext().getReturnInfo().getBlockInfos().add(binfo);
    }
  }
 
  /**
   * Write out the errors returned by the chart generation.
   * It creates json for errors if htmlGenerator initialization parameters
   * require generation of json errors.
   *
   * @param htmlGenerator        owner HtmlGenerator
   * @param writer               HtmlWriter to write to
   * @param href                 link to element
   * @param errors               List<String> contains errors  
   *
   */
  static private void writeChartErrors(HtmlGenerator htmlGenerator, HtmlWriter writer, String href, List<String> errors) {
    if(errors.size()==0){//never write empty data
      return; 
    }
    // JSON part
    if (htmlGenerator.getContext().isWriteMetaDataJson()) {
      writer.startElement("script");
      writer.attribute("type", 
                       "text/javascript") ;
      writer.attribute("language", 
                       JAVA_SCRIPT_LANGUAGE);
      StringBuilder jsonData = new StringBuilder() ; 
      jsonData.append("JSONDATA.addChartErrs");
      jsonData.append('(');      
      jsonData.append("{\"href\":\"" + escapeJsString(href) + "\",\"errors\":");
      jsonData.append(constructJsonArray(errors));
      jsonData.append("})");
      writer.writeRaw(jsonData.toString());
      writer.endElement("script");
    }        
    
    if(htmlGenerator.getContext().isReturnMetaData()) {
      HtmlGenerationInfo.ChartError chartError = new com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo.ChartError(href, errors);
      htmlGenerator.getContext().getReturnInfo().getChartErrors().add(chartError);
    }
  }
  
  /* Constructs errors as json string (array of json objects)
   * @param errors - list of error strings each is json object
   * @return json array of comma delimited json objects wrapped with brackets 
   */
  static private String constructJsonArray(final List<String> errors) {
    final StringBuilder sb = new StringBuilder();
    sb.append('[');
    boolean b = false;
    for (String error : errors) {
      if (b) {
        sb.append(',');
      } else {
        b = true;
      }
      sb.append(error);
    }
    sb.append(']');
    return sb.toString();
  }
  /**
   * Reads map xml node.
   *
   * @param reader  ReportOutputXmlReader to read from
   * @param xContext XElementContext that contains the chart information
   */
  static private void readChartMetaData(ReportOutputXmlReader reader, AbstractXElementContext xContext) {
    try {
      // new format
      final String cdata = reader.readTextElement(XMLTags.Namespace, "mapset");
      if (!Strings.isEmpty(cdata)) {
        xContext.setChartData(cdata);
      }
    }catch (XmlException e) {
      // Try to read the old format
      tryToReadOldFormatChartMetaData(reader, xContext);
    }    
  }  

  /**
   * Tries to read the chart meta data in old format (without cdata text element).
   *@param reader  ReportOutputXmlReader to read from
   *@param xContext XElementContext that contains the chart information
   */
  static private void tryToReadOldFormatChartMetaData(ReportOutputXmlReader reader, AbstractXElementContext xContext) {
    try {
      while (true) {
        if (XmlEventType.START_ELEMENT == reader.getEventType()
            && reader.getView().getMap() == reader.getName())
        {
          final String cdata = reader.readTextElement(XMLTags.Namespace, "map");
          if (!Strings.isEmpty(cdata)) {
            xContext.setChartData(cdata);
          }
        } 
        if (XmlEventType.END_ELEMENT == reader.getEventType()
            && reader.getView().getMapSet() == reader.getName()) 
        {
          break;    
        }
        reader.next();
      }//<<end while>>    
    } catch (XmlException e) {
      throw ExceptionBuilder.make(InvalidROException.class, e);
    }      
  }

  /**
   * Write out the JS map, this generates the addImgMap script.
   *
   * @param htmlGenerator  The htmlGenerator that will write map
   * @param writer         HtmlWriter to write to
   * @param href           link to image
   * @param cdata          String containing the content of map block
   *
   */
  static private void writeChartMetaData(HtmlGenerator htmlGenerator, HtmlWriter writer, String href, String cdata) {
    if (Strings.isEmpty(cdata)) {//never write empty data
      return;
    }
    if (htmlGenerator.getContext().isWriteMetaDataJson())
    {
      try {
        // Write out the map data
        writer.startElement("script");
        writer.attribute("type", "text/javascript") ;
        writer.attribute("language", JAVA_SCRIPT_LANGUAGE);
        StringBuilder jsonData = new StringBuilder() ; 
        jsonData.append("JSONDATA.addImgMap");
        jsonData.append('(');
        
        jsonData.append("{\"href\":\"" + escapeJsString(href) + "\",\"data\":");
        jsonData.append(cdata);        
        jsonData.append("})");
        writer.writeRaw(jsonData.toString());
        writer.endElement("script");
      }
      catch (HtmlException he) {
        LOGGER.log(Level.ERROR, "MetaDataDictionary.writeChartMetaData failed", he);
        throw ExceptionBuilder.make(AssertException.class, he);
      }
    }
    if(htmlGenerator.getContext().isReturnMetaData()) {
      com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo.ChartMap chartMap = new com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo.ChartMap(href, cdata);
      htmlGenerator.getContext().getReturnInfo().getChartMaps().add(chartMap);
    }
  }
  
    
 /*
  *  Turns a '|' separated list of error codes into comma separated json objects:
  *  {"eCvomServerError":"<code>"}
  */
 static final private  String JSON_ERROR_CODE_PROP = "eCvomServerError";
   static private String constructExtensionErrorCode(String errors) 
   {

    String quote = "\"";
    StringBuilder builder = new StringBuilder();
    StringTokenizer st = new StringTokenizer(errors,"|");
     
      while(st.hasMoreTokens()){
        if(builder.length()>1){
          builder.append(',');
        } 
        String errCode = st.nextToken();
        builder.append('{');
        builder.append(quote).append(JSON_ERROR_CODE_PROP).append(quote);
        builder.append(':');
        builder.append(quote).append(escapeJsString(errCode)).append(quote);
        builder.append('}');
      }
      
      return builder.toString();
 }
}
