/*
 * Ties each property-description message to a bundle key and to the bundle that holds its text.
 * Each constant's key is its own name: getBundleKey returns toString(), and the enum does not
 * override it, so propertyDescriptionActiveColor gives the key "propertyDescriptionActiveColor".
 * getResourceBundle loads RomMessages, or a locale variant of it. RomMessages builds its table
 * from the same toString() values, so a renamed constant and its table entry keep matching.
 * Looking up a constant's key in the bundle returned for a locale yields that constant's
 * description text.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

import com.torvevia.sdk.core.i18n.MessageKey;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource bundle keys. <br>
 */
public enum MessageKeys implements MessageKey {

    /**
     * Each constant stands for one property description and needs a matching pair in RomMessages.
     * If no locale variant supplies the key either, ResourceBundle.getString throws
     * MissingResourceException for it. Splitting the constants across lines has no effect; only
     * their declaration order matters, because it sets ordinal() and the order of values().
     */
    propertyDescriptionActiveColor, propertyDescriptionAlerters, propertyDescriptionAltStyleFreq, propertyDescriptionAutofitHeight, propertyDescriptionAutofitWidth, propertyDescriptionBackgroudColor, propertyDescriptionBackgroudFill, propertyDescriptionBackgroudHAlign, propertyDescriptionBackgroudImage, propertyDescriptionBackgroudInnerHeight, propertyDescriptionBackgroudInnerWidth, propertyDescriptionBackgroudName, propertyDescriptionBackgroudType, propertyDescriptionBackgroudVAlign, propertyDescriptionBookmark, propertyDescriptionBorderBottomColor, propertyDescriptionBorderBottomStyle, propertyDescriptionBorderBottomWidth, propertyDescriptionBorderLeftColor, propertyDescriptionBorderLeftStyle, propertyDescriptionBorderLeftWidth, propertyDescriptionBorderRightColor, propertyDescriptionBorderRightStyle, propertyDescriptionBorderRightWidth, propertyDescriptionBorderTopColor, propertyDescriptionBorderTopStyle, propertyDescriptionBorderTopWidth, propertyDescriptionBreakDuplicateInfoType, propertyDescriptionBreakNewPage, propertyDescriptionBreakOnePage, propertyDescriptionCellFormatNumber, propertyDescriptionCellWhat, propertyDescriptionClass, propertyDescriptionClientId, propertyDescriptionCol, propertyDescriptionColor, propertyDescriptionColSpan, propertyDescriptionContent, propertyDescriptionDefaultDateHAlign, propertyDescriptionDefaultHierarchyHAlign, propertyDescriptionDefaultNumericHAlign, propertyDescriptionDefaultTextHAlign, propertyDescriptionDefaultDateVAlign, propertyDescriptionDefaultHierarchyVAlign, propertyDescriptionDefaultNumericVAlign, propertyDescriptionDefaultTextVAlign, propertyDescriptionDescription, propertyDescriptionEnableAltStyle, propertyDescriptionFold, propertyDescriptionFoldExcludeList, propertyDescriptionFontFamily, propertyDescriptionFontOrientation, propertyDescriptionFontSize, propertyDescriptionFontStyleItalic, propertyDescriptionForeignObjects, propertyDescriptionHAttachTo, propertyDescriptionHAttachType,
    propertyDescriptionHeight, propertyDescriptionHEveryPage, propertyDescriptionHide, propertyDescriptionEnable,
    propertyDescriptionHNewPage, propertyDescriptionHOnePage, propertyDescriptionHorizontalAlign, propertyDescriptionHorizontalBreakDuplicateInfo, propertyDescriptionHoverColor, propertyDescriptionHSpacing, propertyDescriptionLinkColor, propertyDescriptionMinimalHeight, propertyDescriptionMinimalWidth, propertyDescriptionName, propertyDescriptionNeverAlternate, propertyDescriptionPaddingBottom, propertyDescriptionPaddingLeft, propertyDescriptionPaddingRight, propertyDescriptionPaddingTop, propertyDescriptionPage, propertyDescriptionPageFormatDimensionHeight, propertyDescriptionPageFormatDimensionWidth, propertyDescriptionPageFormatMarginBottom, propertyDescriptionPageFormatMarginLeft, propertyDescriptionPageFormatMarginRight, propertyDescriptionPageFormatMarginTop, propertyDescriptionPageFormatName, propertyDescriptionPageFormatOrientation, propertyDescriptionPageRecordsHorizontal, propertyDescriptionPageRecordsVertical, propertyDescriptionPageScalingFactor, propertyDescriptionPageScalingTall, propertyDescriptionPageScalingWide, propertyDescriptionPageTargetMode, propertyDescriptionParentStyle, propertyDescriptionReadingDirection, propertyDescriptionRow, propertyDescriptionRowSpan,
    propertyDescriptionStructMinHeight, propertyDescriptionStructMinWidth, propertyDescriptionStyle, propertyDescriptionStylesheet, propertyDescriptionTextDecorationLineThrough, propertyDescriptionTextDecorationUnderline, propertyDescriptionTextHAlign, propertyDescriptionTextVAlign, propertyDescriptionTextWrap, propertyDescriptionVisitedColor, propertyDescriptionVAttachTo, propertyDescriptionVAttachType, propertyDescriptionVerticalAlign, propertyDescriptionVerticalBreakDuplicateInfo, propertyDescriptionVEveryPage, propertyDescriptionVNewPage, propertyDescriptionVOnePage, propertyDescriptionVSpacing, propertyDescriptionWeightBold, propertyDescriptionWidth, propertyDescriptionX, propertyDescriptionY,
    propertyDescriptionFoldEnableHide,
    propertyDescriptionFoldHide,
    propertyDescriptionOverFlowX, propertyDescriptionOverFlowY, propertyDescriptionFreezeVerticalHeader, propertyDescriptionFreezeHorizontalHeader, propertyDescriptionFreezeColumnNumber, propertyDescriptionFreezeRowNumber,
    propertyDescriptionSubtype,
    propertyDescriptionHighestId,

    /**
     * The lone semicolon closes the constant list, which Java requires before the methods that
     * follow. The comma after the last constant is allowed, so a new constant can be appended
     * without editing the line above.
     */
    ;

    /**
     * Returns the constant's name, for example "propertyDescriptionHighestId", because enum
     * toString() returns the name by default. RomMessages builds its keys with the same toString()
     * call, so overriding toString here would change both sides together and lookups would still
     * match.
     */
    public String getBundleKey() {
        return toString();
    }

    /**
     * For Locale.FRANCE, ResourceBundle.getBundle tries RomMessages_fr_FR, then RomMessages_fr,
     * then the candidates for the default locale, and finally RomMessages itself. ResourceBundle
     * caches the loaded bundles, so repeated calls for the same locale reuse the table instead of
     * rebuilding it.
     */
    public ResourceBundle getResourceBundle(Locale inLocale) {

        // Taking the base name from the class literal keeps this lookup in step with RomMessages
        // if the class is moved or renamed. getBundle throws NullPointerException for a null
        // locale and MissingResourceException when no candidate bundle can be loaded.
        return ResourceBundle.getBundle(RomMessages.class.getName(), inLocale);
    }
}
