/*
 * Maps 31 keys, each a group prefix joined to a constant name by an underscore, to French labels
 * for border size and style, page orientation, alert condition operators and text alignment. The
 * table is built once when the class initializes and is returned by getContents. The _fr suffix
 * follows the per-locale class naming used by java.util.ResourceBundle.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Declares only the table and its accessor, so any other behaviour comes from REBeanModel.
 */
public class REBeanModel_fr extends REBeanModel {

    /**
     * Each row is a {key, label} pair, grouped by prefix. The key set matches the sibling locale
     * tables row for row. The comma after the last row is legal Java and adds no row.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "Aucune"},
        {"BorderSize_THIN", "Fin"},
        {"BorderSize_MEDIUM", "Moyen"},
        {"BorderSize_THICK", "Epais"},
        {"BorderType_NONE", "Aucun"},
        {"BorderType_DASHED", "Discontinu"},
        {"BorderType_DOTTED", "En pointill\u00e9"},
        {"BorderType_DOUBLE", "Double"},
        {"BorderType_PLAIN", "Normal"},
        {"Orientation_LANDSCAPE", "Paysage"},
        {"Orientation_PORTRAIT", "Portrait"},
        
        {"AlerterConditionOperator_EQUAL", "Egal"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "Différent de"},//"<>"
        {"AlerterConditionOperator_GREATER", "Supérieur"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "Supérieur ou égal à"},//">="
        {"AlerterConditionOperator_LESS", "Inférieur"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "Inférieur ou égal à"},//"<="
        {"AlerterConditionOperator_INLIST", "Dans liste"},//"In list"
        {"AlerterConditionOperator_NOTINLIST", "Hors liste"},//"Not in list"
        {"AlerterConditionOperator_BETWEEN", "Compris entre"},//"Between"
        {"AlerterConditionOperator_NOTBETWEEN", "Non compris entre"},//"Not between"
        {"AlerterConditionOperator_ISNULL", "Est nul"},//"Is null"
        {"AlerterConditionOperator_ISNOTNULL", "N''est pas nul"},//"Is not null"

        {"TextVAlign_TOP", "Haut"},
        {"TextVAlign_CENTER", "Centre"},
        {"TextVAlign_BOTTOM", "Bas"},
        {"TextVAlign_AUTO", "Automatique"},
        {"TextHAlign_LEFT", "Gauche"},
        {"TextHAlign_CENTER", "Centre"},
        {"TextHAlign_RIGHT", "Droite"},
        {"TextHAlign_AUTO", "Automatique"},
    };

    /**
     * Returns the static array itself rather than a copy, so a write into it would change what
     * every later caller sees.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
