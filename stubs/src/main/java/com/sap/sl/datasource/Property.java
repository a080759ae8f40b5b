// Stand-in for the semantic layer's custom property of a data source element.
package com.sap.sl.datasource;

import org.eclipse.emf.ecore.EObject;

public interface Property extends EObject {
    String getKey();
    void setKey(String value);
    String getValue();
    void setValue(String value);
}
