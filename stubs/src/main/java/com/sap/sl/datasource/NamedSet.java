// Stand-in for the semantic layer's named set of a data source.
package com.sap.sl.datasource;

public interface NamedSet extends BusinessLayerItem {
}
