/*
 * Supplies the English description texts for the MessageKeys constants as a class-based resource
 * bundle. Each row of one static table pairs a key with its text. The key comes from toString() on
 * a MessageKeys constant, so it equals that constant's getBundleKey(). getContents hands the table
 * to ListResourceBundle, which reads it when the bundle is first queried. ResourceBundle.getBundle
 * finds this class under its fully qualified name as the base bundle, so locales without their own
 * RomMessages_ class get these texts.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor (here the implicit default one), because
 * ResourceBundle.getBundle creates bundle classes by reflection and cannot use one it is unable to
 * instantiate. With no locale suffix in its name, this class is the root of the lookup chain. It
 * becomes the parent of any locale-specific RomMessages_ class for the same base name, so keys
 * missing from such a class are answered from here.
 */
public class RomMessages extends ListResourceBundle {

    /**
     * Each row holds a String key and its String value, and keys are matched case-sensitively
     * against getBundleKey(). Calling toString() on the constant, instead of writing a literal,
     * keeps each key equal to the constant's name. Texts come back exactly as written. The source
     * escape \\n gives a backslash followed by n, not a line break. Doubled apostrophes, as in
     * ''quick display mode'', turn into single ones only if the text passes through
     * java.text.MessageFormat. The \" escapes give literal double quotes around NO, STANDARD and
     * LOCAL.
     */
    private static final Object[][] CONTENTS = {
        {MessageKeys.propertyDescriptionActiveColor.toString(), "Color of hyperlinks when they have been activated"},
        {MessageKeys.propertyDescriptionAlerters.toString(), "List of associated alerters identifiers"},
        {MessageKeys.propertyDescriptionAltStyleFreq.toString(), "Frequency of application of alternate style"},
        {MessageKeys.propertyDescriptionAutofitHeight.toString(), "Specifies whether the height of the element can be adjusted to fit its content"},
        {MessageKeys.propertyDescriptionAutofitWidth.toString(), "Specifies whether the width of the element can be adjusted to fit its content"},
        {MessageKeys.propertyDescriptionBackgroudColor.toString(), "Color to display in background"},
        {MessageKeys.propertyDescriptionBackgroudFill.toString(), "Describes what will be displayed in background"},
        {MessageKeys.propertyDescriptionBackgroudHAlign.toString(), "Horizontal position of the background image"},
        {MessageKeys.propertyDescriptionBackgroudImage.toString(), "Image to display in background"},
        {MessageKeys.propertyDescriptionBackgroudInnerHeight.toString(), "Inner height of background"},
        {MessageKeys.propertyDescriptionBackgroudInnerWidth.toString(), "Inner width of background"},
        {MessageKeys.propertyDescriptionBackgroudName.toString(), "Name of background"},
        {MessageKeys.propertyDescriptionBackgroudType.toString(), "Determines how the background image will be laid out or repeated"},
        {MessageKeys.propertyDescriptionBackgroudVAlign.toString(), "Vertical position of the background image"},
        {MessageKeys.propertyDescriptionBookmark.toString(), "Specifies whether the element will be bookmarked"},
        {MessageKeys.propertyDescriptionBorderBottomColor.toString(), "Color of an element bottom border"},
        {MessageKeys.propertyDescriptionBorderBottomStyle.toString(), "Style of an element bottom border"},
        {MessageKeys.propertyDescriptionBorderBottomWidth.toString(), "Width of an element bottom border"},
        {MessageKeys.propertyDescriptionBorderLeftColor.toString(), "Color of an element left border"},
        {MessageKeys.propertyDescriptionBorderLeftStyle.toString(), "Style of an element left border"},
        {MessageKeys.propertyDescriptionBorderLeftWidth.toString(), "Width of an element left border"},
        {MessageKeys.propertyDescriptionBorderRightColor.toString(), "Color of an element right border"},
        {MessageKeys.propertyDescriptionBorderRightStyle.toString(), "Style of an element right border"},
        {MessageKeys.propertyDescriptionBorderRightWidth.toString(), "Width of an element right border"},
        {MessageKeys.propertyDescriptionBorderTopColor.toString(), "Color of an element top border"},
        {MessageKeys.propertyDescriptionBorderTopStyle.toString(), "Style of an element top border"},
        {MessageKeys.propertyDescriptionBorderTopWidth.toString(), "Width of an element top border"},
        {MessageKeys.propertyDescriptionBreakDuplicateInfoType.toString(), "How repeated values (of breaks) are processed"},
        {MessageKeys.propertyDescriptionBreakNewPage.toString(), "Indicates whether the break must start on a new page"},
        {MessageKeys.propertyDescriptionBreakOnePage.toString(), "Indicates whether the break should be fitted on one page"},
        {MessageKeys.propertyDescriptionCellFormatNumber.toString(), "Number format"},
        {MessageKeys.propertyDescriptionCellWhat.toString(), "What is the content"},
        {MessageKeys.propertyDescriptionClass.toString(), "CSS class. A blank separated list of names"},
        {MessageKeys.propertyDescriptionClientId.toString(), "CVOM identifier"},
        {MessageKeys.propertyDescriptionCol.toString(), "Index of the column in which the element is placed. This is used when the element belongs to a layout container"},
        {MessageKeys.propertyDescriptionColor.toString(), "Foreground color"},
        {MessageKeys.propertyDescriptionColSpan.toString(), "How many columns the element will span when it belongs to a layout container"},
        {MessageKeys.propertyDescriptionContent.toString(), "Content of report element"},
        {MessageKeys.propertyDescriptionDefaultDateHAlign.toString(), "Default horizontal alignment when a date is being displayed"},
        {MessageKeys.propertyDescriptionDefaultHierarchyHAlign.toString(), "Default horizontal alignment when a hierarchy is being displayed"},
        {MessageKeys.propertyDescriptionDefaultNumericHAlign.toString(), "Default horizontal alignment when a numeric value is being displayed"},
        {MessageKeys.propertyDescriptionDefaultTextHAlign.toString(), "Default horizontal alignment when a text is being displayed"},
        {MessageKeys.propertyDescriptionDefaultDateVAlign.toString(), "Default vertical alignment when a date is being displayed"},
        {MessageKeys.propertyDescriptionDefaultHierarchyVAlign.toString(), "Default vertical alignment when a hierarchy is being displayed"},
        {MessageKeys.propertyDescriptionDefaultNumericVAlign.toString(), "Default vertical alignment when a numeric value is being displayed"},
        {MessageKeys.propertyDescriptionDefaultTextVAlign.toString(), "Default vertical alignment when a text is being displayed"},
        {MessageKeys.propertyDescriptionDescription.toString(), "Description of element"},
        {MessageKeys.propertyDescriptionEnableAltStyle.toString(), "Describes how alternate styles are activated for this axis :\\n The value \"NO\" desactivates the altstyles.\\n The value \"STANDARD\" activates the altstyles and they can inherit properties from the CSS.\\n The value \"LOCAL\" is generally used on legacy documents; it activates the altstyles but they use local properties only."},
        {MessageKeys.propertyDescriptionFold.toString(), "Indicates if the element is folded or not"},
        {MessageKeys.propertyDescriptionFoldExcludeList.toString(), "Fold exclusion list"},
        {MessageKeys.propertyDescriptionFontFamily.toString(), "Name of font family"},
        {MessageKeys.propertyDescriptionFontOrientation.toString(), "Describes the orientation of the displayed text"},
        {MessageKeys.propertyDescriptionFontSize.toString(), "Size of the displayed font"},
        {MessageKeys.propertyDescriptionFontStyleItalic.toString(), "Activates the italic font style"},
        {MessageKeys.propertyDescriptionForeignObjects.toString(), "List of associated foreign objects identifiers"},
        {MessageKeys.propertyDescriptionHAttachTo.toString(), "Indicates that the horizontal position of the element is relative to the specified element"},
        {MessageKeys.propertyDescriptionHAttachType.toString(), "When the element is positioned relatively to an other one, this property indicates what border is used as origin"},
        {MessageKeys.propertyDescriptionHeight.toString(), "Minimal height of the row"},
        {MessageKeys.propertyDescriptionHEveryPage.toString(), "Specifies whether the element sould be repeated on every new horizontal page"},
        {MessageKeys.propertyDescriptionHide.toString(), "Specifies whether the element is hidden"},
        {MessageKeys.propertyDescriptionEnable.toString(), "Specifies whether the element is enable"},
        {MessageKeys.propertyDescriptionHNewPage.toString(), "Indicates whether the display of this element should start on a new horizontal page"},
        {MessageKeys.propertyDescriptionHOnePage.toString(), "Indicates whether the element should be contained on one horizontal page"},
        {MessageKeys.propertyDescriptionHorizontalAlign.toString(), "Horizontal positionning of the element"},
        {MessageKeys.propertyDescriptionHorizontalBreakDuplicateInfo.toString(), "Identifier of the horizontal break"},
        {MessageKeys.propertyDescriptionHoverColor.toString(), "Color of hyperlinks when the user designates it (by a pointing device)"},
        {MessageKeys.propertyDescriptionHSpacing.toString(), "Horizontal spacing of children"},
        {MessageKeys.propertyDescriptionLinkColor.toString(), "Color of hyperlinks"},
        {MessageKeys.propertyDescriptionMinimalHeight.toString(), "Minimal height of the element"},
        {MessageKeys.propertyDescriptionMinimalWidth.toString(), "Minimal width of the element"},
        {MessageKeys.propertyDescriptionName.toString(), "Name of element"},
        {MessageKeys.propertyDescriptionNeverAlternate.toString(), "This property can be used to avoid the application of the alternate style on the element"},
        {MessageKeys.propertyDescriptionPaddingBottom.toString(), "How much space to put between the bottom border and the content of the element"},
        {MessageKeys.propertyDescriptionPaddingLeft.toString(), "How much space to put between the left border and the content of the element"},
        {MessageKeys.propertyDescriptionPaddingRight.toString(), "How much space to put between the right border and the content of the element"},
        {MessageKeys.propertyDescriptionPaddingTop.toString(), "How much space to put between the top border and the content of the element"},
        {MessageKeys.propertyDescriptionPage.toString(), "Identifier of the associated page definition"},
        {MessageKeys.propertyDescriptionPageFormatDimensionHeight.toString(), "Height of page"},
        {MessageKeys.propertyDescriptionPageFormatDimensionWidth.toString(), "Width of page"},
        {MessageKeys.propertyDescriptionPageFormatMarginBottom.toString(), "Size of the bottom margin of the page"},
        {MessageKeys.propertyDescriptionPageFormatMarginLeft.toString(), "Size of the left margin of the page"},
        {MessageKeys.propertyDescriptionPageFormatMarginRight.toString(), "Size of the right margin of the page"},
        {MessageKeys.propertyDescriptionPageFormatMarginTop.toString(), "Size of the top margin of the page"},
        {MessageKeys.propertyDescriptionPageFormatName.toString(), "Name of page format"},
        {MessageKeys.propertyDescriptionPageFormatOrientation.toString(), "Orientation of page"},
        {MessageKeys.propertyDescriptionPageRecordsHorizontal.toString(), "In ''quick display mode'', specifies how many data records can be horizontally displayed before triggering a page break"},
        {MessageKeys.propertyDescriptionPageRecordsVertical.toString(), "In ''quick display mode'', specifies how many data records can be vertically displayed before triggering a page break"},
        {MessageKeys.propertyDescriptionPageScalingFactor.toString(), "Zoom percentage"},
        {MessageKeys.propertyDescriptionPageScalingTall.toString(), "When this property is defined, the report will be scaled so that it fits in the given height"},
        {MessageKeys.propertyDescriptionPageScalingWide.toString(), "When this property is defined, the report will be scaled so that it fits in the given width"},
        {MessageKeys.propertyDescriptionPageTargetMode.toString(), "Pagination mode: quick display or not"},
        {MessageKeys.propertyDescriptionParentStyle.toString(), "Identifier of the parent style"},
        {MessageKeys.propertyDescriptionReadingDirection.toString(), "Is the document in right to left or left to right mode"},
        {MessageKeys.propertyDescriptionRow.toString(), "Index of the row in which the element is placed. This is used when the element belongs to a layout container"},
        {MessageKeys.propertyDescriptionRowSpan.toString(), "How many rows the element will span when it belongs to a layout container"},
        {MessageKeys.propertyDescriptionStructMinHeight.toString(), "Minimal height of the element when displayed in structure mode"},
        {MessageKeys.propertyDescriptionStructMinWidth.toString(), "Minimal width of the element when displayed in structure mode"},
        {MessageKeys.propertyDescriptionStyle.toString(), "Identifier of the associated style"},
        {MessageKeys.propertyDescriptionStylesheet.toString(), "Resource reference of the stylesheet that must be applied to this document"},
        {MessageKeys.propertyDescriptionTextDecorationLineThrough.toString(), "Activates the line-through text decoration"},
        {MessageKeys.propertyDescriptionTextDecorationUnderline.toString(), "Activates the underline text decoration"},
        {MessageKeys.propertyDescriptionTextHAlign.toString(), "Horizontal alignment of the text"},
        {MessageKeys.propertyDescriptionTextVAlign.toString(), "Vertical alignment of the text"},
        {MessageKeys.propertyDescriptionTextWrap.toString(), "Specifies whether the text may be wrapped"},
        {MessageKeys.propertyDescriptionVisitedColor.toString(), "Color of visited hyperlinks"},
        {MessageKeys.propertyDescriptionVAttachTo.toString(), "Indicates that the vertical position of the element is relative to the specified element"},
        {MessageKeys.propertyDescriptionVAttachType.toString(), "When the element is positioned relatively to an other one, this property indicates what border is used as origin"},
        {MessageKeys.propertyDescriptionVerticalAlign.toString(), "Vertical positionning of the element"},
        {MessageKeys.propertyDescriptionVerticalBreakDuplicateInfo.toString(), "Identifier of the vertical break"},
        {MessageKeys.propertyDescriptionVEveryPage.toString(), "Specifies whether the element sould be repeated on every new vertical page"},
        {MessageKeys.propertyDescriptionVNewPage.toString(), "Indicates whether the display of this element should start on a new vertical page"},
        {MessageKeys.propertyDescriptionVOnePage.toString(), "Indicates whether the display of this element should be contained on one vertical page"},
        {MessageKeys.propertyDescriptionVSpacing.toString(), "Vertical spacing of children"},
        {MessageKeys.propertyDescriptionWeightBold.toString(), "Activates the bold font style"},
        {MessageKeys.propertyDescriptionWidth.toString(), "Minimal width of the column"},
        {MessageKeys.propertyDescriptionX.toString(), "x position of element"},
        {MessageKeys.propertyDescriptionY.toString(), "y position of element"},
        {MessageKeys.propertyDescriptionFoldEnableHide.toString(), "Definie if elemennt is hide when section owner is fold"},
        {MessageKeys.propertyDescriptionFoldHide.toString(), "Element state from fold parent status"},
        {MessageKeys.propertyDescriptionOverFlowX.toString(), "Let content be dump when its with be greater than parent''s whith "},
        {MessageKeys.propertyDescriptionOverFlowY.toString(), "Let content be dump when its height be greater than parent''s height"},
        {MessageKeys.propertyDescriptionFreezeVerticalHeader.toString(), "Freeze the vertical header of Table"},
        {MessageKeys.propertyDescriptionFreezeHorizontalHeader.toString(), "Freeze the horizontal header of Table"},
        {MessageKeys.propertyDescriptionFreezeColumnNumber.toString(), "Freeze the first columns of Table"},
        {MessageKeys.propertyDescriptionFreezeRowNumber.toString(), "Freeze the first row of Table"},
        {MessageKeys.propertyDescriptionSubtype.toString(), "Subtype of an element"},
        {MessageKeys.propertyDescriptionHighestId.toString(), "Highest ID used in the document"}
    };

    /**
     * ListResourceBundle calls this once, when a value is first needed, not on every lookup. It
     * copies the pairs into its own lookup table, so a key repeated in the table keeps only one of
     * its values. A null key or value makes that loading fail with NullPointerException.
     * handleGetObject then returns null for an unknown key, and ResourceBundle.getString or
     * getObject turns that into MissingResourceException after checking any parent bundle.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. ListResourceBundle reads it only
        // once per bundle instance, so this adds no cost per lookup, and every instance of this
        // class sees the same pairs.
        return CONTENTS;
    }
}
