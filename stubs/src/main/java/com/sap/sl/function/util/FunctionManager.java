// Stand-in for the semantic layer's function manager: the functions, categories and operators available.
package com.sap.sl.function.util;

public class FunctionManager {
}
