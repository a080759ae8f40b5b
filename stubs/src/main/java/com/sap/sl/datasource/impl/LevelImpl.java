// Stand-in for the semantic layer's level of a data source hierarchy: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Hierarchy;
import com.sap.sl.datasource.Level;

public class LevelImpl extends BusinessLayerItemImpl implements Level {

    public LevelImpl() {
        super(SlModel.DATASOURCE_LEVEL);
    }

    public Hierarchy getHierarchy() {
        return (Hierarchy) get("hierarchy");
    }

    public void setHierarchy(Hierarchy value) {
        set("hierarchy", value);
    }
}
