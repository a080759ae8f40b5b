/*
 * Supplies the Hebrew texts of the common error messages as key and pattern pairs, where {0}, {1}
 * and {2} mark arguments that the caller fills in.
 */
package com.torvevia.rebean.common.internal.i18n;

/**
 * Creates a REBeanCommon ResourceBundle for Hebrew locale.
 */
public class REBeanCommon_he extends REBeanCommon
{


/**
 * Each row is a key, spelled exactly as lookups use it, followed by its pattern; in the range
 * message, value 7 with bounds 0 and 5 reads 7 < 0 or 7 >= 5.
 */
private static final Object[][] CONTENTS = { 
                { "ErrorMessagePattern", "{0} (שגיאה: {1})" }, 
                { "ArgumentNull", "הארגומנט לא יכול לא להיות Null." }, 
                { "IllegalArgument", "ערך לא חוקי: {0}." }, 
                { "ArgumentOutofRangeWithValues", "הארגומנט מחוץ לטווח: {0} < {1} או {0} >= {2}." }, 
                { "NotImplementedException", "מאפיין זה אינו מיושם." }, 
                { "BugException", "אירעה שגיאה בלתי צפויה." }, 
                { "UnsupportedFeature", "המאפיין {0} לא נתמך." }, 
                { "XmlValidationException", "מסמך XML לא חוקי." }, 
                { "StorageException", "שגיאת אחסון פנימי." }, 
                { "MisssingUtf8Encoding", "סביבת ה-JRE אינה תומכת בקידוד UTF-8." }, 
                };


public  Object[][] getContents()
    {
        return CONTENTS;
    }


}
