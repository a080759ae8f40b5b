// Stand-in for the semantic layer's answer information of a parameter: its previous answer.
package com.sap.sl.parameter;

import org.eclipse.emf.ecore.EObject;

public interface AnswerInformation extends EObject {
    Answer getPreviousAnswer();
    void setPreviousAnswer(Answer value);
    Answer getDefaultAnswer();
    void setDefaultAnswer(Answer value);
    SelectionType getSelectionType();
    void setSelectionType(SelectionType value);
}
