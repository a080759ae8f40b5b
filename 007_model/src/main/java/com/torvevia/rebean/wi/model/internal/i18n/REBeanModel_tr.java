/*
 * Maps the same keys as the other language tables in this package to Turkish text, and getContents
 * returns that table in place of the REBeanModel version. The keys must match the other tables
 * exactly, because each key is the group name, an underscore and the constant name.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Holds only the constant table and the override that exposes it.
 */
public class REBeanModel_tr extends REBeanModel{
    /**
     * Each row is a two-element array of key and text, thirty-one rows in all; the comma after the
     * last row is legal in a Java array initializer and adds no empty row.
     */
    static final private Object[][] CONTENTS = {
        {"BorderSize_NONE", "Yok" },
        {"BorderSize_THIN", "İnce" },
        {"BorderSize_MEDIUM", "Orta" },
        {"BorderSize_THICK", "Kalın" },
        {"BorderType_NONE", "Yok" },
        {"BorderType_DASHED", "Çizgili" },
        {"BorderType_DOTTED", "Noktalı" },
        {"BorderType_DOUBLE", "Çift" },
        {"BorderType_PLAIN", "Düz" },
        {"Orientation_LANDSCAPE", "Yatay" },
        {"Orientation_PORTRAIT", "Dikey" },
        {"AlerterConditionOperator_EQUAL", "Eşittir" },
        {"AlerterConditionOperator_NOTEQUAL", "Eşit değildir" },
        {"AlerterConditionOperator_GREATER", "Büyüktür" },
        {"AlerterConditionOperator_GREATEROREQUAL", "Büyük veya eşittir" },
        {"AlerterConditionOperator_LESS", "Küçük" },
        {"AlerterConditionOperator_LESSOREQUAL", "Küçük veya eşittir" },
        {"AlerterConditionOperator_INLIST", "Listede" },
        {"AlerterConditionOperator_NOTINLIST", "Listede değil" },
        {"AlerterConditionOperator_BETWEEN", "Arasında" },
        {"AlerterConditionOperator_NOTBETWEEN", "Arasında değil" },
        {"AlerterConditionOperator_ISNULL", "Boş değerlidir" },
        {"AlerterConditionOperator_ISNOTNULL", "Boş değerli değildir" },
        {"TextVAlign_TOP", "Üst" },
        {"TextVAlign_CENTER", "Orta" },
        {"TextVAlign_BOTTOM", "Alt" },
        {"TextVAlign_AUTO", "Otomatik" },
        {"TextHAlign_LEFT", "Sol" },
        {"TextHAlign_CENTER", "Orta" },
        {"TextHAlign_RIGHT", "Sağ" },
        {"TextHAlign_AUTO", "Otomatik" },
    };

    @Override
    public Object[][] getContents()
    {
        // Gives back the one shared static array on every call.
        return CONTENTS;
    }

}
