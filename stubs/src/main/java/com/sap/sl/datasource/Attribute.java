// Stand-in for the semantic layer's attribute (detail) of a data source.
package com.sap.sl.datasource;

public interface Attribute extends BusinessObject {
    BusinessObject getParent();
    void setParent(BusinessObject value);
}
