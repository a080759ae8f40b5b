// Stand-in for the semantic layer's level of a data source hierarchy.
package com.sap.sl.datasource;

public interface Level extends BusinessLayerItem {
    Hierarchy getHierarchy();
    void setHierarchy(Hierarchy value);
}
