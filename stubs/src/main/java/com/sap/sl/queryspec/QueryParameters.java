// Stand-in for the semantic layer's query parameters: sampling and limits of a query.
package com.sap.sl.queryspec;

import org.eclipse.emf.ecore.EObject;

public interface QueryParameters extends EObject {
    SamplingMode getSamplingMode();
    void setSamplingMode(SamplingMode value);
}
