// Stand-in for the semantic layer's context parameter: the query contexts a data provider may run in.
package com.sap.sl.parameter;

import org.eclipse.emf.common.util.EList;

public interface ContextParameter extends Parameter {
    String getDpId();
    void setDpId(String value);
    EList<ExecPlanContext> getUsefulContexts();
    EList<ExecPlanContext> getChosenContexts();
}
