/*
 * Collects the fixed strings used as XML element names, attribute names and attribute values into
 * nested static holder classes, with drill values and metadata names kept in their own nested
 * groups. Apart from Namespace, every field is a static final String initialized from a literal.
 * That makes it a compile-time constant, which the Java compiler copies into each class that reads
 * it, so after changing a value you must recompile all callers or they keep the old string.
 * Several constants share one string, so a comparison made through either name matches the same
 * text.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

/**
 * Final, so it cannot be subclassed, but it still has the implicit public constructor; every
 * member is static and needs no instance.
 */
public final class XMLTags
{
	/**
	 * Null is not a Java constant expression, so this field, unlike the others, is read at run
	 * time rather than copied into callers; any code that uses it gets null, not a string.
	 */
	public static final String Namespace = null;

	/**
	 * Element tag names. Comparisons of XML names are case-sensitive, so each value must keep its
	 * exact spelling, including the underscore in page_element and the hyphens in block-infos and
	 * alerter-info.
	 */
	public static class Elements
	{
		public static final String Document = "document";

		public static final String Media = "media";

		public static final String Property = "property";

		public static final String Report = "report";

		public static final String Page = "page";

		public static final String PageElement = "page_element";

		public static final String Bag = "bag";

		public static final String Styledict = "styledict";

		public static final String Style = "style";

		public static final String Font = "font";

		public static final String Border = "border";

		public static final String Background = "background";

		public static final String Hlinkcolor = "hlinkcolor";

		public static final String Valign = "valign";

		public static final String Halign = "halign";

		public static final String Table = "table";

		public static final String Col = "col";

		public static final String Tr = "tr";

		public static final String Td = "td";

		public static final String Cell = "cell";

		public static final String Ct = "ct";

		public static final String Graph = "graph";

		public static final String XElement = "xelement";

		public static final String XElementInfos = "xelementinfos";

		public static final String xelementinfo = "xelementinfo";

		public static final String colormap = "colormap";

		public static final String datacontext = "datacontext";

		public static final String dccontext = "dccontext";

		public static final String Blob = "blob";

		/**
		 * Object and Map share their simple names with java.lang.Object and java.util.Map. Where a
		 * simple name inside this class could mean either a variable or a type, Java picks the
		 * field, so write the type's qualified name there.
		 */
		public static final String Object = "object";

		public static final String Map = "map";

		public static final String MapSet = "mapset";

		public static final String Area = "area";

		public static final String BlockInfos = "block-infos";

		public static final String AlerterInfo = "alerter-info";

		public static final String PVal = "pval";
	}

	/**
	 * Attribute names. Some strings also appear in other groups: style is in Elements too, and
	 * fold, h and w are in MetaData.Attributes, so the same text can be an element name in one
	 * place and an attribute name in another.
	 */
	public static class Attributes
	{
		public static final String Name = "name";

		public static final String Bid = "bid";

		public static final String Ref = "ref";

		public static final String Rh = "rh";

		public static final String Rw = "rw";

		public static final String Cinfo = "cinfo";

		public static final String Rinfo = "rinfo";

		public static final String Sid = "sid";

		public static final String Parent = "parent";

		public static final String Italic = "italic";

		public static final String Bold = "bold";

		public static final String Size = "size";

		public static final String Rgb = "rgb";

		public static final String Face = "face";

		public static final String Strike = "strike";

		public static final String Underline = "underline";

		public static final String State = "state";

		public static final String Value = "value";

		public static final String Thick = "thick";

		public static final String Side = "side";

		public static final String Url = "url";

		/**
		 * Type and ObjectType (below) hold the same string, type, so both names refer to one
		 * attribute; changing only one of them would split them apart.
		 */
		public static final String Type = "type";

		public static final String PScale = "pscale";

		public static final String ObjectType = "type";

		public static final String Style = "style";

		public static final String X = "x";

		public static final String Y = "y";

		/**
		 * Height, Width and the four clip names map to short strings. Each clip value is a c
		 * placed before the matching x, y, h or w.
		 */
		public static final String Height = "h";

		public static final String Width = "w";

		public static final String XClip = "cx";

