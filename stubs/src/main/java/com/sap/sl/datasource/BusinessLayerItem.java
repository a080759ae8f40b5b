// Stand-in for the semantic layer's business layer item of a data source.
package com.sap.sl.datasource;

public interface BusinessLayerItem extends DataSourceElement {
    boolean isHidden();
    void setHidden(boolean value);
}
