// Stand-in for the semantic layer's field: the plain implementation, its values held as EMF features.
package com.sap.sl.common.impl;

import com.sap.sl.common.Field;
import com.sap.sl.common.FieldType;
import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import java.util.Date;

public class FieldImpl extends SlEObject implements Field {

    public FieldImpl() {
        super(SlModel.COMMON_FIELD);
    }

    public FieldType getType() {
        return (FieldType) get("type");
    }

    public void setType(FieldType value) {
        set("type", value);
    }

    public String getString() {
        return (String) get("string");
    }

    public void setString(String value) {
        set("string", value);
    }

    public Double getDouble() {
        return (Double) get("double");
    }

    public void setDouble(Double value) {
        set("double", value);
    }

    public Date getDate() {
        return (Date) get("date");
    }

    public void setDate(Date value) {
        set("date", value);
    }

    public Date getDateTime() {
        return (Date) get("dateTime");
    }

    public void setDateTime(Date value) {
        set("dateTime", value);
    }

    public String getValue() {
        return (String) get("value");
    }

    public void setValue(String value) {
        set("value", value);
    }
}
