/*
 * Maps 31 keys to Hungarian labels for border size, border type, page orientation, the twelve
 * alert condition operators and vertical and horizontal text alignment. Each key is a group prefix
 * plus a constant name, matching the sibling locale tables. getContents returns the table built
 * once at class load, and the _hu suffix follows java.util.ResourceBundle's locale naming.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Adds nothing but the table and its accessor to REBeanModel.
 */
public class REBeanModel_hu extends REBeanModel {

    /**
     * Rows are {key, label} pairs. Two different keys may share a label, as TextVAlign_CENTER and
     * TextHAlign_CENTER both do here, because lookup goes by key.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "Nincs"},
        {"BorderSize_THIN", "Vékony"},
        {"BorderSize_MEDIUM", "Közepes"},
        {"BorderSize_THICK", "Vastag"},
        {"BorderType_NONE", "Nincs"},
        {"BorderType_DASHED", "Szaggatott"},
        {"BorderType_DOTTED", "Pontozott"},
        {"BorderType_DOUBLE", "Kettős"},
        {"BorderType_PLAIN", "Egyszerű"},
        {"Orientation_LANDSCAPE", "Fekvő"},
        {"Orientation_PORTRAIT", "Álló"},
        
        {"AlerterConditionOperator_EQUAL", "Egyenlő"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "Nem egyenlő"},//"<>"
        {"AlerterConditionOperator_GREATER", "Nagyobb"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "Nagyobb vagy egyenlő"},//">="
        {"AlerterConditionOperator_LESS", "Kisebb"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "Kisebb vagy egyenlő"},//"<="
        {"AlerterConditionOperator_INLIST", "A listában van"},//"In list"
        {"AlerterConditionOperator_NOTINLIST", "Nincs a listában"},//"Not in list"
        {"AlerterConditionOperator_BETWEEN", "A tartományban van"},//"Between"
        {"AlerterConditionOperator_NOTBETWEEN", "Nincs a tartományban"},//"Not between"
        {"AlerterConditionOperator_ISNULL", "Null értékű"},//"Is null"
        {"AlerterConditionOperator_ISNOTNULL", "Nem null értékű"},//"Is not null"

        {"TextVAlign_TOP", "Fent"},
        {"TextVAlign_CENTER", "Középre"},
        {"TextVAlign_BOTTOM", "Lent"},
        {"TextVAlign_AUTO", "Automatikus"},
        {"TextHAlign_LEFT", "Balra"},
        {"TextHAlign_CENTER", "Középre"},
        {"TextHAlign_RIGHT", "Jobbra"},
        {"TextHAlign_AUTO", "Automatikus"},
    };

    /**
     * Hands back the static array by reference, so a change made to it by any caller would persist
     * for all.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
