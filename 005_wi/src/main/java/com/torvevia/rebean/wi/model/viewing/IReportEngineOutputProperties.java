/*
 * Map from string keys to string values for report engine output settings, also marked
 * Instanciable. The constants name the dotted keys callers put into the map, and each constant
 * maps to a distinct key. The interface fixes only the keys; values are plain strings, so numbers
 * and flags must be formatted by the caller.
 */
package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.sdk.core.model.Instanciable;

import java.util.Map;

public interface IReportEngineOutputProperties extends Map<String, String>, Instanciable
{
  public static final String OUTPUT_FORMAT = "output.selected";
  public static final String CHART_OUTPUT_FORMAT = "chart.outputimage.format";
  public static final String OUTPUT_RESOLUTION = "output.dpi";
  public static final String PAGINATION_MODE = "mode.selected";
  public static final String DRILL_INFO = "drillmode";
  /**
   * Page size, orientation and margin keys share the "page.format." prefix; the unit of the string
   * values is not set here.
   */
  public static final String PAGE_WIDTH = "page.format.dimensions.width";
  public static final String PAGE_HEIGHT = "page.format.dimensions.height";
  public static final String PAGE_ORIENTATION = "page.format.orientation";
  public static final String PAGE_LEFT_MARGIN = "page.format.margin.left";
  public static final String PAGE_TOP_MARGIN = "page.format.margin.top";
  public static final String PAGE_RIGHT_MARGIN = "page.format.margin.right";
  public static final String PAGE_BOTTOM_MARGIN = "page.format.margin.bottom";
  public static final String PAGE_SCALING_FACTOR = "page.scaling.factor";
  public static final String PAGE_SCALING_TALL = "page.scaling.tall";
  public static final String PAGE_SCALING_WIDE = "page.scaling.wide";
  public static final String STRICT_NUMBERING = "page.numbering.scheme.strict";
  /**
   * The quick display padding and minimum size keys sit under "mode.web.page.", not under the
   * QUICK_DISPLAY wording of their constant names.
   */
  public static final String QUICK_DISPLAY_BOTTOM_PADDING = "mode.web.page.extra.padding.bottom";
  public static final String QUICK_DISPLAY_RIGHT_PADDING = "mode.web.page.extra.padding.right";
  public static final String QUICK_DISPLAY_MIN_PAGE_WIDTH = "mode.web.page.min.width";
  public static final String QUICK_DISPLAY_MIN_PAGE_HEIGHT = "mode.web.page.min.height";
  public static final String XML_OUTPUT_UNIT = "output.unit";
  /**
   * The key is spelled "optimised", unlike the constant name, so lookups with raw strings must use
   * that spelling.
   */
  public static final String XLS_OPTIMIZED = "output.format.xls.optimised";
  public static final String CSV_CHAR_DELIMITER = "output.format.csv.char.delimiter";
  public static final String CSV_COLUMN_SEPARATOR = "output.format.csv.column.separator";
  public static final String CSV_CHARSET = "output.format.csv.charset";
  /**
   * STYLES's key "output.format.xml.styledict" is a prefix of this key, but map lookups compare
   * whole keys, so the two settings never collide.
   */
  public static final String FONT_MAPPING = "output.format.xml.styledict.fontplatform";
  public static final String XML_ACCESSIBILITY = "output.format.xml.td.bandinfo";
  public static final String XML_BORDER_THICKNESS = "output.format.xml.option.style";

  /**
   * Deprecation only raises compile-time warnings; the key string still works in the map.
   */
  @Deprecated
  public static final String XML_CHART_AS_BLOB = "output.format.xml.chartasblob";

  @Deprecated
  public static final String XML_CHART_AS_DATA = "output.format.xml.chartasdata";
  public static final String XML_VALUE_MODE = "output.format.xml.valuemode";
  public static final String XML_INCLUDE_HEADER = "output.format.xml.include.header";
  public static final String XML_SCHEMA_LOCATION = "output.format.xml.schema.location";
  /**
   * Named XELEMENT, yet its key is under "output.format.xml."; the opposite holds for
   * XML_CHART_AS_XELEMENT below, whose key starts with "xelement.".
   */
  public static final String XELEMENT_ACCESSIBILITY = "output.format.xml.accessibility";
  public static final String STYLES = "output.format.xml.styledict";
  public static final String DATA_CONTEXTS = "output.format.xml.datacontext";
  public static final String XML_CHART_AS_XELEMENT = "xelement.xml.object";
  public static final String XELEMENT_IMAGEMAP = "xelement.xml.object.usemap";
  public static final String XELEMENT_COLORMAP = "xelement.xml.object.colormap";
  public static final String XELEMENT_OUTPUT_FORMAT = "xelement.xml.object.usersupportedformat";
  public static final String XELEMENT_DATA = "xelement.xml.data";
  public static final String XELEMENT_DEFINITION = "xelement.xml.definition";
  public static final String XELEMENT_IMAGEMAP_LIGHT = "xelement.xml.object.usemaplight";
  public static final String XELEMENT_PLUGIN_DESCRIPTION = "xelement.plugin.description";
  public static final String CUSTOM_ELEMENT_OUTPUT_FORMAT = "customelement.xml.object.usersupportedformat";
  /**
   * The key "source.selected" shares no words with the constant name, so search for the constant
   * rather than the string.
   */
  public static final String DATA_MODE = "source.selected";
  public static final String ELEMENT_DATA = "element.xml.data";
  public static final String PDF_SHOW_BOOKMARKS = "output.format.pdf.show.bookmarks";
  public static final String WIRE_FRAME = "output.format.wireframe";
}
