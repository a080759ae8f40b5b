// Stand-in for the semantic layer's general query capabilities of a data source.
package com.sap.sl.datasource;

import org.eclipse.emf.ecore.EObject;

public interface GeneralCapability extends EObject {
    boolean isCombinedQueriesSupported();
    void setCombinedQueriesSupported(boolean value);
    boolean isCustomQueryScriptSupported();
    void setCustomQueryScriptSupported(boolean value);
}
