// Stand-in for the semantic layer's set expression on a named set.
package com.sap.sl.queryspec;

public interface NamedSetSetExpression extends SetExpression {
    String getNamedSetIdentifier();
    void setNamedSetIdentifier(String value);
}
