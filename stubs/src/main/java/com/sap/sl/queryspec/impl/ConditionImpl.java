// Stand-in for the semantic layer's condition of a query: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.ConditionType;
import org.eclipse.emf.ecore.EClass;

public abstract class ConditionImpl extends SlEObject implements Condition {

    protected ConditionImpl(EClass eClass) {
        super(eClass);
    }

    public String getItemIdentifier() {
        return (String) get("itemIdentifier");
    }

    public void setItemIdentifier(String value) {
        set("itemIdentifier", value);
    }

    public ConditionType getConditionType() {
        return (ConditionType) get("conditionType");
    }

    public void setConditionType(ConditionType value) {
        set("conditionType", value);
    }
}
