// Stand-in for the semantic layer's hierarchy of a data source.
package com.sap.sl.datasource;

public interface Hierarchy extends BusinessLayerItem {
}
