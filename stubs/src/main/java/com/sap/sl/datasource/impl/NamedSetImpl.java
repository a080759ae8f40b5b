// Stand-in for the semantic layer's named set of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.NamedSet;
import com.sap.sl.datasource.Property;
import org.eclipse.emf.common.util.EList;

public class NamedSetImpl extends SlEObject implements NamedSet {

    public NamedSetImpl() {
        super(SlModel.DATASOURCE_NAMED_SET);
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

    public boolean isHidden() {
        return (Boolean) get("hidden");
    }

    public void setHidden(boolean value) {
        set("hidden", value);
    }
}
