// Stand-in for the semantic layer's query specification: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.QueryParameters;
import com.sap.sl.queryspec.QuerySpec;
import org.eclipse.emf.common.util.EList;

public class QuerySpecImpl extends SlEObject implements QuerySpec {

    public QuerySpecImpl() {
        super(SlModel.QUERYSPEC_QUERY_SPEC);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getDataProviderId() {
        return (String) get("dataProviderId");
    }

    public void setDataProviderId(String value) {
        set("dataProviderId", value);
    }

    @SuppressWarnings("unchecked")
    public EList<BOQuery> getQueries() {
        return (EList<BOQuery>) get("queries");
    }

    public QueryParameters getQueryParameters() {
        return (QueryParameters) get("queryParameters");
    }

    public void setQueryParameters(QueryParameters value) {
        set("queryParameters", value);
    }
}
