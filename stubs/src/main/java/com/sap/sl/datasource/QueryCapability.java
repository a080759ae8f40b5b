// Stand-in for the semantic layer's query capabilities of a data source.
package com.sap.sl.datasource;

import org.eclipse.emf.ecore.EObject;

public interface QueryCapability extends EObject {
    GeneralCapability getGeneralCapability();
    void setGeneralCapability(GeneralCapability value);
}
