package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.workspace.Workspace;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Formula services.
 * 
 * NOTE: Methods using Workspace and not document instance CAN be used in a document instance context. The Workspace provided by the document instance shall be
 * used.
 * 
 * 
 */
public interface IFormulaService extends IRebeanService {

	/**
	 * Create a constant formula expression
	 * 
	 * @param reportStructure
	 *            report structure where the formula expression will be used.
	 * @param constantValue
	 * @return an IFormulaExpression
	 */
	IFormulaExpression createConstantFormula(IRSReportStructure reportStructure, String constantValue);

	/**
	 * Create an constant formula expression
	 * 
	 * @param reportStructure
	 *            report structure where the formula expression will be used.
	 * @param constantValue
	 * @return an IFormulaExpression
	 */
	IFormulaExpression createConstantFormula(IRSReportStructure reportStructure, int constantValue);

	/**
	 * Create an constant formula expression
	 * 
	 * @param reportStructure
	 *            report structure where the formula expression will be used.
	 * @param constantValue
	 * @return an IFormulaExpression
	 */
	IFormulaExpression createConstantFormula(IRSReportStructure reportStructure, double constantValue);

	/**
	 * Translate a dictionary expression to the formula
	 * 
	 * @param reportStructure
	 *            report structure where the formula expression will be used.
	 * @param dictionaryExpression
	 * @return an IFormulaExpression corresponding to the dictionaryExpression
	 */
	IFormulaExpression createDictionaryExpressionFormula(IRSReportStructure reportStructure, DictionaryExpression dictionaryExpression);

	/**
	 * Creates the ROM formula from its string representation. If getFormulaDisplayText is tried on this formula, Rebean will resolve unknown tokens.
	 * 
	 * @param context
	 *            IContext.
	 * @param instance
	 *            : instance document
	 * @param stringRepresentation
	 *            : the formula in its string representation.
	 * @return an IFormulaExpression
	 */
	IFormulaExpression createFormula(IContext context, IDocumentInstance instance, String stringRepresentation);

	/**
	 * Get the displayable text of a Formula.
	 * 
	 * NOTE: If Rebean cannot resolve all tokens in the formula (possible when getting expression from RS), then it will throw MissingTokenException. If you want to
	 * handle this in some other way, please use other signature on getFormulaDisplayText(Context,Formula, IMissingTokenResolver) and return UnknownTokenResolution.
	 * 
	 * @param context
	 *            IContext.
	 * @param formulaExpression
	 * @return the text of the formula
	 */
	String getFormulaDisplayText(IContext context, IFormulaExpression formulaExpression);

	/**
	 * Get the displayable text of an Formula.
	 * 
	 * @param context
	 *            IContext.
	 * @param formulaExpression
	 * @param missingTokenResolver
	 *            : Resolution of unknown tokens during display text process (see {@link IMissingTokenResolver#getMissingToken(String, String, String, Workspace)})
	 * @return the text of the formula
	 */
	String getFormulaDisplayText(IContext context, IFormulaExpression formulaExpression, IMissingTokenResolver missingTokenResolver);

	/**
	 * Creates a Formula from Variable, by getting the variable Formula attribute.
	 * 
	 * @param reportStructure
	 * @param variable
	 * @return the corresponding formula for the variable or null if not found.
	 */
	IFormulaExpression getVariableFormula(IRSReportStructure reportStructure, Variable variable);

	/**
	 * Return the displayable text for the Variable. (NOTE : the text is in the Workspace locale)
	 * 
	 * @param context
	 *            IContext.
	 * @param reportStructure
	 * @param variable
	 * @return the displayable text of the variable formula.
	 */
	String getVariableFormulaText(IContext context, IRSReportStructure reportStructure, Variable variable);

	/**
	 * Return the displayable text for the Variable. (NOTE : the text is in the Workspace locale)
	 * 
	 * @param context
	 *            IContext.
	 * @param workspace
	 * @param variable
	 * @param missingTokenResolver
	 *            : Resolution of unknown tokens during display text process (see {@link IMissingTokenResolver#getMissingToken(String, String, String, Workspace)})
	 * @return the displayable text of the variable formula.
	 */
	String getVariableFormulaText(IContext context, Workspace workspace, Variable variable, IMissingTokenResolver missingTokenResolver);

