// Stand-in for the semantic layer's data source capabilities.
package com.sap.sl.datasource;

import org.eclipse.emf.ecore.EObject;

public interface DataSourceCapability extends EObject {
    boolean isTechnicalNameSupported();
    void setTechnicalNameSupported(boolean value);
}
