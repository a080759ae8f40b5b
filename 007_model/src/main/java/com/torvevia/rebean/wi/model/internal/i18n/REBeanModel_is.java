/*
 * Maps the 31 shared keys to the label strings held for the is locale suffix. They cover border
 * size and type, page orientation, alert condition operators and text alignment. The table is
 * created once at class initialization and returned by getContents. The _is suffix follows the
 * per-locale class naming used by java.util.ResourceBundle.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Holds only the constant table and its accessor, relying on REBeanModel for the rest.
 */
public class REBeanModel_is extends REBeanModel {

    /**
     * Each row pairs a key with the string in its second column. The trailing comment on each row
     * gives the English sense of the key and is not read by the code. Keys and their order are the
     * same as in the sibling tables, so a key found in one locale table can also be looked up
     * here.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "iEi mitääni"},//"None"
        {"BorderSize_THIN", "iDelgadoi"},//"Thin"
        {"BorderSize_MEDIUM", "iGemiddeldi"},//"Medium"
        {"BorderSize_THICK", "iGruesoi"},//"Thick"
        {"BorderType_NONE", "iEi mitääni"},//"None"
        {"BorderType_DASHED", "iTratteggiatoi"},//"Dashed"
        {"BorderType_DOTTED", "iEn pointilléi"},//"Dotted"
        {"BorderType_DOUBLE", "iKaksinkertaineni"},//"Double"
        {"BorderType_PLAIN", "iOformateradi"},//"Plain"
        {"Orientation_LANDSCAPE", "iOrizzontalei"},//"Landscape"
        {"Orientation_PORTRAIT", "iHochformati"},//"Portrait"
        
        {"AlerterConditionOperator_EQUAL", "iGelijk aani"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "iNiet gelijk aani"},//"<>"
        {"AlerterConditionOperator_GREATER", "iGrößer alsi"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "iGroter dan of gelijk aani"},//">="
        {"AlerterConditionOperator_LESS", "iMindre enni"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "iMinder dan of gelijk aani"},//"<="
        {"AlerterConditionOperator_INLIST", "iLuettelossai"},//"In list"
        {"AlerterConditionOperator_NOTINLIST", "iNicht in Listei"},//"Not in list"
        {"AlerterConditionOperator_BETWEEN", "iCompris entrei"},//"Between"
        {"AlerterConditionOperator_NOTBETWEEN", "iNon compris entrei"},//"Not between"
        {"AlerterConditionOperator_ISNULL", "iIst Nulli"},//"Is null"
        {"AlerterConditionOperator_ISNOTNULL", "iIst nicht Nulli"},//"Is not null"
        
        {"TextVAlign_TOP", "iSuperiori"},//"Top"
        {"TextVAlign_CENTER", "iCentralizadoi"},//"Center"
        {"TextVAlign_BOTTOM", "iInferiori"},//"Bottom"
        {"TextVAlign_AUTO", "iAutomaattineni"},//"Auto"
        {"TextHAlign_LEFT", "iÀ esquerdai"},//"Left"
        {"TextHAlign_CENTER", "iCentralizadoi"},//"Center"
        {"TextHAlign_RIGHT", "iÀ direitai"},//"Right"
        {"TextHAlign_AUTO", "iAutomaattineni"},//"Auto"
    };

    /**
     * Returns the same static array on every call, not a copy, so any write through the result
     * would be seen by later callers.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
