// Stand-in for the semantic layer's value of an answer: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.common.Field;
import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.parameter.AnswerValue;
import org.eclipse.emf.ecore.EClass;

public abstract class AnswerValueImpl extends SlEObject implements AnswerValue {

    protected AnswerValueImpl(EClass eClass) {
        super(eClass);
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
