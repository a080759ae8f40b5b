// Stand-in for the semantic layer's type of a data source: universe (QT), semantic layer (DSL),
// direct access to a BEx query, an OLAP/HANA connection (OPEN), personal data (FHSQL text/excel
// files, EXT, PQUERY).
package com.sap.sl.datasourceinfo;

public enum DataSourceType {
    QT, DSL, DIRECT_ACCESS, OPEN, FHSQL, TXT, XLS, EXT, PQUERY
}
