// Stand-in for the semantic layer's query specification helper.
package com.sap.sl.queryspec.util;

public class QuerySpecHelper {
}
