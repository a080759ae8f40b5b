// Stand-in for the semantic layer's variable of a dictionary: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.Variable;
import org.eclipse.emf.ecore.EClass;

public class VariableImpl extends DictionaryExpressionImpl implements Variable {

    public VariableImpl() {
        super(SlModel.DICTIONARY_VARIABLE);
    }

    protected VariableImpl(EClass eClass) {
        super(eClass);
    }

    public String getDefinition() {
        return (String) get("definition");
    }

    public void setDefinition(String value) {
        set("definition", value);
    }

    public String getAssociatedDimensionID() {
        return (String) get("associatedDimensionID");
    }

    public void setAssociatedDimensionID(String value) {
        set("associatedDimensionID", value);
    }
}
