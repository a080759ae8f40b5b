/*
 * Supplies one locale's message texts as key and pattern pairs, whose placeholders {0} to {2} are
 * filled by the caller in order.
 */
package com.torvevia.rebean.common.internal.i18n;

/**
 * Creates a REBeanCommon ResourceBundle for Icelandic locale.
 */
public class REBeanCommon_is extends REBeanCommon
{


/**
 * Patterns are stored as written, so each doubled apostrophe stays doubled here; a
 * MessageFormat-style formatter renders each such pair as a single quote.
 */
private static final Object[][] CONTENTS = { 
                { "ErrorMessagePattern", "i{0} (Erreur : {1})i" }, 
                { "ArgumentNull", "iDas Argument darf nicht gleich Null seini" }, 
                { "IllegalArgument", "iValeur non autorisée : {0}.i" }, 
                { "ArgumentOutofRangeWithValues", "iDas Argument befindet sich außerhalb des zulässigen Bereichs: {0} < {1} oder {0} >= {2}.i" }, 
                { "NotImplementedException", "iCette fonctionnalité n''est pas implémentée.i" }, 
                { "BugException", "iEs ist ein unerwarteter Fehler aufgetreten.i" }, 
                { "UnsupportedFeature", "iLa fonctionnalité {0} n''est pas prise en charge.i" }, 
                { "XmlValidationException", "iVirheellinen XML-asiakirja.i" }, 
                { "StorageException", "iError de almacenamiento interno.i" }, 
                { "MisssingUtf8Encoding", "iJRE biedt geen ondersteuning voor UTF-8-codering.i" }, 
                };


/**
 * Hands back the same static array on every call.
 */
public  Object[][] getContents()
    {
        return CONTENTS;
    }


}
