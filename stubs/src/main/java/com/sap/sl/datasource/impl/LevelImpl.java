// Stand-in for the semantic layer's level of a data source hierarchy: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.Hierarchy;
import com.sap.sl.datasource.Level;
import com.sap.sl.datasource.Property;
import org.eclipse.emf.common.util.EList;

public class LevelImpl extends SlEObject implements Level {

    public LevelImpl() {
        super(SlModel.DATASOURCE_LEVEL);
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

    public Hierarchy getHierarchy() {
        return (Hierarchy) get("hierarchy");
    }

    public void setHierarchy(Hierarchy value) {
        set("hierarchy", value);
    }
}
