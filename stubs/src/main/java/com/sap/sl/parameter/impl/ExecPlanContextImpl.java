// Stand-in for the semantic layer's context of a query execution plan: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.ExecPlanContext;

public class ExecPlanContextImpl extends SlEObject implements ExecPlanContext {

    public ExecPlanContextImpl() {
        super(SlModel.PARAMETER_EXEC_PLAN_CONTEXT);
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

    public String getDescription() {
        return (String) get("description");
    }

    public void setDescription(String value) {
        set("description", value);
    }
}
