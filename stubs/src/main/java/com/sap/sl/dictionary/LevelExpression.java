// Stand-in for the semantic layer's level expression of a data provider.
package com.sap.sl.dictionary;

public interface LevelExpression extends DPExpression {
}
