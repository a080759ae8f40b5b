/*
 * Supplies Kazakh-language description texts for element and page properties as a fixed table of
 * key and text pairs. The class holds one static array, built once when the class is initialised,
 * and hands that same array out through its getContents override. Nothing is computed or looked up
 * here, so any matching of a key to its text is done by the code that calls getContents.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Subclass of RomMessages that adds only the text table and its accessor; every other behaviour
 * comes from the supertype unchanged.
 */
public class RomMessages_kk extends RomMessages
{
	
    /**
     * Each inner array is one entry of exactly two Strings: index 0 is the key and index 1 is the
     * displayed text. For example, the row keyed "propertyDescriptionFontSize" has "Көрсетілген
     * қаріптің өлшемі" at index 1. Every key here begins with "propertyDescription" followed by a
     * property name, and keys such as "propertyDescriptionBackgroudColor" must stay spelled
     * exactly as they are, since a key is matched by its characters. Rows are independent, and two
     * keys can carry identical text, as "propertyDescriptionHAttachType" and
     * "propertyDescriptionVAttachType" do. In the "propertyDescriptionEnableAltStyle" text, each
     * doubled backslash puts a literal backslash followed by n into the string, not a line break,
     * while \" yields a plain double quote. The final modifier fixes only the reference, not the
     * rows.
     */
    private final static Object[][] CONTENTS = {
        {
            "propertyDescriptionActiveColor",
            "Қосылған гиперсілтемелердің түсі"
        },
        {
            "propertyDescriptionAlerters",
            "Байланысты ескертуші идентификаторларының тізімі"
        },
        {
            "propertyDescriptionAltStyleFreq",
            "Балама стильдің қолданылу жиілігі"
        },
        {
            "propertyDescriptionAutofitHeight",
            "Элементтің биіктігін мазмұнына сәйкес бейімдеуге бола ма – соны көрсетеді"
        },
        {
            "propertyDescriptionAutofitWidth",
            "Элементтің енін  мазмұнына сәйкес бейімдеуге бола ма – соны көрсетеді"
        },
        {
            "propertyDescriptionBackgroudColor",
            "Фонда көрсетілетін түс"
        },
        {
            "propertyDescriptionBackgroudFill",
            "Фонда не көрсетілетіні сипатталады"
        },
        {
            "propertyDescriptionBackgroudHAlign",
            "Фондық кескіннің көлденең позициясы"
        },
        {
            "propertyDescriptionBackgroudImage",
            "Фонда көрсетілетін кескін"
        },
        {
            "propertyDescriptionBackgroudInnerHeight",
            "Фонның ішкі биіктігі"
        },
        {
            "propertyDescriptionBackgroudInnerWidth",
            "Фонның ішкі ені"
        },
        {
            "propertyDescriptionBackgroudName",
            "Фон аты"
        },
        {
            "propertyDescriptionBackgroudType",
            "Фондық кескіннің қалай қойылатынын немесе қайталанатынын анықтайды"
        },
        {
            "propertyDescriptionBackgroudVAlign",
            "Фондық кескіннің тік позициясы"
        },
        {
            "propertyDescriptionBookmark",
            "Элементке бетбелгі қойылып-қойылмауын көрсетеді"
        },
        {
            "propertyDescriptionBorderBottomColor",
            "Элементтің төменгі шегінің түсі"
        },
        {
            "propertyDescriptionBorderBottomStyle",
            "Элементтің төменгі шегінің стилі"
        },
        {
            "propertyDescriptionBorderBottomWidth",
            "Элементтің төменгі шегінің ені"
        },
        {
            "propertyDescriptionBorderLeftColor",
            "Элементтің сол жақ шегінің түсі"
        },
        {
            "propertyDescriptionBorderLeftStyle",
            "Элементтің сол жақ шегінің стилі"
        },
        {
            "propertyDescriptionBorderLeftWidth",
            "Элементтің сол жақ шегінің ені"
        },
        {
            "propertyDescriptionBorderRightColor",
            "Элементтің оң жақ шегінің түсі"
        },
        {
            "propertyDescriptionBorderRightStyle",
            "Элементтің оң жақ шегінің стилі"
        },
        {
            "propertyDescriptionBorderRightWidth",
            "Элементтің оң жақ шегінің ені"
        },
        {
            "propertyDescriptionBorderTopColor",
            "Элементтің жоғарғы шегінің түсі"
        },
        {
            "propertyDescriptionBorderTopStyle",
            "Элементтің жоғарғы шегінің стилі"
        },
        {
            "propertyDescriptionBorderTopWidth",
            "Элементтің жоғарғы шегінің ені"
        },
        {
            "propertyDescriptionBreakDuplicateInfoType",
            "Қайталанатын мәндердің (немесе үзілістердің) қайталану тәртібі"
        },
        {
            "propertyDescriptionBreakNewPage",
            "Үзіліс жаңа беттен басталуы керек пе — соны көрсетеді"
        },
        {
            "propertyDescriptionBreakOnePage",
            "Үзіліс бір бетке сыюы керек пе — соны көрсетеді"
        },
        {
            "propertyDescriptionCellFormatNumber",
            "Сан пішімі"
        },
        {
            "propertyDescriptionCellWhat",
            "Мазмұны қандай?"
        },
        {
            "propertyDescriptionClass",
            "CSS класы. Бос орынмен бөлінген атаулар тізімі"
        },
        {
            "propertyDescriptionClientId",
            "CVOM идентфикаторы"
        },
        {
            "propertyDescriptionCol",
            "Элемент орналасқан бағанның индексі. Элемент формат контейнерлеріне тиесілі болғанда пайдаланылады."
        },
        {
            "propertyDescriptionColor",
            "Алдыңғы көрініс түсі"
        },
        {
            "propertyDescriptionColSpan",
            "Формат контейнерлеріне тиесілі болғанда, элементте қанша баған айналып тұрады"
        },
        {
            "propertyDescriptionContent",
            "Есеп элементінің мазмұны"
        },
        {
            "propertyDescriptionDefaultDateHAlign",
            "Күн көрсетіліп тұрғандағы әдепкі көлденең туралау"
        },
        {
            "propertyDescriptionDefaultHierarchyHAlign",
            "Иерархия көрсетіліп тұрғандағы әдепкі көлденең туралау"
        },
        {
            "propertyDescriptionDefaultNumericHAlign",
            "Сандық мән көрсетіліп тұрғандағы әдепкі көлденең туралау"
        },
        {
            "propertyDescriptionDefaultTextHAlign",
            "Мәтін көрсетіліп тұрғандағы әдепкі көлденең туралау"
        },
        {
            "propertyDescriptionDefaultDateVAlign",
            "Күн көрсетіліп тұрғандағы әдепкі тік туралау"
        },
        {
            "propertyDescriptionDefaultHierarchyVAlign",
            "Иерархия көрсетіліп тұрғандағы әдепкі тік туралау"
        },
        {
            "propertyDescriptionDefaultNumericVAlign",
            "Сандық мән көрсетіліп тұрғандағы әдепкі тік туралау"
        },
        {
            "propertyDescriptionDefaultTextVAlign",
            "Мәтін көрсетіліп тұрғандағы әдепкі тік туралау"
        },
        {
            "propertyDescriptionDescription",
            "Элемент сипаттамасы"
        },
        {
            "propertyDescriptionEnableAltStyle",
            "Балама стильдердің осы ось үшін қалай қосылатынын сипаттайды:\\n \"NO\" мәні балама стильдерді өшіреді.\\n \"STANDARD\" балама стильдерді қосады және оларға CSS ішіндегі сипаттар берілуі мүмкін.\\n \"LOCAL\" мәні әдетте құжаттардың ескірек нұсқаларында қолданылады; балама стильдерді қосады, бірақ олар тек жергілікті сипаттарды қолданады."
        },
        {
            "propertyDescriptionFold",
            "Элементтің бекітілгенін не бекітілмегенін білдіреді"
        },
        {
            "propertyDescriptionFoldExcludeList",
            "Алып тастау тізімін бекіту"
        },
        {
            "propertyDescriptionFontFamily",
            "Қаріптер тобының атауы"
        },
        {
            "propertyDescriptionFontOrientation",
            "Көрсетілген мәтіннің бағдарын сипаттайды"
        },
        {
            "propertyDescriptionFontSize",
            "Көрсетілген қаріптің өлшемі"
        },
        {
            "propertyDescriptionFontStyleItalic",
            "Көлбеу қаріп стилін қосады"
        },
        {
            "propertyDescriptionForeignObjects",
            "Байланысты сырт нысандар идентификаторларының тізімі"
        },
        {
            "propertyDescriptionHAttachTo",
            "Элементтің көлденең позициясы көрсетілген элементке қатысты екенін көрсетеді"
        },
        {
            "propertyDescriptionHAttachType",
            "Элемент басқасына қатысты орналасқан кезде, бұл сипат қай шектің бастапқы орналасу ретінде қолданылатынын көрсетеді"
        },
        {
            "propertyDescriptionHeight",
            "Қатардың минималды биіктігі"
        },
        {
            "propertyDescriptionHEveryPage",
            "Элемент әр жаңа көлденең бетте қайталануы керек пе — соны көрсетеді"
        },
        {
            "propertyDescriptionHide",
            "Элементтің жасырын тұрған-тұрмағанын көрсетеді"
        },
        {
            "propertyDescriptionEnable",
            "Элементтің қосылып тұрған-тұрмағанын көрсетеді"
        },
        {
            "propertyDescriptionHNewPage",
            "Осы элемент жаңа көлденең беттен көрсетілуі керек пе – соны көрсетеді"
        },
        {
            "propertyDescriptionHOnePage",
            "Осы элемент бір көлденең бетте тұруы керек пе – соны көрсетеді"
        },
        {
            "propertyDescriptionHorizontalAlign",
            "Элементтің көлденең позициясы"
        },
        {
            "propertyDescriptionHorizontalBreakDuplicateInfo",
            "Көлденең үзіліс идентификаторы"
        },
        {
            "propertyDescriptionHoverColor",
            "Пайдаланушы (нұсқаушы құрылғы) анықтаған гиперсілтемелер түсі"
        },
        {
            "propertyDescriptionHSpacing",
            "Туынды элементтердің көлденең аралығы"
        },
        {
            "propertyDescriptionLinkColor",
            "Гиперсілтемелердің түсі"
        },
        {
            "propertyDescriptionMinimalHeight",
            "Элементтің минималды биіктігі"
        },
        {
            "propertyDescriptionMinimalWidth",
            "Элементтің минималды ені"
        },
        {
            "propertyDescriptionName",
            "Элементтің аты"
        },
        {
            "propertyDescriptionNeverAlternate",
            "Элементке балама стильдің қолданылуына жол бермеу үшін, осы сипатты пайдалануға болады"
        },
        {
            "propertyDescriptionPaddingBottom",
            "Төменгі шек пен элемент мазмұны арасындағы қашықтық"
        },
        {
            "propertyDescriptionPaddingLeft",
            "Сол жақ шек пен элемент мазмұны арасындағы қашықтық"
        },
        {
            "propertyDescriptionPaddingRight",
            "Оң жақ шек пен элемент мазмұны арасындағы қашықтық"
        },
        {
            "propertyDescriptionPaddingTop",
            "Жоғарғы шек пен элемент мазмұны арасындағы қашықтық"
        },
        {
            "propertyDescriptionPage",
            "Байланысты бет анықтамасының идентификаторы"
        },
        {
            "propertyDescriptionPageFormatDimensionHeight",
            "Беттің биіктігі"
        },
        {
            "propertyDescriptionPageFormatDimensionWidth",
            "Беттің ені"
        },
        {
            "propertyDescriptionPageFormatMarginBottom",
            "Беттің төменгі шетінің мөлшері"
        },
        {
            "propertyDescriptionPageFormatMarginLeft",
            "Беттің сол жақ шетінің мөлшері"
        },
        {
            "propertyDescriptionPageFormatMarginRight",
            "Беттің оң жақ шетінің мөлшері"
        },
        {
            "propertyDescriptionPageFormatMarginTop",
            "Беттің жоғарғы шетінің мөлшері"
        },
        {
            "propertyDescriptionPageFormatName",
            "Бет пішімінің аты"
        },
        {
            "propertyDescriptionPageFormatOrientation",
            "Беттің бағдары"
        },
        {
            "propertyDescriptionPageRecordsHorizontal",
            "Жылдам көрсету режимінде бет үзілісін қою алдында қанша дерек жазбасын көлденеңінен көрсетуге болатынын білдіреді"
        },
        {
            "propertyDescriptionPageRecordsVertical",
            "Жылдам көрсету режимінде бет үзілісін қою алдында қанша дерек жазбасын тігінен көрсетуге болатынын білдіреді"
        },
        {
            "propertyDescriptionPageScalingFactor",
            "Масштаб пайызы"
        },
        {
            "propertyDescriptionPageScalingTall",
            "Бұл сипат анықталғанда, есептің масштабы берілген биіктікке бейімделеді"
        },
        {
            "propertyDescriptionPageScalingWide",
            "Бұл сипат анықталғанда, есептің масштабы берілген еніне бейімделеді"
        },
        {
            "propertyDescriptionPageTargetMode",
            "Бетке бөлу режимі: жылдам көрсету ме, басқа ма"
        },
        {
            "propertyDescriptionParentStyle",
            "Басты стиль идентификаторы"
        },
        {
            "propertyDescriptionReadingDirection",
            "Құжат оңнан солға қарай оқыла ма, әлде солдан оңға ма"
        },
        {
            "propertyDescriptionRow",
            "Элемент орналасқан қатардың индексі. Элемент формат контейнерлеріне тиесілі болғанда пайдаланылады"
        },
        {
            "propertyDescriptionRowSpan",
            "Формат контейнерлеріне тиесілі болғанда, элементте қанша қатар айналып тұрады"
        },
        {
            "propertyDescriptionStructMinHeight",
            "Құрылым режимінде көрсетілген элементтің минималды биіктігі"
        },
        {
            "propertyDescriptionStructMinWidth",
            "Құрылым режимінде көрсетілген элементтің минималды ені"
        },
        {
            "propertyDescriptionStyle",
            "Байланысты стиль идентификаторы"
        },
        {
            "propertyDescriptionStylesheet",
            "Осы құжатқа қолданылатын стильдер кестесінің ресурстық сілтемесі"
        },
        {
            "propertyDescriptionTextDecorationLineThrough",
            "Мәтінді үстінен сызу режимін қосады"
        },
        {
            "propertyDescriptionTextDecorationUnderline",
            "Мәтінді астынан сызу режимін қосады"
        },
        {
            "propertyDescriptionTextHAlign",
            "Мәтінді көлденеңінен туралау"
        },
        {
            "propertyDescriptionTextVAlign",
            "Мәтінді тігінен туралау"
        },
        {
            "propertyDescriptionTextWrap",
            "Мәтін тасымалдана ма – соны көрсетеді"
        },
        {
            "propertyDescriptionVisitedColor",
            "Қаралған гиперсілтемелердің түсі"
        },
        {
            "propertyDescriptionVAttachTo",
            "Элементтің тік позициясы көрсетілген элементке қатысты екенін көрсетеді"
        },
        {
            "propertyDescriptionVAttachType",
            "Элемент басқасына қатысты орналасқан кезде, бұл сипат қай шектің бастапқы орналасу ретінде қолданылатынын көрсетеді"
        },
        {
            "propertyDescriptionVerticalAlign",
            "Элементтің тік позициясы"
        },
        {
            "propertyDescriptionVerticalBreakDuplicateInfo",
            "Тік үзіліс идентификаторы"
        },
        {
            "propertyDescriptionVEveryPage",
            "Элемент әр жаңа тік бетте қайталануы керек пе — соны көрсетеді"
        },
        {
            "propertyDescriptionVNewPage",
            "Осы элемент жаңа тік беттен көрсетілуі керек пе – соны көрсетеді"
        },
        {
            "propertyDescriptionVOnePage",
            "Осы элемент жаңа тік бетте қалуы керек пе – соны көрсетеді"
        },
        {
            "propertyDescriptionVSpacing",
            "Туынды элементтердің тік аралығы"
        },
        {
            "propertyDescriptionWeightBold",
            "Қалың қаріп стилін қосады"
        },
        {
            "propertyDescriptionWidth",
            "Бағанның минималды ені"
        },
        {
            "propertyDescriptionX",
            "элементтің х позициясы"
        },
        {
            "propertyDescriptionY",
            "элементтің y позициясы"
        },
        {
            "propertyDescriptionFoldEnableHide",
            "Бөлім иесі бекітілгенде, элементтің жасырылатынын немесе жасырылмайтынын анықтау"
        },
        {
            "propertyDescriptionFoldHide",
            "Басты элементтің бекітілу күйіне сәйкес элемент күйі"
        },
        {
            "propertyDescriptionOverFlowX",
            "Өз ені басты элемент енінен артық болғанда, мазмұнды қалпына келтіруге рұқсат ету"
        },
        {
            "propertyDescriptionOverFlowY",
            "Өз биіктігі басты элемент биіктігінен артық болғанда, мазмұнды қалпына келтіруге рұқсат ету"
        },
        {
            "propertyDescriptionFreezeVerticalHeader",
            "Тақырып бағанын қатыру"
        },
        {
            "propertyDescriptionFreezeHorizontalHeader",
            "Тақырып қатарын қатыру"
        },
        {
            "propertyDescriptionFreezeColumnNumber",
            "Алғашқы бағандарды қатыру"
        },
        {
            "propertyDescriptionFreezeRowNumber",
            "Жоғарғы қатарларды қатыру"
        },
        {
            "propertyDescriptionSubtype",
            "Элементтің ішкі түрі"
        },
        {
            "propertyDescriptionHighestId",
            "Құжатта пайдаланылатын ең жоғарғы ид."
        }
    };
    
    @Override
	public Object[][] getContents() {
        // Returns the shared static array itself, so every call gets the same object, and a change
        // made through the returned reference would be seen by every later caller.
        return CONTENTS;
    }

}
