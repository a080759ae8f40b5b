// Stand-in for the semantic layer's query specification visitor.
package com.sap.sl.queryspec.util;

public class QuerySpecVisitor {
}
