/*
 * Names the string keys of a serializable string-to-string map of report output settings, grouped
 * as output, chart, page format, quick display, XML and XElement options. Because the interface
 * extends Map<String, String>, an implementation is itself the map, and these constants serve as
 * keys for get and put. The interface declares no methods of its own.
 */
package com.torvevia.rebean.wi.server.requests;

import java.io.Serializable;
import java.util.Map;

public interface IReportEngineOutputProperties extends Map<String, String>, Serializable {

    // output format
    public static final String OUTPUT_FORMAT = "output.selected";

    // Chart property

    public static final String CHART_OUTPUT_FORMAT = "chart.outputimage.format";

    // output property

    public static final String OUTPUT_RESOLUTION = "output.dpi";
    
    // document pagination mode
    public static final String PAGINATION_MODE = "mode.selected";
    
    // font mapping 
    public static final String FONT_MAPPING = "output.format.xml.styledict.fontplatform";
    
    // page format
    public static final String PAGE_WIDTH = "page.format.dimensions.width";
    public static final String PAGE_HEIGHT = "page.format.dimensions.height"; 
    public static final String PAGE_ORIENTATION = "page.format.orientation";
       
    /**
     * Margins, like every value in this map, are strings, so numeric settings must be formatted as
     * text when put and parsed when read.
     */
    public static final String PAGE_LEFT_MARGIN = "page.format.margin.left";
    public static final String PAGE_TOP_MARGIN = "page.format.margin.top";
    public static final String PAGE_RIGHT_MARGIN = "page.format.margin.right";
    public static final String PAGE_BOTTOM_MARGIN = "page.format.margin.bottom";     
   
    public static final String PAGE_SCALING_FACTOR = "page.scaling.factor";
    public static final String PAGE_SCALING_TALL = "page.scaling.tall";
    public static final String PAGE_SCALING_WIDE = "page.scaling.wide";
       
    /**
     * All four quick display keys share the "mode.web.page" prefix rather than the "page.format"
     * prefix used for the page format keys.
     */
    public static final String QUICK_DISPLAY_BOTTOM_PADDING = "mode.web.page.extra.padding.bottom";
    public static final String QUICK_DISPLAY_RIGHT_PADDING = "mode.web.page.extra.padding.right";
    public static final String QUICK_DISPLAY_MIN_PAGE_WIDTH = "mode.web.page.min.width";
    public static final String QUICK_DISPLAY_MIN_PAGE_HEIGHT = "mode.web.page.min.height";
    
    // xml options
    public static final String XML_OUTPUT_UNIT = "output.unit";
    public static final String XML_ACCESSIBILITY = "output.format.xml.td.bandinfo";
    public static final String XML_BORDER_THICKNESS = "output.format.xml.option.style";
    public static final String XML_CHART_AS_BLOB = "output.format.xml.chartasblob";
    public static final String XML_CHART_AS_DATA = "output.format.xml.chartasdata";
    /**
     * Although grouped with the XML options, this key lies under the "output.format.xls" prefix
     * rather than the xml one.
     */
    public static final String XLS_OPTIMIZED = "output.format.xls.optimised";
    public static final String XML_VALUE_MODE = "output.format.xml.valuemode";
    public static final String XML_INCLUDE_HEADER = "output.format.xml.include.header";
    public static final String XML_SCHEMA_LOCATION = "output.format.xml.schema.location";
    /**
     * Its key begins with "xelement.xml.object", as the two XElement keys below do, rather than
     * with "output.format.xml".
     */
    public static final String XML_CHART_AS_XELEMENT = "xelement.xml.object";
    
    // XElement options
    public static final String XELEMENT_IMAGEMAP = "xelement.xml.object.usemap";
    public static final String XELEMENT_OUTPUT_FORMAT = "xelement.xml.object.usersupportedformat";
}
