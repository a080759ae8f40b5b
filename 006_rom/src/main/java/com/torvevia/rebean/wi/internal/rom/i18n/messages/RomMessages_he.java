/*
 * Supplies the Hebrew texts for property descriptions as a fixed table of key/value pairs that
 * getContents hands out. Each row pairs a key beginning with "propertyDescription" with a Hebrew
 * sentence about one element or page property, such as colors, borders, padding, alignment, page
 * format, folding or freezing. The only state is the static table, built once when the class is
 * initialized, so no call order is needed. The _he suffix follows the locale naming that
 * java.util.ResourceBundle uses to find Hebrew variants of a base name.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Subclass of RomMessages whose only member is the getContents override, so anything else a caller
 * uses comes from RomMessages; it declares no constructor, so the default one is used.
 */
public class RomMessages_he extends RomMessages {

    /**
     * Each inner array holds exactly two entries, the lookup key at index 0 and the Hebrew text at
     * index 1, which is the row layout that a ListResourceBundle-style getContents returns. A key
     * is matched exactly as spelled, including forms such as "propertyDescriptionBackgroudColor",
     * so renaming a key here without renaming it where it is requested leaves that text unfound.
     * In the EnableAltStyle value, "\\n" in Java source yields a backslash followed by the letter
     * n, not a line break. That same value writes ''NO'', ''STANDARD'' and ''LOCAL'' with doubled
     * apostrophes, and java.text.MessageFormat reads each doubled apostrophe as a single one. The
     * PageScalingTall and PageScalingWide values end with a space, which is part of the stored
     * text. The Hebrew characters sit directly in the source, so the file has to be compiled with
     * a source encoding that keeps them, such as UTF-8.
     */
    private static final Object CONTENTS[][] = {
		{ "propertyDescriptionActiveColor", "צבע של היפר-קישורים לאחר הפעלה" }, 
		{ "propertyDescriptionAlerters", "רשימת של מזהים משויכים של אובייקטי התראה" }, 
		{ "propertyDescriptionAltStyleFreq", "תדירות של יישום עם סגנון חלופי" }, 
		{ "propertyDescriptionAutofitHeight", "מציין האם ניתן להתאים את הגובה של האלמנט כך שיהיה מותאם לתוכנו" }, 
		{ "propertyDescriptionAutofitWidth", "מציין האם ניתן להתאים את הרוחב של האלמנט כך שיהיה מותאם לתוכנו" }, 
		{ "propertyDescriptionBackgroudColor", "צבע להצגה ברקע" }, 
		{ "propertyDescriptionBackgroudFill", "מתאר מה יוצג ברקע" }, 
		{ "propertyDescriptionBackgroudHAlign", "מיקום אופקי של תמונת הרקע" }, 
		{ "propertyDescriptionBackgroudImage", "תמונה להצגה ברקע" }, 
		{ "propertyDescriptionBackgroudInnerHeight", "גובה פנימי של רקע" }, 
		{ "propertyDescriptionBackgroudInnerWidth", "רוחב פנימי של רקע" }, 
		{ "propertyDescriptionBackgroudName", "שם של רקע" }, 
		{ "propertyDescriptionBackgroudType", "קובע איך תמונת רקע תיפרס או תחזור על עצמה" }, 
		{ "propertyDescriptionBackgroudVAlign", "מיקום אנכי של תמונת הרקע" }, 
		{ "propertyDescriptionBookmark", "מציין האם האלמנט יסומן בסימניה" }, 
		{ "propertyDescriptionBorderBottomColor", "צבע של גבול תחתון של אלמנט" }, 
		{ "propertyDescriptionBorderBottomStyle", "סגנון של גבול תחתון של אלמנט" }, 
		{ "propertyDescriptionBorderBottomWidth", "עובי של גבול תחתון של אלמנט" }, 
		{ "propertyDescriptionBorderLeftColor", "צבע של גבול שמאלי של אלמנט" }, 
		{ "propertyDescriptionBorderLeftStyle", "סגנון של גבול שמאלי של אלמנט" }, 
		{ "propertyDescriptionBorderLeftWidth", "עובי של גבול שמאלי של אלמנט" }, 
		{ "propertyDescriptionBorderRightColor", "צבע של גבול ימני של אלמנט" }, 
		{ "propertyDescriptionBorderRightStyle", "סגנון של גבול ימני של אלמנט" }, 
		{ "propertyDescriptionBorderRightWidth", "עובי של גבול ימני של אלמנט" }, 
		{ "propertyDescriptionBorderTopColor", "צבע של גבול עליון של אלמנט" }, 
		{ "propertyDescriptionBorderTopStyle", "סגנון של גבול עליון של אלמנט" }, 
		{ "propertyDescriptionBorderTopWidth", "עובי של גבול עליון של אלמנט" }, 
		{ "propertyDescriptionBreakDuplicateInfoType", "איך ערכים חוזרים (של מעברים) מעובדים" }, 
		{ "propertyDescriptionBreakNewPage", "מציין האם המעבר חייב להתחיל בעמוד חדש" }, 
		{ "propertyDescriptionBreakOnePage", "מציין האם יש להתאים את המעבר לעמוד אחד" }, 
		{ "propertyDescriptionCellFormatNumber", "תבנית מספר" }, 
		{ "propertyDescriptionCellWhat", "מה התוכן" },
        { "propertyDescriptionClass", "מחלקה של גיליונות CSS. רשימת שמות מופרדת ברווחים." },
		{ "propertyDescriptionClientId", "מזהה CVOM" }, 
		{ "propertyDescriptionCol", "אינדקס של העמודה שבה האלמנט ממוקם. מתבצע שימוש באינדקס כשהאלמנט שייך למכולת פריסה." }, 
		{ "propertyDescriptionColor", "צבע קדמה" }, 
		{ "propertyDescriptionColSpan", "מה יהיה טווח העמודות של האלמנט כשהוא שייך למכולת פריסה" }, 
		{ "propertyDescriptionContent", "תוכן של אלמנט דוח" }, 
		{ "propertyDescriptionDefaultDateHAlign", "יישור אופקי בברירת-מחדל כאשר מוצג תאריך" }, 
		{ "propertyDescriptionDefaultHierarchyHAlign", "יישור אופקי בברירת-מחדל כאשר מוצגת היררכיה" }, 
		{ "propertyDescriptionDefaultNumericHAlign", "יישור אופקי בברירת-מחדל כאשר מוצג ערך מספרי" }, 
		{ "propertyDescriptionDefaultTextHAlign", "יישור אופקי בברירת-מחדל כאשר מוצג טקסט" }, 
		{ "propertyDescriptionDefaultDateVAlign", "יישור אנכי בברירת-מחדל כאשר מוצג תאריך" }, 
		{ "propertyDescriptionDefaultHierarchyVAlign", "יישור אנכי בברירת-מחדל כאשר מוצגת היררכיה" }, 
		{ "propertyDescriptionDefaultNumericVAlign", "יישור אנכי בברירת-מחדל כאשר מוצג ערך מספרי" }, 
		{ "propertyDescriptionDefaultTextVAlign", "יישור אנכי בברירת-מחדל כאשר מוצג טקסט" }, 
		{ "propertyDescriptionDescription", "תיאור של אלמנט" }, 
		{ "propertyDescriptionEnableAltStyle", "מתאר איך סגנונות חלופיים מופעלים עבור ציר זה :\\n הערך ''NO'' מפסיק את הסגנונות החלופיים.\\n הערך ''STANDARD'' מפעיל את הסגנונות החלופיים והם יכולים לרשת תכונות מגיליון ה-CSS.\\n הערך ''LOCAL'' משמש בדרך כלל במסמכים מגרסאות ישנות יותר; הוא מפעיל את הסגנונות החלופיים אבל הם משתמשים בתכונות מקומיות בלבד." }, 
		{ "propertyDescriptionFold", "מציין האם אלמנט זה מקופל" }, 
		{ "propertyDescriptionFoldExcludeList", "רשימת אי-הכללה של Fold" }, 
		{ "propertyDescriptionFontFamily", "שם של משפחת גופנים" }, 
		{ "propertyDescriptionFontOrientation", "מתאר את הכיוון שהטקסט שמוצג" }, 
		{ "propertyDescriptionFontSize", "גודל הגופן המוצג" }, 
		{ "propertyDescriptionFontStyleItalic", "מפעיל את סגנון הגופן הנטוי" }, 
		{ "propertyDescriptionForeignObjects", "רשימה של מזהי אובייקטים זרים משויכים" }, 
		{ "propertyDescriptionHAttachTo", "מציין שהמיקום האופקי של האלמנט יחסי לאלמנט שצוין" }, 
		{ "propertyDescriptionHAttachType", "כאשר האלמנט ממוקם ביחס לאלמנט אחר, תכונה זו מציינת באיזה גבול משתמשים כמקור" }, 
		{ "propertyDescriptionHeight", "גובה מינימלי של השורה" }, 
		{ "propertyDescriptionHEveryPage", "מציין האם האלמנט יחזור על עצמו בכל עמוד אופקי חדש" }, 
		{ "propertyDescriptionHide", "מציין האם האלמנט נסתר" }, 
		{ "propertyDescriptionEnable", "מציין האם האלמנט מופעל" }, 
		{ "propertyDescriptionHNewPage", "מציין האם התצוגה של אלמנט זה צריכה להתחיל בעמוד אופקי חדש" }, 
		{ "propertyDescriptionHOnePage", "מציין האם יש להכיל אלמנט זה בעמוד אופקי אחד" }, 
		{ "propertyDescriptionHorizontalAlign", "מיקום אופקי של האלמנט" }, 
		{ "propertyDescriptionHorizontalBreakDuplicateInfo", "מזהה של המעבר האופקי" }, 
		{ "propertyDescriptionHoverColor", "צבע של היפר-קישור כשהמשתמש מסמן אותו (על ידי התקן הצבעה)" }, 
		{ "propertyDescriptionHSpacing", "מרווח אופקי של בנים" }, 
		{ "propertyDescriptionLinkColor", "צבע של היפר-קישורים" }, 
		{ "propertyDescriptionMinimalHeight", "גובה מינימלי של האלמנט" }, 
		{ "propertyDescriptionMinimalWidth", "רוחב מינימלי של האלמנט" }, 
		{ "propertyDescriptionName", "שם של אלמנט" }, 
		{ "propertyDescriptionNeverAlternate", "ניתן להשתמש בתכונה זו כדי להימנע מיישום הסגנון החלופי על אלמנט זה" }, 
		{ "propertyDescriptionPaddingBottom", "ריווח בין הגבול התחתון והתוכן של האלמנט" }, 
		{ "propertyDescriptionPaddingLeft", "ריווח בין הגבול השמאלי והתוכן של האלמנט" }, 
		{ "propertyDescriptionPaddingRight", "ריווח בין הגבול הימני והתוכן של האלמנט" }, 
		{ "propertyDescriptionPaddingTop", "ריווח בין הגבול עליון והתוכן של האלמנט" }, 
		{ "propertyDescriptionPage", "מזהה של הגדרת העמוד המשויכת" }, 
		{ "propertyDescriptionPageFormatDimensionHeight", "גובה עמוד" }, 
		{ "propertyDescriptionPageFormatDimensionWidth", "עובי עמוד" }, 
		{ "propertyDescriptionPageFormatMarginBottom", "גודל השוליים התחתונים של העמוד" }, 
		{ "propertyDescriptionPageFormatMarginLeft", "גודל השוליים השמאליים של העמוד" }, 
		{ "propertyDescriptionPageFormatMarginRight", "גודל השוליים הימניים של העמוד" }, 
		{ "propertyDescriptionPageFormatMarginTop", "גודל השוליים העליונים של העמוד" }, 
		{ "propertyDescriptionPageFormatName", "שם של תבנית עמוד" }, 
		{ "propertyDescriptionPageFormatOrientation", "כיוון של עמוד" }, 
		{ "propertyDescriptionPageRecordsHorizontal", "במצב תצוגה מהירה, מצוין כמה רשומות נתונים ניתן להציג באופן אופקי לפני שמופעל מעבר עמוד" }, 
		{ "propertyDescriptionPageRecordsVertical", "במצב תצוגה מהירה, מצוין כמה רשומות נתונים ניתן להציג באופן אנכי לפני שמופעל מעבר עמוד" }, 
		{ "propertyDescriptionPageScalingFactor", "אחוז התמקדות/התרחקות" }, 
		{ "propertyDescriptionPageScalingTall", "כאשר תכונה זו מוגדרת, הסקאלה של הדוח תותאם לגובה נתון " }, 
		{ "propertyDescriptionPageScalingWide", "כאשר תכונה זו מוגדרת, הסקאלה של הדוח תותאם לרוחב נתון " }, 
		{ "propertyDescriptionPageTargetMode", "מצב עימוד: תצוגה מהירה או לא" }, 
		{ "propertyDescriptionParentStyle", "מזהה של סגנון האב" }, 
		{ "propertyDescriptionReadingDirection", "האם המסמך במצב ''מימין לשמאל'' או במצב ''משמאל לימין''" }, 
		{ "propertyDescriptionRow", "אינדקס של השורה שבו האלמנט ממוקם. מתבצע שימוש באינדקס כשהאלמנט שייך למכולת פריסה." }, 
		{ "propertyDescriptionRowSpan", "מה יהיה טווח השורות של האלמנט כשהוא שייך למכולת פריסה" }, 
		{ "propertyDescriptionStructMinHeight", "גובה מינימלי של האלמנט כשהוא מוצג במצב מבנה" }, 
		{ "propertyDescriptionStructMinWidth", "רוחב מינימלי של האלמנט כשהוא מוצג במצב מבנה" }, 
		{ "propertyDescriptionStyle", "מזהה של הסגנון המשויך" }, 
		{ "propertyDescriptionStylesheet", "סימוכין משאב של גיליון הסגנונות שחייב להיות מוחל על מסמך זה" }, 
		{ "propertyDescriptionTextDecorationLineThrough", "מפעיל את עיטור הטקסט קו-חוצה" }, 
		{ "propertyDescriptionTextDecorationUnderline", "מפעיל את עיטור הטקסט קו תחתון" }, 
		{ "propertyDescriptionTextHAlign", "יישור אופקי של הטקסט" }, 
		{ "propertyDescriptionTextVAlign", "יישור אנכי של הטקסט" }, 
		{ "propertyDescriptionTextWrap", "מציין האם ניתן לבצע גלישה של הטקסט" }, 
		{ "propertyDescriptionVisitedColor", "צבע של היפר-קישורים בהם התבצע ביקור" }, 
		{ "propertyDescriptionVAttachTo", "מציין שהמיקום האנכי של האלמנט יחסי לאלמנט שצוין" }, 
		{ "propertyDescriptionVAttachType", "כאשר האלמנט ממוקם ביחס לאלמנט אחר, תכונה זו מציינת באיזה גבול משתמשים כמקור" }, 
		{ "propertyDescriptionVerticalAlign", "מיקום אנכי של האלמנט" }, 
		{ "propertyDescriptionVerticalBreakDuplicateInfo", "מזהה של המעבר האנכי" }, 
		{ "propertyDescriptionVEveryPage", "מציין האם האלמנט יחזור על עצמו בכל עמוד אנכי חדש" }, 
		{ "propertyDescriptionVNewPage", "מציין האם התצוגה של אלמנט זה צריכה להתחיל בעמוד אנכי חדש" }, 
		{ "propertyDescriptionVOnePage", "מציין האם יש להכיל את התצוגה של אלמנט זה בעמוד אנכי אחד" }, 
		{ "propertyDescriptionVSpacing", "ריווח אנכי של בנים" }, 
		{ "propertyDescriptionWeightBold", "מפעיל את סגנון הגופן המודגש" }, 
		{ "propertyDescriptionWidth", "רוחב מינימלי של העמודה" }, 
		{ "propertyDescriptionX", "x מיקום אלמנט" }, 
		{ "propertyDescriptionY", "פוזיציית Y של אלמנט" }, 
		{ "propertyDescriptionFoldEnableHide", "הגדר האם האלמנט מוסתר כשבעל המקטע מקופל" }, 
		{ "propertyDescriptionFoldHide", "מצב אלמנט ממצב קיפול אב" }, 
		{ "propertyDescriptionOverFlowX", "בצע פעולת Dump על התוכן כשהרוחב שלו גבוה מהגובה של האב" }, 
		{ "propertyDescriptionOverFlowY", "בצע פעולת Dump על התוכן כשהגובה שלו גבוה מהגובה של האב" }, 
		{ "propertyDescriptionFreezeVerticalHeader", "הקפא טור כותרת עליונה" }, 
		{ "propertyDescriptionFreezeHorizontalHeader", "הקפא שורת כותרת עליונה" }, 
		{ "propertyDescriptionFreezeColumnNumber", "הקפא עמודות ראשונות" }, 
		{ "propertyDescriptionFreezeRowNumber", "הקפא עמודות עליונות" },
		{ "propertyDescriptionSubtype", "סוג משנה של אלמנט" }, 
		{ "propertyDescriptionHighestId", "נעשה שימוש בזיהוי הגבוה ביותר במסמך זה" }
    }; 
 
    /**
     * Overrides the getContents declared in RomMessages or one of its ancestors, giving the Hebrew
     * rows in place of whatever that inherited version returns.
     */
    @Override
    public Object[][] getContents() { 
    	// Returns the same static array on every call rather than a copy, so every instance and
    	// every caller works with the one shared table.
    	return CONTENTS; 
    } 	
}
