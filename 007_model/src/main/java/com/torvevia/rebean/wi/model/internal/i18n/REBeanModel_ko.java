/*
 * Maps 31 keys, each a group prefix and a constant name, to Korean labels for borders, page
 * orientation, alert condition operators and text alignment. getContents returns the table fixed
 * at class initialization. The _ko suffix follows the per-locale class naming used by
 * java.util.ResourceBundle.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Supplies only the table and its accessor on top of REBeanModel.
 */
public class REBeanModel_ko extends REBeanModel {

    /**
     * {key, label} rows in the same key order as the other locale tables. The comma after the
     * final row adds no element.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "없음"},
        {"BorderSize_THIN", "가늘게"},
        {"BorderSize_MEDIUM", "중간"},
        {"BorderSize_THICK", "굵게"},
        {"BorderType_NONE", "없음"},
        {"BorderType_DASHED", "파선"},
        {"BorderType_DOTTED", "점선"},
        {"BorderType_DOUBLE", "이중선"},
        {"BorderType_PLAIN", "일반"},
        {"Orientation_LANDSCAPE", "가로"},
        {"Orientation_PORTRAIT", "세로"},
        
        {"AlerterConditionOperator_EQUAL", "같음"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "같지 않음"},//"<>"
        {"AlerterConditionOperator_GREATER", "보다 큼"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "크거나 같음"},//">="
        {"AlerterConditionOperator_LESS", "보다 작음"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "작거나 같음"},//"<="
        {"AlerterConditionOperator_INLIST", "목록에 있음"},//"In list"
        {"AlerterConditionOperator_NOTINLIST", "목록에 없음"},//"Not in list"
        {"AlerterConditionOperator_BETWEEN", "사이에 있음"},//"Between"
        {"AlerterConditionOperator_NOTBETWEEN", "사이에 없음"},//"Not between"
        {"AlerterConditionOperator_ISNULL", "Null임"},//"Is null"
        {"AlerterConditionOperator_ISNOTNULL", "Null이 아님"},//"Is not null"

        {"TextVAlign_TOP", "위쪽"},
        {"TextVAlign_CENTER", "가운데"},
        {"TextVAlign_BOTTOM", "아래쪽"},
        {"TextVAlign_AUTO", "자동"},
        {"TextHAlign_LEFT", "왼쪽"},
        {"TextHAlign_CENTER", "가운데"},
        {"TextHAlign_RIGHT", "오른쪽"},
        {"TextHAlign_AUTO", "자동"},
    };

    /**
     * Returns one shared array on every call, without copying, so any write to it would reach
     * every later reader.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
