// Stand-in for the semantic layer's dimension expression of a data provider.
package com.sap.sl.dictionary;

import org.eclipse.emf.common.util.EList;

public interface DimensionExpression extends DPExpression {
    EList<AttributeExpression> getAttributes();
    EList<HierarchyExpression> getHierarchies();
}
