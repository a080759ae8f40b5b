// Stand-in for the semantic layer's hierarchy expression of a data provider.
package com.sap.sl.dictionary;

import org.eclipse.emf.common.util.EList;

public interface HierarchyExpression extends DPExpression {
    EList<LevelExpression> getLevels();
}
