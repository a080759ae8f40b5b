// Stand-in for the semantic layer's iterator over a result axis.
package com.sap.sl.resultset;

public interface AxisIterator {
}
