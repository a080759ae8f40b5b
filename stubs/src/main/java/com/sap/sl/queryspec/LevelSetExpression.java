// Stand-in for the semantic layer's set expression on the members of a level.
package com.sap.sl.queryspec;

public interface LevelSetExpression extends SetExpression {
    String getLevelIdentifier();
    void setLevelIdentifier(String value);
}
