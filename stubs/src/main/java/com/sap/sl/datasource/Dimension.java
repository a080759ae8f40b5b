// Stand-in for the semantic layer's dimension of a data source.
package com.sap.sl.datasource;

public interface Dimension extends BusinessObject {
}
