package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.expression.DependencyInfo;
import com.torvevia.rebean.wi.model.expression.DirectUsedObjectsInfo;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.workspace.Workspace;

import java.util.Set;

/**
 * Deals with the dependencies on the formula structure sighted through IFormulaExpression or DictionaryExpression.
 * 
 */
public interface IFormulaDependencyService extends IRebeanService {

	/**
	 * Return the Direct objects used by the formula.
	 * 
	 * @param formulaExpression
	 * @return the DirectUsedObjectsInfo or null if at least one of the elements used in the expression is not existing anymore.
	 */
	DirectUsedObjectsInfo getDirectDependencyInfo(IContext context, IFormulaExpression formulaExpression);

	/**
	 * Retrieve the direct dependency info on the given DictionaryExpression.
	 * 
	 * @param context
	 * @param workspace
	 * @param dictionaryExpression
	 * @return the direct used object info, null if not found.
	 */
	DirectUsedObjectsInfo getDirectDependencyInfo(IContext context, Workspace workspace, DictionaryExpression dictionaryExpression);

	/**
	 * Return the Dependency Info of the given formula expression.
	 * 
	 * @param formulaExpression
	 * @return the DependencyInfo or null if at least one of the elements used in the expression is not existing anymore.
	 */
	DependencyInfo getDependencyInfo(IContext context, IFormulaExpression formulaExpression);

	/**
	 * Return the Dependency Info of the given dictionary expressions.
	 * 
	 * @param context
	 * @param workspace
	 * @param dictionaryExpressions
	 * @return the DependencyInfo or null if at least one of the elements used in the expression is not existing anymore.
	 */
	DependencyInfo getDependencyInfo(IContext context, Workspace workspace, Set<DictionaryExpression> dictionaryExpressions);

}
