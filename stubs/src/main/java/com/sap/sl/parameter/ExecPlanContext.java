// Stand-in for the semantic layer's context of a query execution plan.
package com.sap.sl.parameter;

import org.eclipse.emf.ecore.EObject;

public interface ExecPlanContext extends EObject {
    String getIdentifier();
    void setIdentifier(String value);
    String getName();
    void setName(String value);
    String getDescription();
    void setDescription(String value);
}