		public static final String YClip = "cy";

		public static final String HeightClip = "ch";

		public static final String WidthClip = "cw";

		public static final String Padding = "pad";

		public static final String Class = "class";

		public static final String NbCol = "nbcol";

		public static final String NbRow = "nbrow";

		public static final String Spacing = "spacing";

		public static final String VType = "vtype";

		public static final String HType = "htype";

		public static final String ColSpan = "colspan";

		public static final String RowSpan = "rowspan";

		public static final String What = "what";

		public static final String BorderThickness = "bt";

		public static final String ItemId = "item-id";

		public static final String AlerterId = "alerter-id";

		public static final String PixelWidth = "pixel_width";

		public static final String PixelHeight = "pixel_height";

		public static final String Key = "key";

		public static final String BlobKey = "blobkey";

		public static final String Shape = "shape";

		public static final String Coords = "coords";

		public static final String Alt = "alt";

		public static final String PluginName = "plugin_name";

		public static final String PluginVersion = "plugin_version";

		/**
		 * RegionDefId keeps upper-case letters in its value, while RegionId is all lower case.
		 * Because XML names are case-sensitive, each must be matched exactly as written.
		 */
		public static final String RegionDefId = "regionDefId";

		public static final String RegionId = "regionid";

		public static final String IRef = "iref";

		public static final String Fold = "fold";

		public static final String Cid = "cid";

		public static final String R = "r";

		public static final String Rid = "rid";

		public static final String C = "c";

		public static final String Index = "index";

		public static final String Mid = "mid";

		public static final String Mpid = "mpid";

		public static final String Maid = "maid";

		public static final String Msign = "msign";

		public static final String Mindent = "mindent";

		public static final String Mrow = "mrow";

		public static final String VOverflow = "voverflow";

		public static final String HOverflow = "hoverflow";

		public static final String SubType = "subtype";

		public static final String Dir = "dir";

		public static final String ERow = "erow";

		public static final String ECol = "ecol";

		public static final String LastPage = "lastpage";

		public static final String Px = "px";

		public static final String Py = "py";

		public static final String LastPx = "lastpx";

		public static final String LastPy = "lastpy";

		public static final String Num = "num";

		public static final String Format = "format";

		/**
		 * The value comIds has an upper-case I, unlike the field name Comids; comparisons see only
		 * the string, not the field name.
		 */
		public static final String Comids = "comIds";
	}

	/**
	 * Attribute values and other literal strings, grouped loosely under the block comments below.
	 */
	public static class Values
	{
		public static final String DrillMode = "drillmode";

		public static final String True = "true";

		public static final String Yes = "yes";

		public static final String All = "all";

		public static final String Top = "top";

		public static final String Left = "left";

		public static final String Right = "right";

		public static final String Bottom = "bottom";

		public static final String Center = "center";

		public static final String Middle = "middle";

		public static final String Plain = "plain";

		public static final String None = "none";

		public static final String Visited = "visited";

		public static final String Link = "link";

		public static final String Active = "active";

		public static final String Hover = "hover";

		public static final String Default = "default";

		public static final String Box = "box";

		public static final String Tile = "tile";

		public static final String Htile = "htile";

		public static final String Vtile = "vtile";

		public static final String Stretch = "stretch";

		public static final String BoimgProtocol = "boimg://";

		public static final String BoresProtocol = "bores://";

		public static final String BoBlobProtocol = "boblob://";

		/**
		 * Same string as Middle above, so comparing with either name matches the same value.
		 */
		public static final String BackgroundValignCenter = "middle";

		/*
		 * Page element names
		 */
		public static final String Section = "section";

		public static final String Header = "header";

		public static final String Body = "body";

		public static final String Footer = "footer";

		/*
		 * Xelements datas url
		 */
		public static final String UrlPic = "urlpic";

		public static final String WebLink = "weblink";

		public static final String Html = "html";

		public static final String Circle = "circle";

		public static final String Poly = "poly";

		public static final String Rect = "rect";

		public static final String MediaTypeImage = "image";

		public static final String MediaTypeApp = "application";

		public static final String TrackChange = "track-change";

