// Stand-in for the semantic layer's query specification id visitor.
package com.sap.sl.queryspec.util;

public class QuerySpecIdVisitor {
}
