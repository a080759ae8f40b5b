/*
 * Gives Simplified Chinese display text for the model's enumerated constants through getContents,
 * which returns this table in place of the REBeanModel version. The key column follows the pattern
 * group name, underscore, constant name, shared with the sibling language tables.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Carries only the constant table and its accessor.
 */
public class REBeanModel_zh_CN extends REBeanModel{
    /**
     * Thirty-one rows, two elements each, key first and text second. The vertical and horizontal
     * CENTER keys have different texts here, while both AUTO keys share one.
     */
    static final private Object[][] CONTENTS = {
        {"BorderSize_NONE", "无" },
        {"BorderSize_THIN", "细" },
        {"BorderSize_MEDIUM", "中粗" },
        {"BorderSize_THICK", "粗" },
        {"BorderType_NONE", "无" },
        {"BorderType_DASHED", "短划线" },
        {"BorderType_DOTTED", "点线" },
        {"BorderType_DOUBLE", "双线" },
        {"BorderType_PLAIN", "普通" },
        {"Orientation_LANDSCAPE", "横向" },
        {"Orientation_PORTRAIT", "纵向" },
        {"AlerterConditionOperator_EQUAL", "等于" },
        {"AlerterConditionOperator_NOTEQUAL", "不等于" },
        {"AlerterConditionOperator_GREATER", "大于" },
        {"AlerterConditionOperator_GREATEROREQUAL", "大于或等于" },
        {"AlerterConditionOperator_LESS", "小于" },
        {"AlerterConditionOperator_LESSOREQUAL", "小于或等于" },
        {"AlerterConditionOperator_INLIST", "属于列表" },
        {"AlerterConditionOperator_NOTINLIST", "不属于列表" },
        {"AlerterConditionOperator_BETWEEN", "介于" },
        {"AlerterConditionOperator_NOTBETWEEN", "不介于" },
        {"AlerterConditionOperator_ISNULL", "为空" },
        {"AlerterConditionOperator_ISNOTNULL", "不为空" },
        {"TextVAlign_TOP", "顶对齐" },
        {"TextVAlign_CENTER", "垂直中对齐" },
        {"TextVAlign_BOTTOM", "底对齐" },
        {"TextVAlign_AUTO", "自动" },
        {"TextHAlign_LEFT", "左对齐" },
        {"TextHAlign_CENTER", "水平中对齐" },
        {"TextHAlign_RIGHT", "右对齐" },
        {"TextHAlign_AUTO", "自动" },
    };

    @Override
    public Object[][] getContents()
    {
        // Returns the single static array held by the class, unchanged and uncopied.
        return CONTENTS;
    }

}
