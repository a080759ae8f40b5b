// Stand-in for the semantic layer's set expression of a member selection.
package com.sap.sl.queryspec;

public interface SetExpression extends QueryObject {
}
