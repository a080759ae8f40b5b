/*
 * Declares a graph element that builds a simple bar graph, either with no arguments or from two
 * formula expressions.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

public abstract interface IRSGraph extends IRSXElement{
	
	public abstract void createSimpleBarGraph();
	public abstract void createSimpleBarGraph(IFormulaExpression gridRowH, IFormulaExpression measure1);

}
