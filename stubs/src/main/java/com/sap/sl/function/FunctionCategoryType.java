// Stand-in for the semantic layer's function category types.
package com.sap.sl.function;

public enum FunctionCategoryType {
}
