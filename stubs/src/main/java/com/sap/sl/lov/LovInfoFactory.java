// Stand-in for the semantic layer's list-of-values information factory.
package com.sap.sl.lov;

public interface LovInfoFactory {
}
