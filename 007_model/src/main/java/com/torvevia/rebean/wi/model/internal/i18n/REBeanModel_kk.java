/*
 * Maps the same 31 keys as the sibling locale tables to Kazakh labels, in Cyrillic script, for
 * border size and style, orientation, alert operators and text alignment. The table is built once
 * when the class loads and getContents returns it. The _kk suffix follows
 * java.util.ResourceBundle's per-locale class naming.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Nothing here beyond the table and its accessor, and other behaviour comes from REBeanModel.
 */
public class REBeanModel_kk extends REBeanModel {

    /**
     * Each row pairs a key with its label. Distinct keys such as the NONE entries of BorderSize
     * and BorderType can share the same label, because rows are told apart by key.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "Ешқайсысы"},
        {"BorderSize_THIN", "Жіңішке"},
        {"BorderSize_MEDIUM", "Орташа"},
        {"BorderSize_THICK", "Қалың"},
        {"BorderType_NONE", "Ешқайсысы"},
        {"BorderType_DASHED", "Үзік сызық"},
        {"BorderType_DOTTED", "Көп нүкте"},
        {"BorderType_DOUBLE", "Қос"},
        {"BorderType_PLAIN", "Кәдімгі"},
        {"Orientation_LANDSCAPE", "Көлденең"},
        {"Orientation_PORTRAIT", "Тік"},
        
        {"AlerterConditionOperator_EQUAL", "Тең"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "Тең емес"},//"<>"
        {"AlerterConditionOperator_GREATER", "Артық"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "Артық немесе тең"},//">="
        {"AlerterConditionOperator_LESS", "Кем"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "Кем немесе тең"},//"<="
        {"AlerterConditionOperator_INLIST", "Тізімде"},//"In list"
        {"AlerterConditionOperator_NOTINLIST", "Тізімде жоқ"},//"Not in list"
        {"AlerterConditionOperator_BETWEEN", "Аралығында"},//"Between"
        {"AlerterConditionOperator_NOTBETWEEN", "Аралығында емес"},//"Not between"
        {"AlerterConditionOperator_ISNULL", "Нөлге тең"},//"Is null"
        {"AlerterConditionOperator_ISNOTNULL", "Нөлге тең емес"},//"Is not null"

        {"TextVAlign_TOP", "Жоғарыға"},
        {"TextVAlign_CENTER", "Ортаға"},
        {"TextVAlign_BOTTOM", "Төменге"},
        {"TextVAlign_AUTO", "Автоматты"},
        {"TextHAlign_LEFT", "Солға"},
        {"TextHAlign_CENTER", "Ортаға"},
        {"TextHAlign_RIGHT", "Оңға"},
        {"TextHAlign_AUTO", "Автоматты"},
    };

    /**
     * Gives back the static array itself, not a copy, so it must be treated as read-only by
     * callers.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
