// Stand-in for the semantic layer's context parameter: the plain implementation, its values held as EMF features.
package com.sap.sl.parameter.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.ContextParameter;
import com.sap.sl.parameter.ExecPlanContext;
import org.eclipse.emf.common.util.EList;

public class ContextParameterImpl extends ParameterImpl implements ContextParameter {

    public ContextParameterImpl() {
        super(SlModel.PARAMETER_CONTEXT_PARAMETER);
    }

    public String getDpId() {
        return (String) get("dpId");
    }

    public void setDpId(String value) {
        set("dpId", value);
    }

    @SuppressWarnings("unchecked")
    public EList<ExecPlanContext> getUsefulContexts() {
        return (EList<ExecPlanContext>) get("usefulContexts");
    }

    @SuppressWarnings("unchecked")
    public EList<ExecPlanContext> getChosenContexts() {
        return (EList<ExecPlanContext>) get("chosenContexts");
    }
}
