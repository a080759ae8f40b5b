// Stand-in for the semantic layer's prompt of a data source.
package com.sap.sl.datasource;

public interface Prompt extends DataSourceElement {
    DataType getDataType();
    void setDataType(DataType value);
}
