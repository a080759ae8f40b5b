// Stand-in for the semantic layer's business set of a data source.
package com.sap.sl.datasource;

public interface BusinessSet extends BusinessLayerItem {
    BusinessObject getSubjectBusinessObject();
    void setSubjectBusinessObject(BusinessObject value);
}
