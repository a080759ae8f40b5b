// Stand-in for the semantic layer's query specification package.
package com.sap.sl.queryspec;

public interface QueryspecPackage {
}
