// Stand-in for the semantic layer's business object of a data source (dimension, attribute, measure).
package com.sap.sl.datasource;

public interface BusinessObject extends BusinessLayerItem {
    DataType getDataType();
    void setDataType(DataType value);
    boolean isForResult();
    void setForResult(boolean value);
    boolean isForFilter();
    void setForFilter(boolean value);
    boolean isForSort();
    void setForSort(boolean value);
}