		/**
		 * Stored as one-character Strings rather than char values, so compare them with equals; ==
		 * fails for equal strings built at run time.
		 */
		public static final String SignCollapsed = "+";

		public static final String SignExpanded = "-";

		public static final String SignNoDescendant = ".";

		public static final String HierSignSize = "hier-sign-size";

		/*
		 * Text to Right-to-left
		 */
		public static final String Rtl = "rtl";
	}

	/**
	 * Drill values live in their own nested Values class. Refer to them as Drill.Values, because
	 * the top-level Values also defines Yes with the same string.
	 */
	public static class Drill
	{
		public static class Values
		{
			public static final String Down = "down";

			public static final String Up = "up";

			public static final String By = "by";

			public static final String In = "in";

			public static final String Out = "out";

			public static final String Yes = "yes";

			public static final String No = "no";

			public static final String DrillContext = "drill_context";

			public static final String DrillUpArrow = "drill_up_arrow";
		}
	}

	/**
	 * Split like the outer class into Elements, Attributes and Values. These nested classes share
	 * simple names with the outer groups, so an import must pick the intended one.
	 */
	public static class MetaData
	{
		public static class Elements
		{
			public static final String CBand = "cband";

			public static final String RBand = "rband";

			public static final String CCtx = "cctx";

			public static final String RCtx = "rctx";

			public static final String MetaData = "metadata";

			public static final String PageDrill = "rep_drill";

			public static final String freezeinfos = "freezeinfos";

			/**
			 * CDataStart and CDataEnd are the XML CDATA section delimiters, not element names.
			 * Text placed between them must not itself contain ]]>, which XML does not allow
			 * inside a CDATA section.
			 */
			public static final String CDataStart = "<![CDATA[";

			public static final String CDataEnd = "]]>";
		}

		public static class Attributes
		{
			public static final String Id = "id";

			public static final String Bg = "bg";

			public static final String Ed = "ed";

			/**
			 * H and W give the same strings as Attributes.Height and Attributes.Width, and Fold
			 * below matches Attributes.Fold.
			 */
			public static final String H = "h";

			public static final String Hdh = "hdh";

			public static final String Fth = "fth";

			public static final String W = "w";

			public static final String Fold = "fold";

			public static final String Foldable = "foldable";

			public static final String Hd = "hd";

			public static final String Hdw = "hdw";

			public static final String Oc = "oc";

			public static final String Ft = "ft";

			public static final String Ftw = "ftw";

			public static final String DataPath = "datapath";

			public static final String FreezeVerticalHeader = "freeze_vertical_header";

			public static final String FreezeHorizontalHeader = "freeze_horizontal_header";

			public static final String FreezeColumnNumber = "freeze_column_number";

			public static final String FreezeRowNumber = "freeze_row_number";
		}

		/**
		 * Keys that live under metadata. The HOL group shares the ho_ prefix, while the dataset
		 * keys include the mixed-case dataset_Raw_Errors, which must be matched exactly.
		 */
		public static class Values
		{
			public static final String DataSetPartial = "dataset_is_partial";

			public static final String XElementFailed = "xelement_failed";

			public static final String DataSetImprovable = "dataset_is_improvable";

			public static final String DataSetRawErrors = "dataset_Raw_Errors";

			// Extension errors
			public static final String ExtensionErrorCode = "extension_error_code";

			/**
			 * The field is named Message but its value ends in label; only the value takes part in
			 * comparisons.
			 */
			public static final String ExtensionErrorMessage = "extension_error_label";

			// Hierarchical OLAP

			public static final String HOLQueryIsPartial = "ho_is_partial"; // Boolean

			public static final String HOLQueryExecutionTime = "ho_execution_time"; // timer

			public static final String HOLIsError = "ho_is_error"; // Boolean

			public static final String HOLErrorMsg = "ho_error_msg";

			public static final String HOLQueryStr = "ho_query_str";

			public static final String HOLLastExecutionDate = "ho_last_exec_date";

			public static final String HOLLastExecutionTime = "ho_last_exec_time";

			public static final String HOLDataSourceName = "ho_dsname";

			public static final String HOLRowCount = "ho_rowcount";
		}
	}
}
