/*
 * Holds Traditional Chinese text for the same thirty-one keys as the other tables in this package,
 * exposed by getContents in place of the REBeanModel version. Keys pair a group name with a
 * constant name, such as TextHAlign_LEFT.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Defines nothing but the table and the overriding getter.
 */
public class REBeanModel_zh_TW extends REBeanModel{
    /**
     * Rows are key and text pairs. Both NONE keys share one text, and both CENTER keys share
     * another, but no key repeats. The last row ends with a comma that Java accepts without adding
     * an element.
     */
    static final private Object[][] CONTENTS = {
        {"BorderSize_NONE", "無" },
        {"BorderSize_THIN", "細" },
        {"BorderSize_MEDIUM", "中" },
        {"BorderSize_THICK", "粗" },
        {"BorderType_NONE", "無" },
        {"BorderType_DASHED", "虛線" },
        {"BorderType_DOTTED", "點線" },
        {"BorderType_DOUBLE", "雙線" },
        {"BorderType_PLAIN", "一般" },
        {"Orientation_LANDSCAPE", "橫向" },
        {"Orientation_PORTRAIT", "縱向" },
        {"AlerterConditionOperator_EQUAL", "等於" },
        {"AlerterConditionOperator_NOTEQUAL", "不等於" },
        {"AlerterConditionOperator_GREATER", "大於" },
        {"AlerterConditionOperator_GREATEROREQUAL", "大於或等於" },
        {"AlerterConditionOperator_LESS", "小於" },
        {"AlerterConditionOperator_LESSOREQUAL", "小於或等於" },
        {"AlerterConditionOperator_INLIST", "在清單中" },
        {"AlerterConditionOperator_NOTINLIST", "不在清單中" },
        {"AlerterConditionOperator_BETWEEN", "介於" },
        {"AlerterConditionOperator_NOTBETWEEN", "不介於" },
        {"AlerterConditionOperator_ISNULL", "是 Null" },
        {"AlerterConditionOperator_ISNOTNULL", "不是 Null" },
        {"TextVAlign_TOP", "上" },
        {"TextVAlign_CENTER", "置中" },
        {"TextVAlign_BOTTOM", "下" },
        {"TextVAlign_AUTO", "自動" },
        {"TextHAlign_LEFT", "左" },
        {"TextHAlign_CENTER", "置中" },
        {"TextHAlign_RIGHT", "右" },
        {"TextHAlign_AUTO", "自動" },
    };

    @Override
    public Object[][] getContents()
    {
        // Every call returns this one static array, not a copy.
        return CONTENTS;
    }

}
