/*
 * Supplies Thai display text for the model's enumerated constants as a table of key and text
 * pairs, which getContents returns in place of the REBeanModel version. Each key joins a group
 * name and a constant name with an underscore, such as BorderSize_THIN.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Adds no state of its own beyond the fixed table below.
 */
public class REBeanModel_th extends REBeanModel{
    /**
     * Thirty-one rows in six groups: four BorderSize, five BorderType, two Orientation, twelve
     * AlerterConditionOperator, four TextVAlign and four TextHAlign. Keys are unique, but some
     * texts repeat, as with the NONE entries of both border groups.
     */
    static final private Object[][] CONTENTS = {
        {"BorderSize_NONE", "ไม่มี" },
        {"BorderSize_THIN", "บาง" },
        {"BorderSize_MEDIUM", "ปานกลาง" },
        {"BorderSize_THICK", "หนา" },
        {"BorderType_NONE", "ไม่มี" },
        {"BorderType_DASHED", "ประ" },
        {"BorderType_DOTTED", "จุด" },
        {"BorderType_DOUBLE", "แบบคู่" },
        {"BorderType_PLAIN", "ธรรมดา" },
        {"Orientation_LANDSCAPE", "แนวนอน" },
        {"Orientation_PORTRAIT", "แนวตั้ง" },
        {"AlerterConditionOperator_EQUAL", "เท่ากับ" },
        {"AlerterConditionOperator_NOTEQUAL", "ไม่เท่ากับ" },
        {"AlerterConditionOperator_GREATER", "มากกว่า" },
        {"AlerterConditionOperator_GREATEROREQUAL", "มากกว่าหรือเท่ากับ" },
        {"AlerterConditionOperator_LESS", "น้อยกว่า" },
        {"AlerterConditionOperator_LESSOREQUAL", "น้อยกว่าหรือเท่ากับ" },
        {"AlerterConditionOperator_INLIST", "ในลิสต์" },
        {"AlerterConditionOperator_NOTINLIST", "ไม่อยู่ในลิสต์" },
        {"AlerterConditionOperator_BETWEEN", "ระหว่าง" },
        {"AlerterConditionOperator_NOTBETWEEN", "ไม่อยู่ระหว่าง" },
        {"AlerterConditionOperator_ISNULL", "เป็นค่านัล" },
        {"AlerterConditionOperator_ISNOTNULL", "ไม่ใช่ค่านัล" },
        {"TextVAlign_TOP", "บน" },
        {"TextVAlign_CENTER", "กึ่งกลาง" },
        {"TextVAlign_BOTTOM", "ล่าง" },
        {"TextVAlign_AUTO", "อัตโนมัติ" },
        {"TextHAlign_LEFT", "ซ้าย" },
        {"TextHAlign_CENTER", "กึ่งกลาง" },
        {"TextHAlign_RIGHT", "ขวา" },
        {"TextHAlign_AUTO", "อัตโนมัติ" },
    };

    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy, so every call gets the same instance.
        return CONTENTS;
    }

}
