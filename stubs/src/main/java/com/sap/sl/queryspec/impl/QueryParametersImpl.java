// Stand-in for the semantic layer's query parameters: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.QueryParameters;
import com.sap.sl.queryspec.SamplingMode;

public class QueryParametersImpl extends SlEObject implements QueryParameters {

    public QueryParametersImpl() {
        super(SlModel.QUERYSPEC_QUERY_PARAMETERS);
    }

    public SamplingMode getSamplingMode() {
        return (SamplingMode) get("samplingMode");
    }

    public void setSamplingMode(SamplingMode value) {
        set("samplingMode", value);
    }
}
