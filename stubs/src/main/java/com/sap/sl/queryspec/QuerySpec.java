// Stand-in for the semantic layer's query specification: the query of a data provider, its result objects, conditions and sorts.
package com.sap.sl.queryspec;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface QuerySpec extends EObject {
    String getName();
    void setName(String value);
    String getDataProviderId();
    void setDataProviderId(String value);
    EList<BOQuery> getQueries();
    QueryParameters getQueryParameters();
    void setQueryParameters(QueryParameters value);
}
