/*
 * Maps 31 keys to Japanese labels for border size and type, page orientation, alert condition
 * operators and vertical and horizontal text alignment. getContents returns the table built once
 * at class initialization. The _ja suffix follows the per-locale class naming used by
 * java.util.ResourceBundle.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Contributes only the table and its accessor to REBeanModel.
 */
public class REBeanModel_ja extends REBeanModel {

    /**
     * Rows are {key, label} pairs. The two null-test operators are labelled with symbols around
     * NULL rather than words, while the other operators use words.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "なし"},
        {"BorderSize_THIN", "細い"},
        {"BorderSize_MEDIUM", "普通"},
        {"BorderSize_THICK", "太い"},
        {"BorderType_NONE", "なし"},
        {"BorderType_DASHED", "破線"},
        {"BorderType_DOTTED", "点線"},
        {"BorderType_DOUBLE", "二重線"},
        {"BorderType_PLAIN", "標準"},
        {"Orientation_LANDSCAPE", "横"},
        {"Orientation_PORTRAIT", "縦"},
        
        {"AlerterConditionOperator_EQUAL", "等しい"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "等しくない"},//"<>"
        {"AlerterConditionOperator_GREATER", "より大きい"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "以上"},//">="
        {"AlerterConditionOperator_LESS", "より小さい"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "以下"},//"<="
        {"AlerterConditionOperator_INLIST", "リスト内"},//"In list"
        {"AlerterConditionOperator_NOTINLIST", "リスト外"},//"Not in list"
        {"AlerterConditionOperator_BETWEEN", "範囲内"},//"Between"
        {"AlerterConditionOperator_NOTBETWEEN", "範囲外"},//"Not between"
        {"AlerterConditionOperator_ISNULL", "= NULL"},//"Is null"
        {"AlerterConditionOperator_ISNOTNULL", "≠ NULL"},//"Is not null"
        
        {"TextVAlign_TOP", "上"},
        {"TextVAlign_CENTER", "中央"},
        {"TextVAlign_BOTTOM", "下"},
        {"TextVAlign_AUTO", "自動"},
        {"TextHAlign_LEFT", "左"},
        {"TextHAlign_CENTER", "中央"},
        {"TextHAlign_RIGHT", "右"},
        {"TextHAlign_AUTO", "自動"},
    };

    /**
     * Returns the shared static array without copying, so a mutation by one caller reaches all.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