	/**
	 * @param context
	 *            IContext.
	 * @param workspace
	 * @param variable
	 * @return the displayable text of the variable formula.
	 */
	String getVariableFormulaText(IContext context, Workspace workspace, Variable variable);

	/**
	 * Same as {@link #getVariableFormulaText(IContext, IRSReportStructure, Variable)} but with a custom IMissingTokenResolver.
	 */
	String getVariableFormulaText(IContext context, IRSReportStructure reportStructure, Variable variable, IMissingTokenResolver missingTokenResolver);

	/**
	 * Compare two formula expression. Behaviour depends on the &lt;matchViewData&gt; and &lt;matchFunctionsMode&gt; flags :
	 * <ul>
	 * <li>when &lt;matchViewData&gt; = true, these two formulas have to use the same objects (ResultObjects and UserResponses) to return true. When &lt;matchViewData&gt;
	 * = false, objects are not important.
	 * <li>when &lt;matchFunctionsMode&gt; = true, these two formulas have to use the same functions to return true. When &lt;matchFunctionsMode&gt; = false,
	 * functions are not important except else/if.
	 * <p>
	 * Typically, matchViewData=false (true for both formulas) match with a variable formula usage and so, require matchFunctionsMode=false (no function to match with
	 * the viewData option).
	 * <p>
	 * Typically, matchViewData=true matches with a formula used in a cell, and require matchFunctionsMode=true because matching with the most strict formula
	 * constraints.
	 * <p>
	 * In consequence, 4 cases are possible :
	 * <ul>
	 * <li>both viewData=false and matchFunctionsMode=true : to force false
	 * <li>viewData=false and matchFunctionsMode=false : this is the only case where the formulas are compared without their objects, and so, functions matching
	 * doesn't have sens.
	 * <li>viewData=true and matchFunctionsMode=false : to force false
	 * <li>viewData=true and matchFunctionsMode=true : standard usage
	 * </ul>
	 * Here are the usages of this fonction
	 * <ul>
	 * <li>When matchFunctionMode=true, it's to compare two formulas in cells ==> viewData HAS to be true
	 * <li>When matchFunctionMode=false, it's to compare two formulas in variables ==> viewData HAS to be false
	 * In both cases, matchViewData=matchFunctionMode.
	 * <p>
	 * This fonction IS still commutative.
	 * 
	 * @param formula1
	 * @param formula2
	 * @param uiExtrasCompensation
	 *            If activated (flag = true) the filterLinks are included in the comparison
	 * @param matchViewData
	 * @param matchFunctionsMode
	 *            if true functions are matched (only with matchviewData = true)
	 * @return boolean true if expression are the same
	 * @deprecated viewData boolean flag has been replaced by uiExtras Use
	 *             {@link #compareFormula(IFormulaContent, IFormulaContent, boolean)}
	 */
	@Deprecated
	boolean compareFormula(IFormulaExpression formula1, IFormulaExpression formula2, boolean uiExtrasCompensation, boolean matchViewData, boolean matchFunctionsMode);

	/**
	 * Compare two formula contents. Behavior depends on the &lt;matchUiExtras&gt; and &lt;matchFunctionsMode&gt; flags :
	 * <ul>
	 * <li>when &lt;matchUiExtras&gt; = true, these two formulas have to use the same objects (including ResultObjects and UserResponses) to return true. When
	 * &lt;matchUiExtras&gt; = false, objects are not important.
	 * <li>when &lt;matchFunctionsMode&gt; = true, these two formulas have to use the same functions to return true. When &lt;matchFunctionsMode&gt; = false, functions
	 * are not important except if/then/else.
	 * <p>
	 * Typically, matchUIExtras=false (true for both formulas) match with a variable formula usage and so, require matchFunctionsMode=false (no function to match with
	 * the uiExtras option).
	 * <p>
	 * Typically, matchUIExtras=true matches with a formula used in a cell, and require matchFunctionsMode=true because matching with the most strict formula
	 * constraints.
	 * <p>
	 * In consequence, 4 cases are possible :
	 * <ul>
	 * <li>both uiExtras=false and matchFunctionsMode=true : to force false
	 * <li>uiExtras=false and matchFunctionsMode=false : this is the only case where the formulas are compared without their objects, and so, functions matching
	 * doesn't have sens.
	 * <li>uiExtras=true and matchFunctionsMode=false : to force false
	 * <li>uiExtras=true and matchFunctionsMode=true : standard usage
	 * </ul>
	 * Here are the usages of this function
	 * <ul>
	 * <li>When matchFunctionMode=true, it's to compare two formulas in cells : matchUIExtras HAS to be true
	 * <li>When matchFunctionMode=false, it's to compare two formulas in variables : matchUIExtras HAS to be false<br>
	 * In both cases, matchUIExtras=matchFunctionMode.
	 * <p>
	 * This function IS commutative.
	 * 
	 * @param formula1
	 * @param formula2
	 * @param matchUiExtras
	 * @return boolean true if expression are the same
	 */
	boolean compareFormula(IFormulaContent formula1, IFormulaContent formula2, boolean matchUiExtras);

