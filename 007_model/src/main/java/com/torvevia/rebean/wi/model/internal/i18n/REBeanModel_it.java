/*
 * Maps 31 keys, each a group prefix and a constant name, to Italian labels for border size and
 * style, page orientation, alert condition operators and text alignment. The rows are fixed when
 * the class initializes and getContents returns them. The _it suffix follows
 * java.util.ResourceBundle's per-locale class naming.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Defines no behaviour beyond supplying the table, and the rest is inherited from REBeanModel.
 */
public class REBeanModel_it extends REBeanModel {

    /**
     * {key, label} rows grouped by prefix. The key set matches the other locale tables exactly, so
     * each constant has an Italian label here.
     */
    private static final Object[][] CONTENTS = {
        
        {"BorderSize_NONE", "Nessuno"},
        {"BorderSize_THIN", "Sottile"},
        {"BorderSize_MEDIUM", "Medio"},
        {"BorderSize_THICK", "Spesso"},
        {"BorderType_NONE", "Nessuno"},
        {"BorderType_DASHED", "Tratteggiato"},
        {"BorderType_DOTTED", "Punteggiato"},
        {"BorderType_DOUBLE", "Doppio"},
        {"BorderType_PLAIN", "Normale"},
        {"Orientation_LANDSCAPE", "Orizzontale"},
        {"Orientation_PORTRAIT", "Verticale"},
        
        {"AlerterConditionOperator_EQUAL", "Uguale"},//"="
        {"AlerterConditionOperator_NOTEQUAL", "Diverso da"},//"<>"
        {"AlerterConditionOperator_GREATER", "Maggiore"},//">"
        {"AlerterConditionOperator_GREATEROREQUAL", "Maggiore o uguale"},//">="
        {"AlerterConditionOperator_LESS", "Minore"},//"<"
        {"AlerterConditionOperator_LESSOREQUAL", "Minore o uguale"},//"<="
        {"AlerterConditionOperator_INLIST", "In elenco"},//"In list"
        {"AlerterConditionOperator_NOTINLIST", "Non in elenco"},//"Not in list"
        {"AlerterConditionOperator_BETWEEN", "Tra"},//"Between"
        {"AlerterConditionOperator_NOTBETWEEN", "Non compreso tra"},//"Not between"
        {"AlerterConditionOperator_ISNULL", "È nullo"},//"Is null"
        {"AlerterConditionOperator_ISNOTNULL", "Non è nullo"},//"Is not null"

        {"TextVAlign_TOP", "In alto"},
        {"TextVAlign_CENTER", "Centro"},
        {"TextVAlign_BOTTOM", "In basso"},
        {"TextVAlign_AUTO", "Auto"},
        {"TextHAlign_LEFT", "Sinistro"},
        {"TextHAlign_CENTER", "Centro"},
        {"TextHAlign_RIGHT", "Destra"},
        {"TextHAlign_AUTO", "Auto"},
    };

    /**
     * Yields the static array directly, so callers share one instance and must not write into it.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }
}
