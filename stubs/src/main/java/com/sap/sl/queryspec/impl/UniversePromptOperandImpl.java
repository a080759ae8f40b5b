// Stand-in for the semantic layer's operand of a condition that is a prompt of the data source: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.UniversePromptOperand;

public class UniversePromptOperandImpl extends SlEObject implements UniversePromptOperand {

    public UniversePromptOperandImpl() {
        super(SlModel.QUERYSPEC_UNIVERSE_PROMPT_OPERAND);
    }

    public String getPromptIdentifier() {
        return (String) get("promptIdentifier");
    }

    public void setPromptIdentifier(String value) {
        set("promptIdentifier", value);
    }
}
