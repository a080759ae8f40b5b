/*
 * Supplies the Kazakh message texts as key and pattern pairs, using the same ten keys as the
 * sibling locale bundles.
 */
package com.torvevia.rebean.common.internal.i18n;

/**
 * Creates a REBeanCommon ResourceBundle for Kazakh locale.
 */
public class REBeanCommon_kk extends REBeanCommon
{


/**
 * In the range message, {0} is the checked value, {1} the inclusive lower bound and {2} the
 * exclusive upper bound, so value 5 with bounds 0 and 5 fails on the second test.
 */
private static final Object[][] CONTENTS = { 
                { "ErrorMessagePattern", "{0} (Қате: {1})" }, 
                { "ArgumentNull", "Аргумент нөл мәнді болмауы керек." }, 
                { "IllegalArgument", "Жарамсыз мән: {0}." }, 
                { "ArgumentOutofRangeWithValues", "Аргумент ауқымнан тыс: {0} < {1} немесе {0} >= {2}." }, 
                { "NotImplementedException", "Бұл функция орындалмайды." }, 
                { "BugException", "Күтпеген қате шықты." }, 
                { "UnsupportedFeature", "{0} функциясы істемейді." }, 
                { "XmlValidationException", "XML құжаты жарамсыз." }, 
                { "StorageException", "Ішкі қйома қатесі." }, 
                { "MisssingUtf8Encoding", "JRE ортасында UTF-8 кодталуы қолданылмайды." }, 
                };


/**
 * Returns the static array itself, so any change to a row alters the text for every caller.
 */
public  Object[][] getContents()
    {
        return CONTENTS;
    }


}
