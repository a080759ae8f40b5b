/*
 * Provides Ukrainian text for the border, orientation, alert-condition and alignment constants as
 * key and text pairs. getContents returns this table in place of the REBeanModel version. A key is
 * formed as group name, underscore, constant name, for example Orientation_PORTRAIT.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * No fields or methods beyond the table and its getter.
 */
public class REBeanModel_uk extends REBeanModel{
    /**
     * Holds thirty-one key and text rows. The alert-condition group alone has twelve: the six
     * comparisons, list membership and its negation, range and its negation, and null and not
     * null. CENTER appears under both TextVAlign and TextHAlign with the same text, yet the keys
     * stay distinct because the group prefix differs.
     */
    static final private Object[][] CONTENTS = {
        {"BorderSize_NONE", "Немає" },
        {"BorderSize_THIN", "Тонкий" },
        {"BorderSize_MEDIUM", "Середній" },
        {"BorderSize_THICK", "Товстий" },
        {"BorderType_NONE", "Немає" },
        {"BorderType_DASHED", "Пунктирна зі штрихами" },
        {"BorderType_DOTTED", "Пунктирна з крапками" },
        {"BorderType_DOUBLE", "Подвійна" },
        {"BorderType_PLAIN", "Простий" },
        {"Orientation_LANDSCAPE", "Альбомна орієнтація" },
        {"Orientation_PORTRAIT", "Книжкова орієнтація" },
        {"AlerterConditionOperator_EQUAL", "Дорівнює" },
        {"AlerterConditionOperator_NOTEQUAL", "Не дорівнює" },
        {"AlerterConditionOperator_GREATER", "Більше" },
        {"AlerterConditionOperator_GREATEROREQUAL", "Більше або дорівнює" },
        {"AlerterConditionOperator_LESS", "Менше" },
        {"AlerterConditionOperator_LESSOREQUAL", "Менше або дорівнює" },
        {"AlerterConditionOperator_INLIST", "У списку" },
        {"AlerterConditionOperator_NOTINLIST", "Не в списку" },
        {"AlerterConditionOperator_BETWEEN", "У межах" },
        {"AlerterConditionOperator_NOTBETWEEN", "Не в діапазоні" },
        {"AlerterConditionOperator_ISNULL", "Має пусте значення" },
        {"AlerterConditionOperator_ISNOTNULL", "Не має пустого значення" },
        {"TextVAlign_TOP", "За верхнім краєм" },
        {"TextVAlign_CENTER", "По центру" },
        {"TextVAlign_BOTTOM", "Останні" },
        {"TextVAlign_AUTO", "Автоматично" },
        {"TextHAlign_LEFT", "Ліворуч" },
        {"TextHAlign_CENTER", "По центру" },
        {"TextHAlign_RIGHT", "Праворуч" },
        {"TextHAlign_AUTO", "Автоматично" },
    };

    @Override
    public Object[][] getContents()
    {
        // The same static array is returned each time rather than a fresh copy.
        return CONTENTS;
    }

}
