// Stand-in for the semantic layer's function factory.
package com.sap.sl.function;

public interface FunctionFactory {
}
