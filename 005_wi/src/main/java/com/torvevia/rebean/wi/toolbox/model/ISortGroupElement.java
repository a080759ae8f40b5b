package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * An expression by which a block is grouped or sorted, and whether it is hidden in the block.
 */
public interface ISortGroupElement {

	IFormulaExpression getExpression();

	boolean isHidden();
}
