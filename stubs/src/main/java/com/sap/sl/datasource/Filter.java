// Stand-in for the semantic layer's predefined filter of a data source.
package com.sap.sl.datasource;

public interface Filter extends BusinessLayerItem {
}
