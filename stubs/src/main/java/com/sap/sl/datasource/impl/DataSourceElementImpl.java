// Stand-in for the semantic layer's data source element: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.Property;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public abstract class DataSourceElementImpl extends SlEObject implements DataSourceElement {

    protected DataSourceElementImpl(EClass eClass) {
        super(eClass);
    }

    public String getIdentifier() {
        return (String) get("identifier");
    }

    public void setIdentifier(String value) {
        set("identifier", value);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Property> getCustomProperties() {
        return (EList<Property>) get("customProperties");
    }

    @SuppressWarnings("unchecked")
    public EList<DataSourceElement> getChildren() {
        return (EList<DataSourceElement>) get("children");
    }
}
