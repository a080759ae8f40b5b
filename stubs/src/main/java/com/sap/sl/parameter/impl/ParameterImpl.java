// Stand-in for the semantic layer's parameter of a workspace: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.AnswerInformation;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SelectionType;
import org.eclipse.emf.ecore.EClass;

public abstract class ParameterImpl extends SlEObject implements Parameter {

    protected ParameterImpl(EClass eClass) {
        super(eClass);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getPromptText() {
        return (String) get("promptText");
    }

    public void setPromptText(String value) {
        set("promptText", value);
    }

    public boolean isOptional() {
        return (Boolean) get("optional");
    }

    public void setOptional(boolean value) {
        set("optional", value);
    }

    public DataType getDataType() {
        return (DataType) get("dataType");
    }

    public void setDataType(DataType value) {
        set("dataType", value);
    }

    public SelectionType getSelectionType() {
        return (SelectionType) get("selectionType");
    }

    public void setSelectionType(SelectionType value) {
        set("selectionType", value);
    }

    public AnswerInformation getAnswerInformation() {
        return (AnswerInformation) get("answerInformation");
    }

    public void setAnswerInformation(AnswerInformation value) {
        set("answerInformation", value);
    }

    public String getDataProviderID() {
        return (String) get("dataProviderID");
    }

    public void setDataProviderID(String value) {
        set("dataProviderID", value);
    }

    public Answer getAnswer() {
        return (Answer) get("answer");
    }

    public void setAnswer(Answer value) {
        set("answer", value);
    }
}
