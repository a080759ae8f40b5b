// Stand-in for the semantic layer's measure of a data source.
package com.sap.sl.datasource;

public interface Measure extends BusinessObject {
}
