// Stand-in for the semantic layer's data source (universe): its header, elements, perspectives and capabilities.
package com.sap.sl.datasource;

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
}
