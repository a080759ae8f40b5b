package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Keeps no instance state and adds nothing of its own. All lookup behaviour comes from
 * RomMessages, and the only thing this subclass changes is which table getContents returns. To add
 * a language, add another subclass with the same shape and a different suffix. To add a
 * description, add a row to CONTENTS. Lookup matches the key string exactly, so keep existing key
 * names character for character, including spellings such as "Backgroud", or the entry will stop
 * being found.
 */
public class RomMessages_ko extends RomMessages {
    /**
     * Holds one row per description as a two-element array: the String key at index 0 and the
     * String value at index 1. The reference is final and is assigned only in the static block.
     * Only the reference is final, though: the outer array and its rows can still be changed by
     * any code that gets hold of them. It is static, so every instance of this class shares this
     * single table.
     */
    private static final Object[][] CONTENTS;
    static {
        CONTENTS = new Object[][]{

        //properties descriptions
            { "propertyDescriptionActiveColor", "\ud558\uc774\ud37c\ub9c1\ud06c\uac00 \ud65c\uc131\ud654\ub41c \uacbd\uc6b0 \ud558\uc774\ud37c\ub9c1\ud06c \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionAlerters", "\uc5f0\uacb0\ub41c \uacbd\uace0 \uc2dd\ubcc4\uc790 \ubaa9\ub85d"}, //$NON-NLS-1$
            { "propertyDescriptionAltStyleFreq", "\ub300\uccb4 \uc2a4\ud0c0\uc77c \uc801\uc6a9 \ube48\ub3c4"}, //$NON-NLS-1$
            { "propertyDescriptionAutofitHeight", "\uc694\uc18c \ub192\uc774\ub97c \ucee8\ud150\ud2b8\uc5d0 \ub9de\uac8c \uc870\uc815\ud560 \uc218 \uc788\ub294\uc9c0 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionAutofitWidth", "\uc694\uc18c \ub108\ube44\ub97c \ucee8\ud150\ud2b8\uc5d0 \ub9de\uac8c \uc870\uc815\ud560 \uc218 \uc788\ub294\uc9c0 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudColor", "\ubc30\uacbd\uc5d0 \ud45c\uc2dc\ud560 \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudFill", "\ubc30\uacbd\uc5d0 \ud45c\uc2dc\ud560 \ud56d\ubaa9\uc744 \uc124\uba85\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudHAlign", "\ubc30\uacbd \uc774\ubbf8\uc9c0\uc758 \uac00\ub85c \uc704\uce58"}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudImage", "\ubc30\uacbd\uc5d0 \ud45c\uc2dc\ud560 \uc774\ubbf8\uc9c0"}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudInnerHeight", "\ubc30\uacbd\uc758 \ub0b4\ubd80 \ub192\uc774"}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudInnerWidth", "\ubc30\uacbd\uc758 \ub0b4\ubd80 \ub108\ube44"}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudName", "\ubc30\uacbd \uc774\ub984"}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudType", "\ubc30\uacbd \uc774\ubbf8\uc9c0 \ubc30\uce58 \ub610\ub294 \ubc18\ubcf5 \ubc29\uc2dd\uc744 \uacb0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionBackgroudVAlign", "\ubc30\uacbd \uc774\ubbf8\uc9c0\uc758 \uc138\ub85c \uc704\uce58"}, //$NON-NLS-1$
            { "propertyDescriptionBookmark", "\uc694\uc18c \ucc45\uac08\ud53c\ub97c \ucd94\uac00\ud560\uc9c0 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionBorderBottomColor", "\uc694\uc18c \uc544\ub798\ucabd \ud14c\ub450\ub9ac \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionBorderBottomStyle", "\uc694\uc18c \uc544\ub798\ucabd \ud14c\ub450\ub9ac \uc2a4\ud0c0\uc77c"}, //$NON-NLS-1$
            { "propertyDescriptionBorderBottomWidth", "\uc694\uc18c \uc544\ub798\ucabd \ud14c\ub450\ub9ac \ub450\uaed8"}, //$NON-NLS-1$
            { "propertyDescriptionBorderLeftColor", "\uc694\uc18c \uc67c\ucabd \ud14c\ub450\ub9ac \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionBorderLeftStyle", "\uc694\uc18c \uc67c\ucabd \ud14c\ub450\ub9ac \uc2a4\ud0c0\uc77c"}, //$NON-NLS-1$
            { "propertyDescriptionBorderLeftWidth", "\uc694\uc18c \uc67c\ucabd \ud14c\ub450\ub9ac \ub450\uaed8"}, //$NON-NLS-1$
            { "propertyDescriptionBorderRightColor", "\uc694\uc18c \uc624\ub978\ucabd \ud14c\ub450\ub9ac \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionBorderRightStyle", "\uc694\uc18c \uc624\ub978\ucabd \ud14c\ub450\ub9ac \uc2a4\ud0c0\uc77c"}, //$NON-NLS-1$
            { "propertyDescriptionBorderRightWidth", "\uc694\uc18c \uc624\ub978\ucabd \ud14c\ub450\ub9ac \ub450\uaed8"}, //$NON-NLS-1$
            { "propertyDescriptionBorderTopColor", "\uc694\uc18c \uc704\ucabd \ud14c\ub450\ub9ac \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionBorderTopStyle", "\uc694\uc18c \uc704\ucabd \ud14c\ub450\ub9ac \uc2a4\ud0c0\uc77c"}, //$NON-NLS-1$
            { "propertyDescriptionBorderTopWidth", "\uc694\uc18c \uc704\ucabd \ud14c\ub450\ub9ac \ub450\uaed8"}, //$NON-NLS-1$
            { "propertyDescriptionBreakDuplicateInfoType", "\ub098\ub204\uae30\uc758 \ubc18\ubcf5 \uac12 \ucc98\ub9ac \ubc29\uc2dd"}, //$NON-NLS-1$
            { "propertyDescriptionBreakNewPage", "\ub098\ub204\uae30\ub97c \uc0c8 \ud398\uc774\uc9c0\uc5d0\uc11c \uc2dc\uc791\ud574\uc57c \ud560\uc9c0 \uc5ec\ubd80\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionBreakOnePage", "\ub098\ub204\uae30\ub97c \ud55c \ud398\uc774\uc9c0\uc5d0 \ub9de\ucd9c\uc9c0 \uc5ec\ubd80\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionCellFormatNumber", "\uc22b\uc790 \ud615\uc2dd"}, //$NON-NLS-1$
            { "propertyDescriptionCellWhat", "\ucee8\ud150\ud2b8"}, //$NON-NLS-1$
            { "propertyDescriptionClass", "CSS \ud074\ub798\uc2a4. \uacf5\ubc31\uc73c\ub85c \uad6c\ubd84\ub41c \uc774\ub984 \ubaa9\ub85d\uc785\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionClientId", "CVOM \uc2dd\ubcc4\uc790"}, //$NON-NLS-1$
            { "propertyDescriptionCol", "\uc694\uc18c\uac00 \ubc30\uce58\ub41c \uc5f4\uc758 \uc778\ub371\uc2a4. \uc694\uc18c\uac00 \ub808\uc774\uc544\uc6c3 \ucee8\ud14c\uc774\ub108\uc5d0 \uc18d\ud55c \uacbd\uc6b0 \uc0ac\uc6a9\ub429\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionColor", "\uc804\uacbd\uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionColSpan", "\uc694\uc18c\uac00 \ub808\uc774\uc544\uc6c3 \ucee8\ud14c\uc774\ub108\uc5d0 \uc18d\ud55c \uacbd\uc6b0 \uc694\uc18c\uac00 \ud655\uc7a5\ub420 \uc5f4 \uc218"}, //$NON-NLS-1$
            { "propertyDescriptionContent", "\ubcf4\uace0\uc11c \uc694\uc18c \ucee8\ud150\ud2b8"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultDateHAlign", "\ub0a0\uc9dc\uac00 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uac00\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultHierarchyHAlign", "\uacc4\uce35\uad6c\uc870\uac00 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uac00\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultNumericHAlign", "\uc22b\uc790 \uac12\uc774 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uac00\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultTextHAlign", "\ud14d\uc2a4\ud2b8\uac00 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uac00\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultDateVAlign", "\ub0a0\uc9dc\uac00 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uc138\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultHierarchyVAlign", "\uacc4\uce35\uad6c\uc870\uac00 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uc138\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultNumericVAlign", "\uc22b\uc790 \uac12\uc774 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uc138\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDefaultTextVAlign", "\ud14d\uc2a4\ud2b8\uac00 \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \uae30\ubcf8 \uc138\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionDescription", "\uc694\uc18c \uc124\uba85"}, //$NON-NLS-1$
            { "propertyDescriptionEnableAltStyle",
                "\uc774 \ucd95\uc5d0 \ub300\ud55c \ub300\uccb4 \uc2a4\ud0c0\uc77c \ud65c\uc131\ud654 \ubc29\uc2dd\uc744 \uc124\uba85\ud569\ub2c8\ub2e4.\\n " +
                "\uac12\uc744 \"\uc544\ub2c8\uc694\"\ub85c \uc124\uc815\ud558\uba74 \ub300\uccb4 \uc2a4\ud0c0\uc77c\uc774 \ube44\ud65c\uc131\ud654\ub429\ub2c8\ub2e4.\\n " + //$NON-NLS-1$
                "\uac12\uc744 \"\ud45c\uc900\"\uc73c\ub85c \uc124\uc815\ud558\uba74 \ub300\uccb4 \uc2a4\ud0c0\uc77c\uc774 \ud65c\uc131\ud654\ub418\uace0 CSS\uc758 \uc18d\uc131\uc744 \uc0c1\uc18d\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\\n " + //$NON-NLS-1$
                "\uc77c\ubc18\uc801\uc73c\ub85c \"\ub85c\uceec\" \uac12\uc740 \uc774\uc804 \ubc84\uc804\uc758 \ubb38\uc11c\uc5d0 \uc0ac\uc6a9\ub429\ub2c8\ub2e4. \uac12\uc744 \"\ub85c\uceec\"\ub85c \uc124\uc815\ud558\uba74 \ub300\uccb4 \uc2a4\ud0c0\uc77c\uc774 \ud65c\uc131\ud654\ub418\uc9c0\ub9cc \ub85c\uceec \uc18d\uc131\ub9cc \uc0ac\uc6a9\ub429\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionFold", "\uc694\uc18c\ub97c \uc758 \uc811\uae30 \uc5ec\ubd80\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionFoldExcludeList", "\uc811\uae30 \uc81c\uc678 \ubaa9\ub85d"}, //$NON-NLS-1$
            { "propertyDescriptionFontFamily", "\uae00\uaf34 \ud328\ubc00\ub9ac \uc774\ub984"}, //$NON-NLS-1$
            { "propertyDescriptionFontOrientation", "\ud45c\uc2dc\ub418\ub294 \ud14d\uc2a4\ud2b8\uc758 \ubc29\ud5a5\uc744 \uc124\uba85\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionFontSize", "\ud45c\uc2dc\ub418\ub294 \uae00\uaf34 \ud06c\uae30"}, //$NON-NLS-1$
            { "propertyDescriptionFontStyleItalic", "\uae30\uc6b8\uc784\uaf34 \uae00\uaf34 \uc2a4\ud0c0\uc77c\uc744 \ud65c\uc131\ud654\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionForeignObjects", "\uc5f0\uacb0\ub41c \uc678\ub798 \uac1c\uccb4 \uc2dd\ubcc4\uc790 \ubaa9\ub85d"}, //$NON-NLS-1$
            { "propertyDescriptionHAttachTo", "\uc694\uc18c\uc758 \uac00\ub85c \uc704\uce58\uac00 \uc9c0\uc815\ub41c \uc694\uc18c\ub97c \uae30\uc900\uc73c\ub85c \ud568\uc744 \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionHAttachType",
                "\uc694\uc18c\uac00 \ub2e4\ub978 \uc694\uc18c\ub97c \uae30\uc900\uc73c\ub85c \ubc30\uce58\ub418\ub294 \uacbd\uc6b0 \uc774 \uc18d\uc131\uc740" + //$NON-NLS-1$
                " \uae30\uc900\uc73c\ub85c \uc0ac\uc6a9\ub418\ub294 \ud14c\ub450\ub9ac\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionHeight", "\ucd5c\uc18c \ud589 \ub192\uc774"}, //$NON-NLS-1$
            { "propertyDescriptionHEveryPage", "\uc694\uc18c\ub97c \uc0c8 \uac00\ub85c \ud398\uc774\uc9c0\ub9c8\ub2e4 \ubc18\ubcf5\ud560\uc9c0 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
			{ "propertyDescriptionHide", "\uc694\uc18c\ub97c \uc228\uae38\uc9c0 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
			{ "propertyDescriptionEnable", "\uc694\uc18c \uc0ac\uc6a9 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionHNewPage", "\uc774 \uc694\uc18c \ud45c\uc2dc\ub97c \uc0c8 \uac00\ub85c \ud398\uc774\uc9c0\uc5d0\uc11c \uc2dc\uc791\ud560\uc9c0 \uc5ec\ubd80\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionHOnePage", "\uc694\uc18c\ub97c \ud558\ub098\uc758 \uac00\ub85c \ud398\uc774\uc9c0\uc5d0 \ud3ec\ud568\ud560\uc9c0 \uc5ec\ubd80\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionHorizontalAlign", "\uc694\uc18c\uc758 \uac00\ub85c \uc704\uce58"}, //$NON-NLS-1$
            { "propertyDescriptionHorizontalBreakDuplicateInfo", "\uac00\ub85c \ub098\ub204\uae30\uc758 \uc2dd\ubcc4\uc790"}, //$NON-NLS-1$
            { "propertyDescriptionHoverColor", "\ud3ec\uc778\ud305 \uc7a5\uce58\ub97c \ud1b5\ud574 \uc0ac\uc6a9\uc790\uac00 \uc9c0\uc815\ud55c \uacbd\uc6b0 \ud558\uc774\ud37c\ub9c1\ud06c \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionHSpacing", "\ud558\uc704\uc758 \uac00\ub85c \uac04\uaca9 \uc870\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionLinkColor", "\ud558\uc774\ud37c\ub9c1\ud06c \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionMinimalHeight", "\ucd5c\uc18c \uc694\uc18c \ub192\uc774"}, //$NON-NLS-1$
            { "propertyDescriptionMinimalWidth", "\ucd5c\uc18c \uc694\uc18c \ub108\ube44"}, //$NON-NLS-1$
            { "propertyDescriptionName", "\uc694\uc18c \uc774\ub984"}, //$NON-NLS-1$
            { "propertyDescriptionNeverAlternate"
                , "\uc774 \uc18d\uc131\uc744 \ud1b5\ud574 \uc694\uc18c\uc5d0 \ub300\uccb4 \uc2a4\ud0c0\uc77c\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\ub3c4\ub85d \ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionPaddingBottom", "\uc544\ub798\ucabd \ud14c\ub450\ub9ac\uc640 \uc694\uc18c\uc758 \ub0b4\uc6a9 \uc0ac\uc774 \uac04\uaca9 \uc9c0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionPaddingLeft", "\uc67c\ucabd \ud14c\ub450\ub9ac\uc640 \uc694\uc18c\uc758 \ub0b4\uc6a9 \uc0ac\uc774 \uac04\uaca9 \uc9c0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionPaddingRight", "\uc624\ub978\ucabd \ud14c\ub450\ub9ac\uc640 \uc694\uc18c\uc758 \ub0b4\uc6a9 \uc0ac\uc774 \uac04\uaca9 \uc9c0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionPaddingTop", "\uc704\ucabd \ud14c\ub450\ub9ac\uc640 \uc694\uc18c\uc758 \ub0b4\uc6a9 \uc0ac\uc774 \uac04\uaca9 \uc9c0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionPage", "\uc5f0\uacb0\ub41c \ud398\uc774\uc9c0 \uc815\uc758\uc758 \uc2dd\ubcc4\uc790"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatDimensionHeight", "\ud398\uc774\uc9c0 \ub192\uc774"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatDimensionWidth", "\ud398\uc774\uc9c0 \ub108\ube44"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatMarginBottom", "\ud398\uc774\uc9c0 \uc544\ub798\ucabd \uc5ec\ubc31 \ud06c\uae30"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatMarginLeft", "\ud398\uc774\uc9c0 \uc67c\ucabd \uc5ec\ubc31 \ud06c\uae30"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatMarginRight", "\ud398\uc774\uc9c0 \uc624\ub978\ucabd \uc5ec\ubc31 \ud06c\uae30"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatMarginTop", "\ud398\uc774\uc9c0 \uc704\ucabd \uc5ec\ubc31 \ud06c\uae30"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatName", "\ud398\uc774\uc9c0 \uc11c\uc2dd \uc774\ub984"}, //$NON-NLS-1$
            { "propertyDescriptionPageFormatOrientation", "\ud398\uc774\uc9c0 \ubc29\ud5a5"}, //$NON-NLS-1$
            { "propertyDescriptionPageRecordsHorizontal", "''\ube60\ub978 \ud45c\uc2dc \ubaa8\ub4dc''\uc5d0\uc11c \ud398\uc774\uc9c0 \ub098\ub204\uae30\ub97c \ud2b8\ub9ac\uac70\ud558\uae30 \uc804\uc5d0 \uac00\ub85c\ub85c \ud45c\uc2dc\ud560 \uc218 \uc788\ub294 \ub370\uc774\ud130 \ub808\ucf54\ub4dc \uc218\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionPageRecordsVertical", "''\ube60\ub978 \ud45c\uc2dc \ubaa8\ub4dc''\uc5d0\uc11c \ud398\uc774\uc9c0 \ub098\ub204\uae30\ub97c \ud2b8\ub9ac\uac70\ud558\uae30 \uc804\uc5d0 \uc138\ub85c\ub85c \ud45c\uc2dc\ud560 \uc218 \uc788\ub294 \ub370\uc774\ud130 \ub808\ucf54\ub4dc \uc218\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionPageScalingFactor", "\ud655\ub300/\ucd95\uc18c \ubc30\uc728"}, //$NON-NLS-1$
            { "propertyDescriptionPageScalingTall", "\uc774 \uc18d\uc131\uc744 \uc815\uc758\ud560 \uacbd\uc6b0 \uc9c0\uc815\ub41c \ub192\uc774\uc5d0 \ub9de\uac8c \ubcf4\uace0\uc11c\uc758 \ubc30\uc728\uc774 \uc870\uc815\ub429\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionPageScalingWide", "\uc774 \uc18d\uc131\uc744 \uc815\uc758\ud560 \uacbd\uc6b0 \uc9c0\uc815\ub41c \ub108\ube44\uc5d0 \ub9de\uac8c \ubcf4\uace0\uc11c\uc758 \ubc30\uc728\uc774 \uc870\uc815\ub429\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionPageTargetMode", "\ud398\uc774\uc9c0 \ub9e4\uae40 \ubaa8\ub4dc: \ube60\ub978 \ud45c\uc2dc \uc5ec\ubd80"}, //$NON-NLS-1$
            { "propertyDescriptionParentStyle", "\uc0c1\uc704 \uc2a4\ud0c0\uc77c\uc758 \uc2dd\ubcc4\uc790"}, //$NON-NLS-1$
            { "propertyDescriptionReadingDirection", "\ubb38\uc11c\uac00 \uc624\ub978\ucabd\uc5d0\uc11c \uc67c\ucabd \ub610\ub294 \uc67c\ucabd\uc5d0\uc11c \uc624\ub978\ucabd \ubaa8\ub4dc"}, //$NON-NLS-1$
            { "propertyDescriptionRow", "\uc694\uc18c\uac00 \ubc30\uce58\ub41c \ud589\uc758 \uc778\ub371\uc2a4. \uc694\uc18c\uac00 \ub808\uc774\uc544\uc6c3 \ucee8\ud14c\uc774\ub108\uc5d0 \uc18d\ud55c \uacbd\uc6b0 \uc0ac\uc6a9\ub429\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionRowSpan", "\uc694\uc18c\uac00 \ub808\uc774\uc544\uc6c3 \ucee8\ud14c\uc774\ub108\uc5d0 \uc18d\ud55c \uacbd\uc6b0 \uc694\uc18c\uac00 \ud655\uc7a5\ub420 \ud589 \uc218"}, //$NON-NLS-1$
            { "propertyDescriptionStructMinHeight", "\uad6c\uc870 \ubaa8\ub4dc\ub85c \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \ucd5c\uc18c \uc694\uc18c \ub192\uc774"}, //$NON-NLS-1$
            { "propertyDescriptionStructMinWidth", "\uad6c\uc870 \ubaa8\ub4dc\ub85c \ud45c\uc2dc\ub418\ub294 \uacbd\uc6b0 \ucd5c\uc18c \uc694\uc18c \ub108\ube44"}, //$NON-NLS-1$
            { "propertyDescriptionStyle", "\uc5f0\uacb0\ub41c \uc2a4\ud0c0\uc77c\uc758 \uc2dd\ubcc4\uc790"}, //$NON-NLS-1$
            { "propertyDescriptionStylesheet", "\uc774 \ubb38\uc11c\uc5d0 \uc801\uc6a9\ub418\uc5b4\uc57c \ud560 \uc2a4\ud0c0\uc77c\uc2dc\ud2b8\uc758 \ub9ac\uc18c\uc2a4 \ucc38\uc870"}, //$NON-NLS-1$
            { "propertyDescriptionTextDecorationLineThrough", "\ud14d\uc2a4\ud2b8\uc5d0 \uac00\uc6b4\ub370 \uc120\uc744 \ud45c\uc2dc\ud558\ub294 \ud6a8\uacfc\ub97c \ud65c\uc131\ud654\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionTextDecorationUnderline", "\ud14d\uc2a4\ud2b8\uc5d0 \ubc11\uc904\uc744 \ud45c\uc2dc\ud558\ub294 \ud6a8\uacfc\ub97c \ud65c\uc131\ud654\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionTextHAlign", "\ud14d\uc2a4\ud2b8 \uac00\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionTextVAlign", "\ud14d\uc2a4\ud2b8 \uc138\ub85c \ub9de\ucda4"}, //$NON-NLS-1$
            { "propertyDescriptionTextWrap", "\ud14d\uc2a4\ud2b8\ub97c \uc904 \ubc14\uafc8\ud560 \uc218 \uc788\ub294\uc9c0 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionVisitedColor", "\uc5f4\uc5b4 \ubcf8 \ud558\uc774\ud37c\ub9c1\ud06c \uc0c9"}, //$NON-NLS-1$
            { "propertyDescriptionVAttachTo", "\uc694\uc18c\uc758 \uc138\ub85c \uc704\uce58\uac00 \uc9c0\uc815\ub41c \uc694\uc18c\ub97c \uae30\uc900\uc73c\ub85c \ud568\uc744 \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionVAttachType",
                "\uc694\uc18c\uac00 \ub2e4\ub978 \uc694\uc18c\ub97c \uae30\uc900\uc73c\ub85c \ubc30\uce58\ub418\ub294 \uacbd\uc6b0 \uc774 \uc18d\uc131\uc740" + //$NON-NLS-1$
                " \uae30\uc900\uc73c\ub85c \uc0ac\uc6a9\ub418\ub294 \ud14c\ub450\ub9ac\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionVerticalAlign", "\uc694\uc18c\uc758 \uc138\ub85c \uc704\uce58"}, //$NON-NLS-1$
            { "propertyDescriptionVerticalBreakDuplicateInfo", "\uc138\ub85c \ub098\ub204\uae30\uc758 \uc2dd\ubcc4\uc790"}, //$NON-NLS-1$
            { "propertyDescriptionVEveryPage", "\uc694\uc18c\ub97c \uc0c8 \uc138\ub85c \ud398\uc774\uc9c0\ub9c8\ub2e4 \ubc18\ubcf5\ud560\uc9c0 \uc5ec\ubd80\ub97c \uc9c0\uc815\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionVNewPage", "\uc774 \uc694\uc18c \ud45c\uc2dc\ub97c \uc0c8 \uc138\ub85c \ud398\uc774\uc9c0\uc5d0\uc11c \uc2dc\uc791\ud560\uc9c0 \uc5ec\ubd80\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionVOnePage", "\uc774 \uc694\uc18c \ud45c\uc2dc\ub97c \ud558\ub098\uc758 \uc138\ub85c \ud398\uc774\uc9c0\uc5d0 \ud3ec\ud568\ud560\uc9c0 \uc5ec\ubd80\ub97c \ub098\ud0c0\ub0c5\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionVSpacing", "\ud558\uc704\uc758 \uc138\ub85c \uac04\uaca9 \uc870\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionWeightBold", "\uad75\uc740 \uae00\uaf34 \uc2a4\ud0c0\uc77c\uc744 \ud65c\uc131\ud654\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionWidth", "\ucd5c\uc18c \uc5f4 \ub108\ube44"}, //$NON-NLS-1$
            { "propertyDescriptionX", "\uc694\uc18c\uc758 X \uc704\uce58"}, //$NON-NLS-1$
            { "propertyDescriptionY", "\uc694\uc18c\uc758 Y \uc704\uce58"}, //$NON-NLS-1$
            { "propertyDescriptionFoldEnableHide", "\uc139\uc158 \uc18c\uc720\uc790\ub97c \uc811\uc744 \ub54c \uc694\uc18c\ub97c \uc228\uae38\uc9c0 \uc5ec\ubd80\ub97c \uc815\uc758\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
            { "propertyDescriptionFoldHide", "\uc811\ud78c \uc0c1\uc704 \uc0c1\ud0dc\uc758 \uc694\uc18c \uc0c1\ud0dc"}, //$NON-NLS-1$
            { "propertyDescriptionOverFlowX", "\ucee8\ud150\ud2b8 \ub108\ube44\uac00 \uc0c1\uc704 \ub108\ube44\ubcf4\ub2e4 \ud070 \uacbd\uc6b0 \ucee8\ud150\ud2b8\uac00 \ub364\ud504\ub418\ub3c4\ub85d \ud569\ub2c8\ub2e4. "},   //$NON-NLS-1$
            { "propertyDescriptionOverFlowY", "\ucee8\ud150\ud2b8 \ub192\uc774\uac00 \uc0c1\uc704 \ub192\uc774\ubcf4\ub2e4 \ud070 \uacbd\uc6b0 \ucee8\ud150\ud2b8\uac00 \ub364\ud504\ub418\ub3c4\ub85d \ud569\ub2c8\ub2e4."},           //$NON-NLS-1$
            { "propertyDescriptionFreezeVerticalHeader", "\uba38\ub9ac\uae00 \uc5f4 \uace0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionFreezeHorizontalHeader", "\uba38\ub9ac\uae00 \ud589 \uace0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionFreezeColumnNumber", "\uccab \ubc88\uc9f8 \uc5f4 \uace0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionFreezeRowNumber", "\uc0c1\ub2e8 \ud589 \uace0\uc815"}, //$NON-NLS-1$
            { "propertyDescriptionSubtype", "\uc694\uc18c\uc758 \ud558\uc704 \uc720\ud615"}, //$NON-NLS-1$
            { "propertyDescriptionHighestId", "\ubb38\uc11c\uc5d0 \uc0ac\uc6a9\ub41c \uac00\uc7a5 \ub192\uc740 ID"}, //$NON-NLS-1$
        };
    }

    @Override
    public Object[][] getContents()
    {
        // Returns the shared CONTENTS array itself rather than a copy, so repeated calls return
        // the same reference. Any change a caller makes to a row would be seen by every later
        // caller in the same class loader. The order of rows is the order written in the
        // initializer. If two rows ever used the same key, which row wins would depend on the code
        // that reads this array.
        return CONTENTS;
    }
}
