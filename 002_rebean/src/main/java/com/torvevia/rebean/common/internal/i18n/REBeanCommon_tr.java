/*
 * Supplies the Turkish message texts as key and pattern pairs whose numbered placeholders the
 * caller fills in.
 */
package com.torvevia.rebean.common.internal.i18n;

/**
 * Creates a REBeanCommon ResourceBundle for Turkish locale.
 */
public class REBeanCommon_tr extends REBeanCommon
{


/**
 * ErrorMessagePattern wraps a detail around a main text: {0} "Geçersiz XML belgesi." with {1} "x"
 * gives "Geçersiz XML belgesi. (Hata: x)".
 */
private static final Object[][] CONTENTS = { 
                { "ErrorMessagePattern", "{0} (Hata: {1})" }, 
                { "ArgumentNull", "Bağımsız değişken boş değerli olamaz." }, 
                { "IllegalArgument", "Geçersiz değer: {0}." }, 
                { "ArgumentOutofRangeWithValues", "Bağımsız değişken aralık dışında: {0} < {1} veya {0} >= {2}." }, 
                { "NotImplementedException", "Bu özellik uygulanmadı." }, 
                { "BugException", "Beklenmeyen bir hata oluştu." }, 
                { "UnsupportedFeature", "{0} özelliği desteklenmiyor." }, 
                { "XmlValidationException", "Geçersiz XML belgesi." }, 
                { "StorageException", "İç depolama hatası." }, 
                { "MisssingUtf8Encoding", "JRE UTF-8 kodlamasını desteklemez." }, 
                };


/**
 * Returns the shared static array as is, without copying it.
 */
public  Object[][] getContents()
    {
        return CONTENTS;
    }


}
