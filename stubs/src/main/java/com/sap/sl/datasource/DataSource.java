// Stand-in for the semantic layer's data source (universe): its header, elements, perspectives and capabilities.
package com.sap.sl.datasource;

import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataSource extends EObject {
    DataSourceHeader getHeader();
    void setHeader(DataSourceHeader value);
    EList<DataSourceElement> getElements();
    EList<Perspective> getPerspectives();
    Perspective getMasterPerspective();
    void setMasterPerspective(Perspective value);
    EList<Prompt> getPrompts();
    DataSourceCapability getDataSourceCapability();
    void setDataSourceCapability(DataSourceCapability value);
    QueryCapability getQueryCapability();
    void setQueryCapability(QueryCapability value);

    /** Every element of the data source, the nested ones included, in tree order. */
    List<DataSourceElement> getAllElements();

    /** The element of the id, or null. */
    DataSourceElement getDataSourceElement(String identifier);

    /** Every business layer item of the data source, in tree order. */
    List<BusinessLayerItem> getBusinessLayerItemFlatList();
}