	/**
	 * Get the Formula as string. Note: that query reference to a result objects are counted as querypath.resultObj.
	 * 
	 * @param includeObjects
	 *            if true objects are taken in account in the string representation
	 * @return string representation of the formula (generated at Universe level)
	 */
	String getStringRepresentation(IFormulaContent formulaExpression, boolean includeObjects);

	/**
	 * Return the direct object of type DicExpression that the formula uses. Note : /!\ if ANY type or model object is not existing anymore it returns null
	 * 
	 * @param context
	 *            IContext.
	 * @param formulaExpression
	 * @return the set of DictionaryExpression directly related or null if one or more of them are stripped.
	 */
	@Deprecated
	Set<DictionaryExpression> getDirectDependencies(IContext context, IFormulaExpression formulaExpression);

	/**
	 * Return the direct object of type DicExpression that the formula uses. Note : /!\ if ANY type or model object is not existing anymore it returns null
	 * 
	 * @param context
	 *            IContext.
	 * @param workspace
	 * @param dicExp
	 * @return the set of DictionaryExpression directly related or null if one or more of them are stripped.
	 */
	@Deprecated
	Set<DictionaryExpression> getDirectDependencies(IContext context, Workspace workspace, DictionaryExpression dicExp);

	/**
	 * Return the objects of type DicExpression on which the formula depends. Note : /!\ if ANY type or model object is not existing anymore it returns null
	 * 
	 * @param formulaExpression
	 * @return the list of DictionaryExpression directly and indirectly related or null if one or more of them are stripped.
	 */
	@Deprecated
	List<DictionaryExpression> getDependencies(IContext context, IFormulaExpression formulaExpression);

	/**
	 * Return the objects of type DicExpression on which the formula depends. Note : /!\ if ANY type or model object is not existing anymore it returns null
	 * 
	 * @param context
	 *            IContext.
	 * @param workspace
	 * @param dicExp
	 * @return the list of DictionaryExpression directly and indirectly related or null if one or more of them are stripped.
	 */
	@Deprecated
	List<DictionaryExpression> getDependencies(IContext context, Workspace workspace, DictionaryExpression dicExp);

	/**
	 * Return a boolean saying if the provided IFormula is stripped or not.
	 * 
	 * @param context
	 *            IContext.
	 * @param formulaExpression
	 * @return true if formula is not usable anymore in Rebean (TypedExpression not existing anymore...)
	 */
	boolean isStripped(IContext context, IFormulaExpression formulaExpression);

	/**
	 * Return a boolean saying if the provided DictionaryExpression is stripped or not.
	 * 
	 * @param context
	 *            IContext.
	 * @param workspace
	 * @param dicExp
	 * @return true if DictionaryExpression is not usable anymore. (TypedExpression not existing anymore, or malformed dictionary expression)
	 */
	boolean isStripped(IContext context, Workspace workspace, DictionaryExpression dicExp);

	/**
	 * Map the ids of a Variable Formula according to a provided id mapping.
	 * 
	 * @param context
	 *            IContext.
	 * @param workspace
	 * @param idMapping
	 * @param variable
	 * @return a new formula expression for the provided Variable, mapping for ids for the dependencies resolution is done. No null is return.
	 */
	String mapIds(IContext context, Workspace workspace, Map<String, String> idMapping, Variable variable);

	/**
	 * Same as {@link #mapIds(IContext, Workspace, Map, Variable)} but with a custom IMissingTokenResolver.
	 * 
	 */
	String mapIds(IContext context, Workspace workspace, Map<String, String> idMapping, Variable variable, IMissingTokenResolver missingTokenResolver);

}
