// Stand-in for the semantic layer's business-object query: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.BOReqConditionPart;
import com.sap.sl.queryspec.DrillScopeObject;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.SortObject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class BOQueryImpl extends SlEObject implements BOQuery {

    public BOQueryImpl() {
        super(SlModel.QUERYSPEC_B_O_QUERY);
    }

    protected BOQueryImpl(EClass eClass) {
        super(eClass);
    }

    @SuppressWarnings("unchecked")
    public EList<ResultObject> getResultObjects() {
        return (EList<ResultObject>) get("resultObjects");
    }

    public BOReqConditionPart getConditionPart() {
        return (BOReqConditionPart) get("conditionPart");
    }

    public void setConditionPart(BOReqConditionPart value) {
        set("conditionPart", value);
    }

    @SuppressWarnings("unchecked")
    public EList<SortObject> getSortObjects() {
        return (EList<SortObject>) get("sortObjects");
    }

    @SuppressWarnings("unchecked")
    public EList<DrillScopeObject> getDrillScopeObjects() {
        return (EList<DrillScopeObject>) get("drillScopeObjects");
    }
}
