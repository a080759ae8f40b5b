/*
 * Holds the string constants used when HTML is written from report output, grouped into three
 * nested classes: element names, attribute names, and attribute values or markup fragments.
 * GraphElement and HtmlGenerator use these constants instead of literals, so a change here changes
 * the markup every caller writes.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

public final class HTMLTags
{
   /**
    * Lowercase HTML element names passed to HtmlWriter.startElement and endElement; a start and
    * its matching end must use the same constant.
    */
   public static class Elements
   {
      public static final String Html = "html";

      public static final String Head = "head";
      public static final String Script = "script";
      public static final String Style = "style";

      public static final String Body = "body";

      public static final String Table = "table";
      public static final String Col = "col";
      public static final String Tr = "tr";
      public static final String Th = "th";
      public static final String Td = "td";

      public static final String Div = "div";
      public static final String Span = "span";

      public static final String Img = "img";

      public static final String Object = "object";
      public static final String A = "a";

      public static final String Map = "map";
      public static final String Area = "area";

      public static final String Meta = "meta";
   }

   /**
    * Attribute names for generated elements; besides standard HTML attributes they include
    * non-standard names that carry report data, such as idref, cmtid, comIds and trackdata.
    */
   public static class Attributes
   {
      public static final String Bid = "bid";
      /**
       * HtmlGenerator.writeIdrefRelative writes the element reference under this name, and
       * GraphElement reuses the same value as the image map name.
       */
      public static final String IdRef = "idref";
      public static final String Rh = "rh";
      public static final String Rw = "rw";
      public static final String Cinfo = "cinfo";
      public static final String Rinfo = "rinfo";
      public static final String IsSection = "isSection";
      public static final String Href = "href";

      public static final String Class = "class";
      public static final String Style = "style";
      public static final String Cellpadding = "cellpadding";
      public static final String Cellspacing = "cellspacing";

      public static final String Media = "media";

      public static final String Charset = "charset";
      public static final String Type = "type";

      public static final String CodeType = "codetype";
      public static final String Data = "data";
      public static final String BlobUrl = "blob_url";

      public static final String Language = "language";
      public static final String Name = "name";
      public static final String Width = "width";
      public static final String Height = "height";

      public static final String Cols = "cols";
      public static final String Scope = "scope";
      public static final String Colspan = "colspan";
      public static final String Rowspan = "rowspan";

      public static final String Border = "border";
      public static final String Src = "src";
      public static final String Usemap = "usemap";

      public static final String Shape = "shape";
      public static final String Coords = "coords";
      public static final String Alt = "alt";

      public static final String Align = "align";
      /**
       * Receives the summed track-change item ids that GraphElement collects for a graph.
       */
      public static final String TrackData = "trackdata";

      public static final String HttpEquiv = "http-equiv";
      public static final String Content = "content";

      public static final String Id = "id";
      public static final String PluginName = "plugin_name";
      public static final String PluginVersion = "plugin_version";
      @Deprecated
      public static final String RegionDefId = "regiondefid";
      @Deprecated
      public static final String RegionId = "regionid";
      public static final String IRef = "iref";
      public static final String Cid = "cid";
      public static final String Fold = "fold";
      public static final String R = "r";
      public static final String C = "c";
      public static final String Index = "index";
      public static final String Dir = "dir";
      public static final String Mid = "mid";
      public static final String Mpid = "mpid";
      public static final String Maid = "maid";
      public static final String Msign = "ms";
      public static final String PScale = "pscale";

      public static final String PartialDataSet = "partialdataset";
      public static final String Error = "error";
      public static final String Warning = "warning";
      public static final String ErrorMsgs = "errormsgs";
      public static final String Drill = "drill";
      public static final String Ret = "ret";
      public static final String Cmtid = "cmtid";
      /**
       * Written by writeIdrefRelative with the comment ids held in the element info, next to
       * cmtid.
       */
      public static final String Comids             = "comIds";

      /**
       * The ho_ names group attributes about a query: partial result, execution time, error state
       * and message, query text, last execution date and time, data source name and row count.
       */
      public static final String HOLQueryIsPartial       = "ho_is_partial";
      public static final String HOLQueryExecutionTime   = "ho_execution_time";
      public static final String HOLIsError              = "ho_is_error";
      public static final String HOLErrorMsg             = "ho_error_msg";
      public static final String HOLQueryStr             = "ho_query_str";
      public static final String HOLLastExecutionDate    = "ho_last_exec_date";
      public static final String HOLLastExecutionTime    = "ho_last_exec_time";
      public static final String HOLDataSourceName       = "ho_dsname";
      public static final String HOLRowCount             = "ho_rowcount";

      /**
       * These follow the HTML5 custom data attribute form, which browsers expose through an
       * element's dataset.
       */
      public static final String DataWidth       = "data-width";
      public static final String DataHeight      = "data-height";
      public static final String DataPx          = "data-px";
      public static final String DataPy          = "data-py";
      public static final String DataLastPx      = "data-lastpx";
      public static final String DataLastPy      = "data-lastpy";
      public static final String DataPageNumber  = "data-page";

      public static final String ERow  = "erow";
      public static final String ECol  = "ecol";
   }

   /**
    * Fixed attribute values and small markup fragments that the generators write.
    */
   public static class Values
   {
      public static final String Screen = "screen";
      public static final String Print = "print";

      public static final String TypeJavascript =  "text/javascript";
      public static final String LanguageJavascript = "JavaScript1.2";

      public static final String Col = "col";
      public static final String Row = "row";

      /**
       * NonBreakingSpace is an entity and BreakingSpace is a plain space; GraphElement writes both
       * through writeRaw, so the entity is not escaped a second time.
       */
      public static final String NonBreakingSpace = "&nbsp;";
      public static final String BreakingSpace = " ";

      public static final String DrillUpIconUrl = "images/drillUp.gif";

      /**
       * The three area shape values that GraphElement chooses between when it converts image map
       * areas.
       */
      public static final String Circ = "circ";
      public static final String Poly = "poly";
      public static final String Rect = "rect";

      public static final String Top = "top";
      public static final String Right = "right";

      /**
       * Prefix that turns a map name into a usemap reference.
       */
      public static final String Sharp = "#";

      public static final String Rtl = "rtl";

      public static final String DefaultPScale = "1";
      public static final String True = "true";

      /**
       * The Ret values are numeric codes, kept as strings, for the kind of element: table, table
       * header cell, table cell, free cell, chart and section.
       */
      public static final String RetTable = "0";
      public static final String RetTableCellHeader = "1";
      public static final String RetTableCell = "2";
      public static final String RetFreeCell = "3";
      public static final String RetChart = "4";
      public static final String RetSection = "5";

      public static final String PixelUnit = "px";
   }
}
