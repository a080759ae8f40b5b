// Stand-in for the semantic layer's business layer item of a data source: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.datasource.BusinessLayerItem;
import org.eclipse.emf.ecore.EClass;

public abstract class BusinessLayerItemImpl extends DataSourceElementImpl implements BusinessLayerItem {

    protected BusinessLayerItemImpl(EClass eClass) {
        super(eClass);
    }

    public boolean isHidden() {
        return (Boolean) get("hidden");
    }

    public void setHidden(boolean value) {
        set("hidden", value);
    }
}
