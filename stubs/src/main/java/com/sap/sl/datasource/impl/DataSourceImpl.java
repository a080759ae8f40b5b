// Stand-in for the semantic layer's data source (universe): the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceCapability;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.Perspective;
import com.sap.sl.datasource.Prompt;
import com.sap.sl.datasource.QueryCapability;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.util.EList;

public class DataSourceImpl extends SlEObject implements DataSource {

    public DataSourceImpl() {
        super(SlModel.DATASOURCE_DATA_SOURCE);
    }

    public DataSourceHeader getHeader() {
        return (DataSourceHeader) get("header");
    }

    public void setHeader(DataSourceHeader value) {
        set("header", value);
    }

    @SuppressWarnings("unchecked")
    public EList<DataSourceElement> getElements() {
        return (EList<DataSourceElement>) get("elements");
    }

    @SuppressWarnings("unchecked")
    public EList<Perspective> getPerspectives() {
        return (EList<Perspective>) get("perspectives");
    }

    public Perspective getMasterPerspective() {
        return (Perspective) get("masterPerspective");
    }

    public void setMasterPerspective(Perspective value) {
        set("masterPerspective", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Prompt> getPrompts() {
        return (EList<Prompt>) get("prompts");
    }

    public DataSourceCapability getDataSourceCapability() {
        return (DataSourceCapability) get("dataSourceCapability");
    }

    public void setDataSourceCapability(DataSourceCapability value) {
        set("dataSourceCapability", value);
    }

    public QueryCapability getQueryCapability() {
        return (QueryCapability) get("queryCapability");
    }

    public void setQueryCapability(QueryCapability value) {
        set("queryCapability", value);
    }

    public List<DataSourceElement> getAllElements() {
        List<DataSourceElement> all = new ArrayList<DataSourceElement>();
        for (DataSourceElement element : getElements()) {
            all.addAll(EObjects.descendants(DataSourceElement.class, element));
        }
        return all;
    }

    public DataSourceElement getDataSourceElement(String identifier) {
        for (DataSourceElement element : getAllElements()) {
            if (identifier != null && identifier.equals(element.getIdentifier())) {
                return element;
            }
        }
        return null;
    }

    public List<BusinessLayerItem> getBusinessLayerItemFlatList() {
        List<BusinessLayerItem> items = new ArrayList<BusinessLayerItem>();
        for (DataSourceElement element : getAllElements()) {
            if (element instanceof BusinessLayerItem) {
                items.add((BusinessLayerItem) element);
            }
        }
        return items;
    }
}
