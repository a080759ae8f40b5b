// Stand-in for the semantic layer's sub-query of a condition.
package com.sap.sl.queryspec;

public interface BOSubQuery extends BOQuery {
}
