// Stand-in for the semantic layer's query-on-query dependencies.
package com.sap.sl.util;

public class QoQDependencies {
}
