// Stand-in for the semantic layer's business set alias of a data source.
package com.sap.sl.datasource;

public interface BusinessSetAlias extends BusinessLayerItem {
    BusinessSet getBusinessSet();
    void setBusinessSet(BusinessSet value);
}
