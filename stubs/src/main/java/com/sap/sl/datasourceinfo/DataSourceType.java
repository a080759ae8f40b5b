// Stand-in for the semantic layer's type of a data source.
package com.sap.sl.datasourceinfo;

public enum DataSourceType {
    QT, DSL, OPEN, DIRECT_ACCESS
}
