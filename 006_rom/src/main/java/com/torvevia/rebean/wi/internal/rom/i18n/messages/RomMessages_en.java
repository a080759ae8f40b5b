/*
 * Supplies English description texts for report-element properties as a fixed table of key and
 * text pairs. The table is built once into a static array when the class is initialized. The
 * class's only method, an override of getContents declared by RomMessages, hands that array out.
 * Every key has the form "propertyDescription" followed by a property name, so describing a new
 * property means adding one row whose key follows that form. The _en suffix on the class name
 * follows the locale-suffix naming convention of Java resource bundles.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * English-language variant of RomMessages. It holds no instance state and has no constructor of
 * its own, and its only behaviour is returning the static table below.
 */
public class RomMessages_en extends RomMessages
{
   /**
    * Each inner array is one row of exactly two elements: the key string first and the English
    * text second. For example, the row for "propertyDescriptionFontSize" pairs that key with "Size
    * of the displayed font". Some keys share a stem and differ only in a direction or side, such
    * as the Top, Bottom, Left and Right border and padding rows, or the H and V paging rows. Each
    * of those keys needs its own row, because the table holds only literal keys and no pattern. In
    * the propertyDescriptionEnableAltStyle text, the doubled backslash means the stored string
    * holds a backslash followed by the letter n, not a line break. That same text uses escaped
    * double quotes to embed the values "NO", "STANDARD" and "LOCAL". A text edit that adds quotes
    * or backslashes needs the same escaping, or the literal will change or fail to compile.
    */
   private static final Object[][] CONTENTS = new Object[][]
   {
      { "propertyDescriptionActiveColor", "Color of hyperlinks when they have been activated" },
      { "propertyDescriptionAlerters", "List of associated alerters identifiers" },
      { "propertyDescriptionAltStyleFreq", "Frequency of application of alternate style" },
      { "propertyDescriptionAutofitHeight", "Specifies whether the height of the element can be adjusted to fit its content" },
      { "propertyDescriptionAutofitWidth", "Specifies whether the width of the element can be adjusted to fit its content" },
      { "propertyDescriptionBackgroudColor", "Color to display in background" },
      { "propertyDescriptionBackgroudFill", "Describes what will be displayed in background" },
      { "propertyDescriptionBackgroudHAlign", "Horizontal position of the background image" },
      { "propertyDescriptionBackgroudImage", "Image to display in background" },
      { "propertyDescriptionBackgroudInnerHeight", "Inner height of background" },
      { "propertyDescriptionBackgroudInnerWidth", "Inner width of background" },
      { "propertyDescriptionBackgroudName", "Name of background" },
      { "propertyDescriptionBackgroudType", "Determines how the background image will be laid out or repeated" },
      { "propertyDescriptionBackgroudVAlign", "Vertical position of the background image" },
      { "propertyDescriptionBookmark", "Specifies whether the element will be bookmarked" },
      { "propertyDescriptionBorderBottomColor", "Color of an element bottom border" },
      { "propertyDescriptionBorderBottomStyle", "Style of an element bottom border" },
      { "propertyDescriptionBorderBottomWidth", "Width of an element bottom border" },
      { "propertyDescriptionBorderLeftColor", "Color of an element left border" },
      { "propertyDescriptionBorderLeftStyle", "Style of an element left border" },
      { "propertyDescriptionBorderLeftWidth", "Width of an element left border" },
      { "propertyDescriptionBorderRightColor", "Color of an element right border" },
      { "propertyDescriptionBorderRightStyle", "Style of an element right border" },
      { "propertyDescriptionBorderRightWidth", "Width of an element right border" },
      { "propertyDescriptionBorderTopColor", "Color of an element top border" },
      { "propertyDescriptionBorderTopStyle", "Style of an element top border" },
      { "propertyDescriptionBorderTopWidth", "Width of an element top border" },
      { "propertyDescriptionBreakDuplicateInfoType", "How repeated values (of breaks) are processed" },
      { "propertyDescriptionBreakNewPage", "Indicates whether the break must start on a new page" },
      { "propertyDescriptionBreakOnePage", "Indicates whether the break should be fitted on one page" },
      { "propertyDescriptionCellFormatNumber", "Number format" },
      { "propertyDescriptionCellWhat", "What is the content" },
      { "propertyDescriptionClass", "CSS class. A blank separated list of names" },
      { "propertyDescriptionClientId", "CVOM identifier" },
      { "propertyDescriptionCol", "Index of the column in which the element is placed. This is used when the element belongs to a layout container." },
      { "propertyDescriptionColor", "Foreground color" },
      { "propertyDescriptionColSpan", "How many columns the element will span when it belongs to a layout container" },
      { "propertyDescriptionContent", "Content of report element" },
      { "propertyDescriptionDefaultDateHAlign", "Default horizontal alignment when a date is being displayed" },
      { "propertyDescriptionDefaultHierarchyHAlign", "Default horizontal alignment when a hierarchy is being displayed" },
      { "propertyDescriptionDefaultNumericHAlign", "Default horizontal alignment when a numeric value is being displayed" },
      { "propertyDescriptionDefaultTextHAlign", "Default horizontal alignment when a text is being displayed" },
      { "propertyDescriptionDefaultDateVAlign", "Default vertical alignment when a date is being displayed" },
      { "propertyDescriptionDefaultHierarchyVAlign", "Default vertical alignment when a hierarchy is being displayed" },
      { "propertyDescriptionDefaultNumericVAlign", "Default vertical alignment when a numeric value is being displayed" },
      { "propertyDescriptionDefaultTextVAlign", "Default vertical alignment when a text is being displayed" },
      { "propertyDescriptionDescription", "Description of element" },
      { "propertyDescriptionEnableAltStyle", "Describes how alternate styles are activated for this axis :\\n The value \"NO\" deactivates the altstyles.\\n The value \"STANDARD\" activates the altstyles and they can inherit properties from the CSS.\\n The value \"LOCAL\" is generally used on older version documents; it activates the altstyles but they use local properties only." },
      { "propertyDescriptionFold", "Indicates whether the element is folded or not" },
      { "propertyDescriptionFoldExcludeList", "Fold exclusion list" },
      { "propertyDescriptionFontFamily", "Name of font family" },
      { "propertyDescriptionFontOrientation", "Describes the orientation of the displayed text" },
      { "propertyDescriptionFontSize", "Size of the displayed font" },
      { "propertyDescriptionFontStyleItalic", "Activates the italic font style" },
      { "propertyDescriptionForeignObjects", "List of associated foreign objects identifiers" },
      { "propertyDescriptionHAttachTo", "Indicates that the horizontal position of the element is relative to the specified element" },
      { "propertyDescriptionHAttachType", "When the element is positioned relatively to another one, this property indicates what border is used as origin" },
      { "propertyDescriptionHeight", "Minimal height of the row" },
      { "propertyDescriptionHEveryPage", "Specifies whether the element should be repeated on every new horizontal page" },
      { "propertyDescriptionHide", "Specifies whether the element is hidden" },
      { "propertyDescriptionEnable", "Specifies whether the element is enabled" },
      { "propertyDescriptionHNewPage", "Indicates whether the display of this element should start on a new horizontal page" },
      { "propertyDescriptionHOnePage", "Indicates whether the element should be contained on one horizontal page" },
      { "propertyDescriptionHorizontalAlign", "Horizontal positioning of the element" },
      { "propertyDescriptionHorizontalBreakDuplicateInfo", "Identifier of the horizontal break" },
      { "propertyDescriptionHoverColor", "Color of hyperlinks when the user designates it (by a pointing device)" },
      { "propertyDescriptionHSpacing", "Horizontal spacing of children" },
      { "propertyDescriptionLinkColor", "Color of hyperlinks" },
      { "propertyDescriptionMinimalHeight", "Minimal height of the element" },
      { "propertyDescriptionMinimalWidth", "Minimal width of the element" },
      { "propertyDescriptionName", "Name of element" },
      { "propertyDescriptionNeverAlternate", "This property can be used to avoid the application of the alternate style on the element" },
      { "propertyDescriptionPaddingBottom", "Spacing between the bottom border and the content of the element" },
      { "propertyDescriptionPaddingLeft", "Spacing between the left border and the content of the element" },
      { "propertyDescriptionPaddingRight", "Spacing between the right border and the content of the element" },
      { "propertyDescriptionPaddingTop", "Spacing between the top border and the content of the element" },
      { "propertyDescriptionPage", "Identifier of the associated page definition" },
      { "propertyDescriptionPageFormatDimensionHeight", "Height of page" },
      { "propertyDescriptionPageFormatDimensionWidth", "Width of page" },
      { "propertyDescriptionPageFormatMarginBottom", "Size of the bottom margin of the page" },
      { "propertyDescriptionPageFormatMarginLeft", "Size of the left margin of the page" },
      { "propertyDescriptionPageFormatMarginRight", "Size of the right margin of the page" },
      { "propertyDescriptionPageFormatMarginTop", "Size of the top margin of the page" },
      { "propertyDescriptionPageFormatName", "Name of page format" },
      { "propertyDescriptionPageFormatOrientation", "Orientation of page" },
      { "propertyDescriptionPageRecordsHorizontal", "In Quick Display mode, it specifies how many data records can be horizontally displayed before triggering a page break" },
      { "propertyDescriptionPageRecordsVertical", "In Quick Display mode, it specifies how many data records can be vertically displayed before triggering a page break" },
      { "propertyDescriptionPageScalingFactor", "Zoom percentage" },
      { "propertyDescriptionPageScalingTall", "When this property is defined, the report will be scaled so that it fits in the given height" },
      { "propertyDescriptionPageScalingWide", "When this property is defined, the report will be scaled so that it fits in the given width" },
      { "propertyDescriptionPageTargetMode", "Pagination mode: quick display or not" },
      { "propertyDescriptionParentStyle", "Identifier of the parent style" },
      { "propertyDescriptionReadingDirection", "Is the document in right to left or left to right mode" },
      { "propertyDescriptionRow", "Index of the row in which the element is placed. This is used when the element belongs to a layout container" },
      { "propertyDescriptionRowSpan", "How many rows the element will span when it belongs to a layout container" },
      { "propertyDescriptionStructMinHeight", "Minimal height of the element when displayed in Structure mode" },
      { "propertyDescriptionStructMinWidth", "Minimal width of the element when displayed in Structure mode" },
      { "propertyDescriptionStyle", "Identifier of the associated style" },
      { "propertyDescriptionStylesheet", "Resource reference of the stylesheet that must be applied to this document" },
      { "propertyDescriptionTextDecorationLineThrough", "Activates the line-through text decoration" },
      { "propertyDescriptionTextDecorationUnderline", "Activates the underline text decoration" },
      { "propertyDescriptionTextHAlign", "Horizontal alignment of the text" },
      { "propertyDescriptionTextVAlign", "Vertical alignment of the text" },
      { "propertyDescriptionTextWrap", "Specifies whether the text may be wrapped" },
      { "propertyDescriptionVisitedColor", "Color of visited hyperlinks" },
      { "propertyDescriptionVAttachTo", "Indicates that the vertical position of the element is relative to the specified element" },
      { "propertyDescriptionVAttachType", "When the element is positioned relatively to another one, this property indicates which border is used as the origin" },
      { "propertyDescriptionVerticalAlign", "Vertical positioning of the element" },
      { "propertyDescriptionVerticalBreakDuplicateInfo", "Identifier of the vertical break" },
      { "propertyDescriptionVEveryPage", "Specifies whether the element should be repeated on every new vertical page" },
      { "propertyDescriptionVNewPage", "Indicates whether the display of this element should start on a new vertical page" },
      { "propertyDescriptionVOnePage", "Indicates whether the display of this element should be contained on one vertical page" },
      { "propertyDescriptionVSpacing", "Vertical spacing of children" },
      { "propertyDescriptionWeightBold", "Activates the bold font style" },
      { "propertyDescriptionWidth", "Minimal width of the column" },
      { "propertyDescriptionX", "x position of element" },
      { "propertyDescriptionY", "y position of element" },
      { "propertyDescriptionFoldEnableHide", "Define if element is hidden when section owner is folded" },
      { "propertyDescriptionFoldHide", "Element state from fold parent status" },
      { "propertyDescriptionOverFlowX", "Let the content be dumped when its width is greater than the width of its parent " },
      { "propertyDescriptionOverFlowY", "Let the content be dumped when its height is greater than the height of its parent" },
      { "propertyDescriptionFreezeVerticalHeader", "Freeze Header Column" },
      { "propertyDescriptionFreezeHorizontalHeader", "Freeze Header Row" },
      { "propertyDescriptionFreezeColumnNumber", "Freeze First Columns" },
      { "propertyDescriptionFreezeRowNumber", "Freeze Top Rows" },
      { "propertyDescriptionSubtype", "Subtype of an element" },
      { "propertyDescriptionHighestId", "Highest ID used in the document" },
   };

   //--------------------------------------------------------------------------
   //  RomMessages
   //--------------------------------------------------------------------------
   
   @Override
   public Object[][] getContents()
   {
      // Returns the same static array on every call, with no copy and no work done per call, so
      // every caller sees the rows exactly as CONTENTS declares them. To change a description,
      // edit its row in CONTENTS, not this method.
      return CONTENTS;
   }
}
