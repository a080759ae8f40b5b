// Stand-in for the semantic layer's axis node of a data provider's results.
package com.sap.sl.resultset;

public interface AxisNode extends ResultNode {
}
