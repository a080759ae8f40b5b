// Stand-in for the semantic layer's flat value of an answer: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.common.Field;
import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.FlatValue;

public class FlatValueImpl extends SlEObject implements FlatValue {

    public FlatValueImpl() {
        super(SlModel.PARAMETER_FLAT_VALUE);
    }

    public Field getCaptionField() {
        return (Field) get("captionField");
    }

    public void setCaptionField(Field value) {
        set("captionField", value);
    }

    public Field getKeyField() {
        return (Field) get("keyField");
    }

    public void setKeyField(Field value) {
        set("keyField", value);
    }
}
