// Stand-in for the semantic layer's business-object query: the result objects, condition and sorts of a query.
package com.sap.sl.queryspec;

import org.eclipse.emf.common.util.EList;

public interface BOQuery extends QueryObject {
    EList<ResultObject> getResultObjects();
    BOReqConditionPart getConditionPart();
    void setConditionPart(BOReqConditionPart value);
    EList<SortObject> getSortObjects();
    EList<DrillScopeObject> getDrillScopeObjects();
}
