// Stand-in for the semantic layer's data source element: an object of a data source.
package com.sap.sl.datasource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataSourceElement extends EObject {
    String getIdentifier();
    void setIdentifier(String value);
    String getName();
    void setName(String value);
    EList<Property> getCustomProperties();
    EList<DataSourceElement> getChildren();
}
