/*
 * Supplies the Hebrew text for the ROM error messages as a fixed table of key and message pairs.
 * The class inherits from RomErrors and exposes the table only through getContents, which returns
 * the one static array built when the class loads. Keys are ASCII identifiers that select a
 * message. The values are Hebrew sentences, and some hold numbered slots such as {0} and {1} that
 * whoever formats the message must fill in order.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Holds no instance state, so every object of this class answers getContents with the same static
 * table. The locale shows only in the class name suffix and the language of the values, so a key
 * used elsewhere needs a matching row here before it can appear in Hebrew.
 */
public class RomErrors_he extends RomErrors {

    /**
     * Each inner array is a pair of Strings, with the key first and the message second. Keys are
     * matched exactly as written, so case matters: ObjectIdentifierNotValidInSession begins with a
     * capital letter while objectInFormulaNotValidInSession does not, and a lookup must use each
     * spelling as it stands. Slot numbers follow the order of the arguments. For example,
     * cantConvertFrom0To1 reads "cannot convert from {0} to {1}", so the source comes first and
     * the target second. ParamMustHaveSameSessionThatDE puts the parameter in {0} and the object
     * it is compared with in {1}. Messages without slots, such as badTag, take no arguments.
     */
    static private final Object[][] CONTENTS =
        { { "invalidParentAxisForBreak",
            "ציר אבות לא חוקי עבור מעבר" },

          { "invalidParentBreakForBreak",
            "מעבר אבות לא חוקי עבור מעבר" },

        { "ObjectIdentifierNotValidInSession",
            "מזהה המסמך עם הערך \"{0}\" אינו חוקי בחלון עבודה זה." },

        { "objectInFormulaNotValidInSession",
            "לפחות פריט Token אחד של אובייקט של  הנוסחה ({0}) אינו חוקי בחלון עבודה זה" },

        { "objectInFormulaOfContentNotValidInSession",
            "לפחות פריט Token אחד של אובייקט הנוסחה ({0}) של תכונת התוכן אינו חוקי בחלון עבודה זה" },

        { "objectInAliasDefNotValidInSession",
            "לפחות פריט Token אחד של אובייקט של הגדרת הכינוי ({0}) אינו חוקי בחלון עבודה זה" },

        { "dataContextMustHaveValidName",
            "להקשר נתונים חייב להיות שם" },

        { "dataContextNameMustBeUniqueInDataSet",
            "שם של הקשר נתונים חייב להיות ייחודי בסט נתונים" },

        { "DESessionMustNotBeNull",
            "אסור שחלון העבודה {0} יהיה Null." },

        { "ParamMustHaveSameSessionThatDE",
            "לפרמטר {0} חייב להיות אותו חלון העבודה כמו ל-{1}" },

        { "localeMustNotBeNull",
            "האזור החדש לא יכול להיות Null" },

        { "documentSessionMustBeSession",
            "חלון עבודה של מסמך חייב להיות זהה לחלון העבודה הזה." },

        { "invalidRS",
            "ה-RS אינו חוקי. ראה את שיטת getValidationErrorList() כדי לקבל פרטים" },

        { "RSMustBeValidated",
            "יש לבדוק תקינות של RS !" },

        { "documentIsReadOnly",
            "המסמך הוא לקריאה בלבד. לא ניתן לייצר פקודות עדכון." },

        { "elementSessionMustBeNull",
            "חלון העבודה של האלמנט חייב להיות Null" },

        { "axisIndexCantBeNegative",
            "ציר לא יכול להיות שלילי" },

        { "axisCantBeNull",
            "ציר לא יכול להיות Null" },

        { "axisAlreadyContainsDataBlock",
            "ציר כבר מכיל בבלוק דינמי זה עם אינדקס אחר" },

        { "newAliasNameAlreadyDefined",
            "שם הכינוי החדש כבר הוגדר: {0}" },

        { "unexpectedErrorOfPropResolution",
            "שגיאה בלתי צפויה של פתרון תכונה" },

        { "propNotSupportExpression",
            "תכונה לא תומכת בביטוי: {0}" },

        { "propNotSupportedByObj",
            "תכונה אינה נתמכת על ידי האובייקט: {0}" },

        { "cantSetReadOnlyProp",
            "לא ניתן לקבוע תכונת קריאה-בלבד: {0}" },

        { "cantSetPropDefNotFound",
            "לא ניתן לקבוע תכונה; הגדרה לא נמצאה: {0}" },

        { "couldNotGetAttachment",
            "לא ניתן לקבל קובץ מצורף : ממד לא-ידוע" },

        { "parentOfNewElementNotNull",
            "אב של אלמנט דוח חדש אינו Null" },

        { "elementBelongToAnOtherContainer",
            "האלמנט שייך למכולה אחרת" },

        { "rootDocNotFoundcantResolveStyleRef",
            "מסמך שורש לא נמצא: לא ניתן לפתור את הסימוכין לסגנון" },

        { "cantAddElementInSpecifiedZone",
            "לא ניתן להוסיף אלמנט באזור שצוין: מעבר אינו מורשה" },

        { "objectTokenNameMustNotBeNullOrEmpty",
            "שם Token של אובייקט לא יכול להיות Null או ריק" },

        { "errorWhileWritingRsCommands",
            "שגיאה בזמן כתיבת RSCOMMANDS" },

        { "allObjectsMustBelongToSameDoc",
            "כל האובייקטים לייצוא חייבים להיות שייכים לאותו המסמך" },

        { "objectsMustBeExportedBeforeImport",
            "עליך לייצא אובייקטים לפני שתוכל לייבא אותם" },

        { "sessionMustNotBeNull",
            "אסור שחלון העבודה יהיה Null" },

        { "elementMustBeExportedObject",
            "האלמנט חייב להיות אובייקט שיוצא" },

        { "mustExportObjectsBeforeImport",
            "עליך לייצא אלמנטים בהצלחה לפני מספור מכולת ייצוא" },

        { "cantConvertFrom0To1",
            "לא ניתן להמיר מ-{0} ל-{1}" },

        { "cantSerializeNullFormula",
            "לא ניתן למספר נוסחת Null!" },

        { "reContentSerializationFailed",
            "כשל במספור תוכן אלמנט דוח" },

        { "reContentDeserializationFailed",
            "כשל בביטול מספור של תוכן אלמנט דוח" },

        { "reContentDeserializationFailedNoContent",
            "כשל בביטול מספור של תוכן אלמנט דוח: אין תוכן" },

        { "reContentDeserializationFailedNoType",
            "כשל בביטול מספור של תוכן אלמנט דוח: אין סוג" },

        { "invalidScalingFactorValue",
            "גורם סקאלה חייב להיות שווה ל-0 או בטווח בין 10 לבין 400" },

        { "cantSerializeLocalizedLabel",
            "לא ניתן למספר תווית שעברה לוקליזציה" },

        { "cantSetBDIOnREWithNoContainer",
            "לא ניתן לקבוע מידע של מעבר כפול באלמנט דוח ללא מכולה" },

        { "cantSetBDIOnREWichIsNotITable",
            "לא ניתן לקבוע מידע של מעבר כפול באלמנט דוח שאינו בממשק ITable" },

        { "failedToParse0InvalidTags1",
            "כשל בניתוח של {0}. תגית לא חוקית: {1}" },

        { "failedToParse0",
            "כשל בניתוח של {0}" },

        { "badTag",
            "תגית פגומה" },

        { "RSVersionNotFound",
            "גרסת RS לא נמצאה במסמך: השרת אינו תואם" },

        { "RSVersionNotFoundInExportContainer",
            "גרסה לא נמצאה במכולת ייצוא. לא ניתן ליצור מחדש מכולת ייצוא" },

        { "invalidComponent",
            "רכיב לא-חוקי" },

        { "referenceFileNotFound",
            "קובץ סימוכין לא נמצא" },

        { "unexpectedErrorDuringDiff",
            "שגיאה בלתי צפויה בזמן diff" },

        { "serializeRSFailed",
            "מספור RS כשל: {0}" },

        { "unexpectedErrorDuringSerialization",
            "חריגה לא צפויה בזמן מספורRS" },

        { "unexpectedErrorDuringIncrementalDump",
            "חריגה לא צפוי בזמן Dump תוספתי: {0}" },

        { "parentMustNotBeNull",
            "לאב אסור להיות Null" },

        { "createTwicePropertyDef",
            "הגדרת תכונה נוצרת פעמיים: {0}" },

        { "foldExceptionDeserializationFailure",
            "כשל בביטול מספור של חריגות קיפול" },

        { "invalidFoldUnfoldExceptionList",
            "רשימת חריגות של קיפול/ביטול קיפול אינה חוקית" },

        { "failedToDeserializeLabelNoLabel",
            "נכשל ביטול מספור התווית: אין תווית" },

        { "failedToDeserializeLabel",
            "ביטול מספור של תווית שעברה לוקליזציה נכשל" },

        { "failedToSerializeLabel",
            "נכשל מספור תווית שעברה לוקליזציה" }
      };

    /**
     * Overrides the inherited accessor so that lookups draw their key and message pairs from this
     * Hebrew table.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy. Every call therefore yields the same
        // object, and any write into it by a caller would change the messages seen by all later
        // lookups.
        return CONTENTS;
    }

}
