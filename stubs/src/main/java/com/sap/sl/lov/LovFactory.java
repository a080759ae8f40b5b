// Stand-in for the semantic layer's list-of-values factory.
package com.sap.sl.lov;

public interface LovFactory {
}
