// Stand-in for the semantic layer's parameter of a workspace: a prompt or a context to answer.
package com.sap.sl.parameter;

import org.eclipse.emf.ecore.EObject;

public interface Parameter extends EObject {
    String getIdentifier();
    void setIdentifier(String value);
    String getName();
    void setName(String value);
    String getPromptText();
    void setPromptText(String value);
    boolean isOptional();
    void setOptional(boolean value);
    DataType getDataType();
    void setDataType(DataType value);
    SelectionType getSelectionType();
    void setSelectionType(SelectionType value);
    AnswerInformation getAnswerInformation();
    void setAnswerInformation(AnswerInformation value);
    String getDataProviderID();
    void setDataProviderID(String value);
    Answer getAnswer();
    void setAnswer(Answer value);
}
