/*
 * String fragments and two numeric or selector constants that the HTML view joins into CSS text.
 * Attributes holds property names that already end in ':' (with two border prefixes that take a
 * suffix), Values holds keywords and complete declarations, and Constant holds a line-height
 * factor and a selector. CssStyleDictionary concatenates an Attributes entry, one or more Values
 * entries and a separator such as ';' to form each declaration.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

@SuppressWarnings("squid:S1118")
public final class CssTags
{
    /**
     * Property names end with ':' so a value can follow directly. Anchor is a selector prefix that
     * is followed by a pseudo-class name from Values.
     */
    public static class Attributes
    {
        public static final String TextDecoration = "text-decoration:";
        public static final String Anchor = "a:";
        public static final String VerticalAlign = "vertical-align:";
        public static final String TextAlign = "text-align:";
        public static final String BackgroundColor = "background-color:";
        public static final String BackgroundImage = "background-image:";
        public static final String BackgroundRepeat = "background-repeat:";
        public static final String BackgroundSize = "background-size:";
        public static final String BackgroundPosition = "background-position:";
        public static final String Color = "color:";
        public static final String Font = "font:";
        /**
         * These two carry no colon. Borders is followed by ':' or a sub-property such as
         * "-width:", while BorderMinus takes a side name, e.g. "border-" + "top".
         */
        public static final String Borders = "border";
        public static final String BorderMinus = "border-";
        public static final String LineHeight = "line-height:";
        public static final String Top = "top:";
        public static final String Left_ltr = "left:";
        public static final String Right_ltr = "right:";
        public static final String Height = "height:";
        public static final String MaxHeight = "max-height:";
        public static final String Width = "width:";
        public static final String MaxWidth = "max-width:";
        public static final String Padding = "padding:";
        public static final String PaddingLeft = "padding-left:";
        public static final String PaddingRight = "padding-right:";
        public static final String PaddingTop = "padding-top:";
        public static final String MarginLeft = "margin-left:";
        public static final String MarginRight = "margin-right:";
        public static final String MarginTop = "margin-top:";
        public static final String Float = "float:";
        public static final String BorderSpacing = "border-spacing:";
    }
    /**
     * Link, Visited, Active and Hover serve both as the expected state attribute values and as the
     * pseudo-class names written after "a:".
     */
    public static class Values
    {
        public static final String Normal = "normal";
        public static final String Bold = "bold";
        public static final String Italic = "italic";
        public static final String None = "none";
        public static final String Underline = "underline";
        public static final String LineThrough = "line-through";
        public static final String Link = "link";
        public static final String Visited = "visited";
        public static final String Active = "active";
        public static final String Hover = "hover";
        public static final String NoRepeat = "no-repeat";
        public static final String Repeat = "repeat";
        public static final String RepeatX = "repeat-x";
        public static final String RepeatY = "repeat-y";
        /**
         * Opens the url function; the caller writes the address and closes it with ");".
         */
        public static final String Url = "url(";
        public static final String BackGroundAlignCenter = "center";
        public static final String BackGroundAlignTop = "top";
        public static final String BackGroundAlignBottom = "bottom";
        public static final String BackGroundAlignLeft = "left";
        public static final String BackGroundAlignRight = "right";
        /**
         * From here to DisplayTableCell, each entry is a complete declaration ending with ';',
         * ready to place inside a rule body.
         */
        public static final String TableLayoutFixed = "table-layout:fixed;";
        public static final String TextAlignLeft = "text-align:left;";
        public static final String TextAlignRight = "text-align:right;";
        public static final String TextDecorationUnderline = "text-decoration:underline;";
        public static final String PositionAbsolute = "position:absolute;";
        public static final String PositionRelative = "position:relative;";
        public static final String PositionNone = "";
        public static final String BorderCollapse = "border-collapse:collapse;";
        public static final String VerticalAlignInherit = "vertical-align:inherit;";
        public static final String NoWrapText = "white-space:nowrap;";
        public static final String NoPadding = "padding:0px;";
        public static final String DisplayInlinBlock = "display:inline-block;";
        public static final String DisplayBlock = "display:block;";
        public static final String OverflowHidden = "overflow:hidden;";
        public static final String OverflowScroll = "overflow:scroll;";
        public static final String DisplayTable = "display:table;";
        public static final String DisplayTableCell = "display:table-cell;";
        /**
         * PxSemicolon ends a width declaration, while PxSpace separates a width from the next
         * shorthand part, e.g. "3" + PxSpace + "double".
         */
        public static final String PxSemicolon = "px;";
        public static final String PxSpace = "px ";
        public static final String Up = "up";
        public static final String Down = "down";
        public static final String By = "by";
        public static final String TdNoBackgroundImage = "td{background-image:none;}";
        public static final String ThNoBackgroundImage = "th{background-image:none;}";
        /**
         * Unlike the BackGroundAlign values, these three include a trailing ';'.
         */
        public static final String middle = "middle;";
        public static final String left = "left;";
        public static final String right = "right;";
        public static final String FloatRight = "float:right;";
    }
    public static class Constant
    {
        /**
         * Multiplier from font size to line height, rounded half-up, e.g. 13px gives 16px.
         */
        public static final double LeadingByPercentage = 1.2;
        /**
         * Written once with an empty "{}" body after the utility classes.
         */
        public static final String ClassSelectorForZoom = "div#pageContainer";
    }
}
