// Stand-in for the semantic layer's query specification id collector.
package com.sap.sl.queryspec.util;

public class QuerySpecIdCollector {
}
