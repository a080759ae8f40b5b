/*
 * Maps the same 31 keys as the other locale tables to Hebrew labels for borders, orientation,
 * alert operators and text alignment. The array is filled once at class initialization and
 * getContents hands it back. The _he suffix follows the per-locale class naming used by
 * java.util.ResourceBundle.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Carries no state beyond the constant table, and everything else is inherited from REBeanModel.
 */
public class REBeanModel_he extends REBeanModel {

    /**
     * Six operator rows hold English text rather than Hebrew: the list, range and null tests. The
     * other 25 rows hold Hebrew labels, and their trailing comments give the English sense.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "ללא"},
        {"BorderSize_THIN", "דק"},//"Thin"
        {"BorderSize_MEDIUM", "בינוני"},//"Medium"
        {"BorderSize_THICK", "עבה"},//"Thick"
        {"BorderType_NONE", "ללא"},//"None"
        {"BorderType_DASHED", "מקווקוו"},//"Dashed"
        {"BorderType_DOTTED", "מנוקד"},//"Dotted"
        {"BorderType_DOUBLE", "כפול"},//"Double"
        {"BorderType_PLAIN", "פשוט"},//"Plain"
        {"Orientation_LANDSCAPE", "לרוחב"},//"Landscape"
        {"Orientation_PORTRAIT", "לאורך"},//"Portrait"
        
        {"AlerterConditionOperator_EQUAL", "שווה ל-"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "לא שווה ל-"},//"<>"
        {"AlerterConditionOperator_GREATER", "גדול"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "גדול או שווה"},//">="
        {"AlerterConditionOperator_LESS", "קטן"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "קטן או שווה"},//"<="
        {"AlerterConditionOperator_INLIST", "In list"},
        {"AlerterConditionOperator_NOTINLIST", "Not in list"},
        {"AlerterConditionOperator_BETWEEN", "Between"},
        {"AlerterConditionOperator_NOTBETWEEN", "Not between"},
        {"AlerterConditionOperator_ISNULL", "Is null"},
        {"AlerterConditionOperator_ISNOTNULL", "Is not null"},

        {"TextVAlign_TOP", "עליון"},//"Top"
        {"TextVAlign_CENTER", "מרכז"},//"Center"
        {"TextVAlign_BOTTOM", "תחתית"},//"Bottom"
        {"TextVAlign_AUTO", "אוטומטי"},//"Auto"
        {"TextHAlign_LEFT", "שמאל"},//"Left"
        {"TextHAlign_CENTER", "מרכז"},//"Center"
        {"TextHAlign_RIGHT", "ימין"},//"Right"
        {"TextHAlign_AUTO", "אוטומטי"},//"Auto"
    };

    /**
     * Gives out the one shared array on every call, with no copy, so callers must treat it as
     * read-only.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
