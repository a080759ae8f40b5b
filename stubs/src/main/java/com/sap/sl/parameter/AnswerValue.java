// Stand-in for the semantic layer's value of an answer.
package com.sap.sl.parameter;

import com.sap.sl.common.Field;
import org.eclipse.emf.ecore.EObject;

public interface AnswerValue extends EObject {
    Field getCaptionField();
    void setCaptionField(Field value);
    Field getKeyField();
    void setKeyField(Field value);
}
