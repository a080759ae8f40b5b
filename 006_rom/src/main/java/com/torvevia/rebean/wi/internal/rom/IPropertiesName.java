/*
 * Holds the string keys that name properties, so callers refer to a constant instead of repeating
 * a literal. These are plain strings of the kind the by-name methods of IProperties take. No two
 * constants here share a value, so each key string belongs to exactly one constant. A new key
 * should stay distinct from every existing one.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IPropertiesName {

	/**
	 * Fields of an interface are implicitly public, static and final, so these modifiers add
	 * nothing. Each value is a compile-time constant that javac inlines into calling classes, so
	 * changing a value means recompiling those callers.
	 */
	public final static String STYLESHEET = "stylesheet";
	public final static String DESCRIPTION = "description";
	public final static String WIDTH = "width";
	public final static String HEIGHT = "height";
	public final static String PAGE = "page";
	public final static String ALERTERS = "alerters";
	public final static String BOOKMARK = "bookmark";
	public final static String HIDE = "hide";
	public final static String ENABLE = "enable";
	/**
	 * The key shortens the constant's wording: MINIMAL_HEIGHT maps to min-height and MINIMAL_WIDTH
	 * to min-width. Both are separate from the struct-min-height and struct-min-width keys further
	 * down.
	 */
	public final static String MINIMAL_HEIGHT = "min-height";
	public final static String MINIMAL_WIDTH = "min-width";
	/**
	 * Attachment keys come in horizontal and vertical pairs, each with a target key and a type
	 * key, and the h- and v- forms differ only by that prefix.
	 */
	public final static String H_ATTACH_TO = "h-attach-to";
	public final static String H_ATTACH_TYPE = "h-attach-type";
	public final static String V_ATTACH_TO = "v-attach-to";
	public final static String V_ATTACH_TYPE = "v-attach-type";
	/**
	 * Position and span use four separate keys: col and colspan, row and rowspan.
	 */
	public final static String COL = "col";
	public final static String COLSPAN = "colspan";
	public final static String ROW = "row";
	public final static String ROWSPAN = "rowspan";
	/**
	 * The three duplicate-info keys are shortened in their strings: dup-type, dup-h-break and
	 * dup-v-break.
	 */
	public final static String BREAK_DUPLICATE_INFO_TYPE = "dup-type";
	public final static String HORIZONTAL_BREAK_DUPLICATE_INFO = "dup-h-break";
	public final static String VERTICAL_BREAK_DUPLICATE_INFO = "dup-v-break";
	public final static String X = "x";
	public final static String Y = "y";
	/**
	 * The key h-align is separate from text-align and from the default-*-h-align family below.
	 * Likewise, v-align is separate from text-v-align and the default-*-v-align family.
	 */
	public final static String HORIZONTAL_ALIGN = "h-align";
	public final static String VERTICAL_ALIGN = "v-align";
	public final static String NEVER_ALTERNATE = "never-alternate";
	public final static String H_EVERYPAGE = "h-everypage";
	public final static String STRUCT_MIN_WIDTH = "struct-min-width";
	public final static String STRUCT_MIN_HEIGHT = "struct-min-height";
	public final static String CELL_FORMATNUMBER = "cell-formatnumber";
	public final static String CELL_WHAT = "cell-what";
	public final static String H_SPACING = "h-spacing";
	public final static String V_SPACING = "v-spacing";
	/**
	 * The break-newpage and break-onepage keys differ from the h-newpage, h-onepage, v-newpage and
	 * v-onepage keys declared further down.
	 */
	public final static String BREAK_NEWPAGE = "break-newpage";
	public final static String BREAK_ONEPAGE = "break-onepage";
	/**
	 * Only the Java name is abbreviated; the key itself is spelled out as
	 * alternate-style-frequency.
	 */
	public final static String ALT_STYLE_FREQ = "alternate-style-frequency";
	public final static String PARENT_STYLE = "parent-style";
	public final static String ENABLE_ALT_STYLE = "enable-alt-style";
	public final static String CONTENT = "content";

	// visibility state
	public final static String FOLD_ENABLE_HIDE = "fold-enable-hide";
	public final static String FOLD_HIDE = "fold-hide";
	public final static String FOLD = "fold";
	public final static String FOLD_EXCLUDE_LIST = "fold-exclude-list";

	/**
	 * Page layout is split into separate keys: two for the dimensions, four margins, name and
	 * orientation under page-format-, two page-records- keys, and factor, tall and wide under
	 * page-scaling-.
	 */
	public final static String PAGE_FORMAT_DIMENSION_HEIGHT = "page-format-dimension-height";
	public final static String PAGE_FORMAT_DIMENSION_WIDTH = "page-format-dimension-width";
	public final static String PAGE_FORMAT_MARGIN_BOTTOM = "page-format-margin-bottom";
	public final static String PAGE_FORMAT_MARGIN_LEFT = "page-format-margin-left";
	public final static String PAGE_FORMAT_MARGIN_RIGHT = "page-format-margin-right";
	public final static String PAGE_FORMAT_MARGIN_TOP = "page-format-margin-top";
	public final static String PAGE_FORMAT_NAME = "page-format-name";
	public final static String PAGE_FORMAT_ORIENTATION = "page-format-orientation";
	public final static String PAGE_RECORDS_HORIZONTAL = "page-records-horizontal";
	public final static String PAGE_RECORDS_VERTICAL = "page-records-vertical";
	public final static String PAGE_SCALING_FACTOR = "page-scaling-factor";
	public final static String PAGE_SCALING_TALL = "page-scaling-tall";
	public final static String PAGE_SCALING_WIDE = "page-scaling-wide";
	public final static String PAGE_TARGET_MODE = "page-target-mode";
	public final static String NAME = "name";
	public final static String STYLE = "style";
	public final static String AUTOFIT_WIDTH = "autofit-width";
	public final static String PADDING_LEFT = "padding-left";
	public final static String PADDING_RIGHT = "padding-right";
	public final static String H_NEWPAGE = "h-newpage";
	public final static String H_ONEPAGE = "h-onepage";
	public final static String AUTOFIT_HEIGHT = "autofit-height";
	public final static String PADDING_BOTTOM = "padding-bottom";
	public final static String PADDING_TOP = "padding-top";
	public final static String V_NEWPAGE = "v-newpage";
	public final static String V_ONEPAGE = "v-onepage";
	public final static String CLIENT_ID = "client-id";

	public final static String LINK_COLOR = "link-color";
	public final static String ACTIVE_COLOR = "active-color";
	public final static String HOVER_COLOR = "hover-color";
	public final static String VISITED_COLOR = "visited-color";
	public final static String BACKGROUND_FILL = "background-fill";
	public final static String BACKGROUND_COLOR = "background-color";
	public final static String BACKGROUND_IMAGE = "background-image";
	public final static String BACKGROUND_TYPE = "background-type";
	public final static String BACKGROUND_INNER_HEIGHT = "background-inner-height";
	public final static String BACKGROUND_INNER_WIDTH = "background-inner-width";
	public final static String BACKGROUND_H_ALIGN = "background-h-align";
	public final static String BACKGROUND_V_ALIGN = "background-v-align";
	public final static String BACKGROUND_NAME = "background-name";
	/**
	 * Border keys follow the pattern border-<side>-<aspect>. The sides are bottom, left, right and
	 * top, and the aspects are color, style and width, giving twelve keys in all.
	 */
	public final static String BORDER_BOTTOM_COLOR = "border-bottom-color";
	public final static String BORDER_BOTTOM_STYLE = "border-bottom-style";
	public final static String BORDER_BOTTOM_WIDTH = "border-bottom-width";
	public final static String BORDER_LEFT_COLOR = "border-left-color";
	public final static String BORDER_LEFT_STYLE = "border-left-style";
	public final static String BORDER_LEFT_WIDTH = "border-left-width";
	public final static String BORDER_RIGHT_COLOR = "border-right-color";
	public final static String BORDER_RIGHT_STYLE = "border-right-style";
	public final static String BORDER_RIGHT_WIDTH = "border-right-width";
	public final static String BORDER_TOP_COLOR = "border-top-color";
	public final static String BORDER_TOP_STYLE = "border-top-style";
	public final static String BORDER_TOP_WIDTH = "border-top-width";
	public final static String COLOR = "color";
	/**
	 * Default alignment keys follow the pattern default-<kind>-<h or v>-align. The kinds are date,
	 * hierarchy, numeric and text, giving eight keys in all.
	 */
	public final static String DEFAULT_DATE_H_ALIGN = "default-date-h-align";
	public final static String DEFAULT_HIERARCHY_H_ALIGN = "default-hierarchy-h-align";
	public final static String DEFAULT_NUMERIC_H_ALIGN = "default-numeric-h-align";
	public final static String DEFAULT_TEXT_H_ALIGN = "default-text-h-align";
	public final static String DEFAULT_DATE_V_ALIGN = "default-date-v-align";
	public final static String DEFAULT_HIERARCHY_V_ALIGN = "default-hierarchy-v-align";
	public final static String DEFAULT_NUMERIC_V_ALIGN = "default-numeric-v-align";
	public final static String DEFAULT_TEXT_V_ALIGN = "default-text-v-align";
	public final static String FONT_FAMILY = "font-family";
	public final static String FONT_ORIENTATION = "font-orientation";
	public final static String FONT_SIZE = "font-size";
	public final static String FONT_STYLE_ITALIC = "font-style-italic";
	public final static String FONT_WEIGHT_BOLD = "font-weight-bold";
	public final static String FOREIGN_OBJECT = "foreign-object";
	/**
	 * TEXT_H_ALIGN maps to text-align, without an h- part, while TEXT_V_ALIGN maps to
	 * text-v-align. A lookup by the string text-h-align therefore matches neither constant.
	 */
	public final static String TEXT_H_ALIGN = "text-align";
	public final static String TEXT_DECORATION_LINE_THROUGH = "text-decoration-line-through";
	public final static String TEXT_DECORATION_UNDERLINE = "text-decoration-underline";
	public final static String TEXT_V_ALIGN = "text-v-align";
	public final static String TEXT_WRAP = "text-wrap";
	public final static String V_EVERYPAGE = "v-everypage";
	public final static String CLASS = "class";
	public final static String OVERFLOW_X = "overflow-x";
	public final static String OVERFLOW_Y = "overflow-y";
	/**
	 * Freezing uses four keys: vertical and horizontal header flags, plus a column number and a
	 * row number.
	 */
	public final static String FREEZE_VERTICAL_HEADER = "freeze-vertical-header";
	public final static String FREEZE_HORIZONTAL_HEADER = "freeze-horizontal-header";
	public final static String FREEZE_COLUMN_NUMBER = "freeze-column-number";
	public final static String FREEZE_ROW_NUMBER = "freeze-row-number";
	public final static String SUBTYPE = "subtype";

	public final static String READING_DIRECTION = "reading-direction";

	public final static String HIGHEST_ID = "highest-id";
}
