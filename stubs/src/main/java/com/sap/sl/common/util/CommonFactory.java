// Stand-in for the semantic layer's helpers building typed fields from plain values: the field
// keeps the value under its type and as its string value.
package com.sap.sl.common.util;

import com.sap.sl.common.Field;
import com.sap.sl.common.FieldType;

import java.util.Date;

public final class CommonFactory {

    private CommonFactory() {
    }

    public static Field createField(String value) {
        Field field = com.sap.sl.common.CommonFactory.eINSTANCE.createField();
        field.setType(FieldType.STRING);
        field.setString(value);
        field.setValue(value);
        return field;
    }

    public static Field createField(double value) {
        Field field = com.sap.sl.common.CommonFactory.eINSTANCE.createField();
        field.setType(FieldType.DOUBLE);
        field.setDouble(Double.valueOf(value));
        field.setValue(Double.toString(value));
        return field;
    }

    public static Field createField(Date value) {
        Field field = com.sap.sl.common.CommonFactory.eINSTANCE.createField();
        field.setType(FieldType.DATE);
        field.setDate(value);
        field.setDateTime(value);
        field.setValue(value == null ? null : Long.toString(value.getTime()));
        return field;
    }
}
