/*
 * Builds derived formula expressions for a document: function calls around an existing expression,
 * user-response formulas and NameOf formulas, plus lookups of the dictionary expression behind a
 * formula. Function types whose result object type is known are built directly on the document
 * session through FormulaUtils. Other types are written out as formula text of the form
 * =Name(args;ops) and handed to the injected formula service to parse. The dictionary lookups
 * either resolve a formula's object tokens through the session cache or walk the chain of first
 * arguments of nested function calls.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.DefaultMissingTokenResolver;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaFormatter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FunctionResultObjectType;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.services.IAvailableFunctionsService;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FormulaOperator;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;
import com.sap.sl.parameter.Parameter;

import java.util.List;

/**
 * ComplexFormulaService allows creating several types of complex formulas which
 * can be used on a document
 * 
 */
public class ComplexFormulaService extends AbstractRebeanService implements
		IComplexFormulaService {

	/**
	 * Injected formula service that turns the text built by createFunctionCallFormula into a
	 * formula on the document.
	 */
	@Inject
	private IFormulaService fService = null;
	/**
	 * Injected report-spec service that supplies the report structure, and through it the session,
	 * for the direct creation path.
	 */
	@Inject
	private IReportSpecService rsService = null;

	/**
	 * 
	 * {@inheritDoc}
	 */
	public boolean isSimpleFunctionSupported(FunctionType type) {
		// A type counts as supported when FunctionResultObjectType knows it, and
		// createFunctionCallFormula uses this test to choose between direct creation and building
		// formula text.
		return FunctionResultObjectType.getInstance().isSupported(type);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public FormulaExpression createSimpleFunctionCallFormula(
			IRSReportStructure structure, IFormulaExpression expr,
			FunctionType ftype, OperatorType... operators) {

		FormulaExpression formula = trySimpleFunctionCallFormula(structure,
				expr, ftype, operators);
		// A null result from FormulaUtils means the combination could not be built, so it is
		// reported as an argument error naming the function and the expression type.
		if (formula == null) {
			throw new IllegalArgumentException("Function type \"" + ftype //$NON-NLS-1$
					+ "\" with argument type \"" + expr.getType() //$NON-NLS-1$
					+ "\" is not supported for \"functionCallFormula\" method, the function may not have a fixed return type."); //$NON-NLS-1$
		}
		return formula;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public IFormulaExpression createUserResponseFormula(
			IRSReportStructure structure, Parameter promptparameter) {
		Check.isNotNull(promptparameter, "question");
		RSReportStructure reportStructure = Check.isInstanceOf(structure,
				RSReportStructure.class, "structure");
		if (promptparameter != null) {
			return FormulaUtils.createUserResponseFormula(
					reportStructure.getWrapped().getSession(),
					promptparameter.getPromptText());
		}
		return null;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public IFormulaExpression createNameOfFormula(IFormulaExpression expr) {
		FormulaExpression formulaExpr = Check.isInstanceOfOrNull(expr,
				FormulaExpression.class, "expr");
		if (expr != null && expr.getSingleExpression() != null) {
			// The session of the expression itself is used, so no report structure is needed, and
			// the expression is wrapped in a NameOf call.
			IDocumentSession session = formulaExpr
					.getSession();
			return FormulaUtils.createSimpleFunctionCallFormula(session,
					formulaExpr, FunctionType.NAMEOF);
		}
		return null;
	}

	private FormulaExpression trySimpleFunctionCallFormula(
			IRSReportStructure structure, IFormulaExpression expr,
			FunctionType ftype, OperatorType... operators) {
		RSReportStructure reportStructure = Check.isInstanceOf(structure,
				RSReportStructure.class, "structure");
		// The session comes from the wrapped structure, so the new formula belongs to that
		// document's session.
		IDocumentSession session = reportStructure.getWrapped().getSession();
		FormulaExpression formulaExpr = Check.isInstanceOfOrNull(expr,
				FormulaExpression.class, "expr");
		return FormulaUtils.createSimpleFunctionCallFormula(session,
				formulaExpr, ftype, operators);
	}

	/**
	 * Creates a complex formula to be used in a document
	 * 
	 * @param context
	 *            The invocation context
	 * @param document
	 *            The target document
	 * @param expr
	 *            The main expression of the formula
	 * @param ftype
	 *            The function type of the formula to create
	 * @param operators
	 *            the list of operators between the expression and the previous
	 *            one.
	 * @return The complex formula
	 * 
	 */
	public IFormulaExpression createFunctionCallFormula(IContext context,
			IDocumentInstance document, IFormulaExpression expr,
			FunctionType ftype, OperatorType... operators) {
		// Supported types take the direct path and return whatever trySimpleFunctionCallFormula
		// gives, which may be null, without the exception that createSimpleFunctionCallFormula
		// throws.
		if (isSimpleFunctionSupported(ftype)) {
			IRSReportStructure structure = rsService.getReportStructure(
					context, document);
			return trySimpleFunctionCallFormula(structure, expr, ftype,
					operators);
		}

		FormulaExpression formulaExpr = Check.isInstanceOfOrNull(expr,
				FormulaExpression.class, "expr");

		String argdefinition = null;
		// Without an expression the argument list starts empty, so the first operator becomes the
		// first argument.
		if (formulaExpr == null) {
			argdefinition = "";
		} else {
			// The expression is rendered back to its display text so it can be embedded in the new
			// formula string.
			argdefinition = FormulaFormatter.getFormulaContentDisplayText(
					formulaExpr.getSession(), 
					formulaExpr.getROMFormula(),
					DefaultMissingTokenResolver.INSTANCE);
		}
		StringBuilder sb = new StringBuilder();
		IAvailableFunctionsService funcService = Core
				.getService(IAvailableFunctionsService.class);
		Function func = funcService.findFunctionByType(context, ftype);
		// The function name comes from the catalog for the caller's locale, found through the
		// available functions service.
		sb.append('=').append(func.getName()).append('(').append(argdefinition);
		int i = 0;
		// Each operator is appended by name after a semicolon, except the first one when there is
		// no expression. Example: expression text [Sales] with operators A and B gives
		// =F([Sales];A;B), while no expression with A and B gives =F(A;B).
		for (OperatorType operator : operators) {
			FormulaOperator op = funcService.findOperatorByType(context,
					operator);
			if (formulaExpr == null && i == 0) {
				sb.append(op.getName());
				i++;
			} else {
				sb.append(';').append(op.getName());
			}
		}
		sb.append(')');
		String definition = sb.toString();
		// The finished text is parsed into a formula on the document by the formula service.
		return fService.createFormula(context, document, definition);
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @deprecated Use {@link #getRelatedDictionaryExpression(IFormulaExpression expr)} instead
	 */
	@Deprecated
	public DictionaryExpression getRelatedDictionaryExpression(
			IContext context, IFormulaExpression expr) {
		return getRelatedDictionaryExpression(expr);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public DictionaryExpression getRelatedDictionaryExpression(
			IFormulaExpression expr) {
		// A null expression has no related object, so null is returned.
		if (expr == null) {
			return null;
		}

		FormulaExpression formulaExpr = Check.isInstanceOf(expr,
				FormulaExpression.class, "expr");
		IFormula rO = formulaExpr.getROMFormula();

		List<? extends IEffectiveImmutableToken> tokens = FormulaUtils.getResolvedTokens(rO);
		IObjectIdentifier id = null;
		// Only object tokens count. The loop keeps the identifier while every object token names
		// the same object, and clears it and stops at the first different one. Example: [A] with
		// [A] keeps A, [A] with [B] gives null, and a formula with no object token also gives
		// null.
		for (IEffectiveImmutableToken token : tokens) {
			if (!FormulaUtils.isObject(token)) {
				continue;
			}
			IObjectIdentifier tokenId = ((IObjectToken) token)
					.getObjectIdentifier();
			if (id != null && !id.equals(tokenId)) {
				id = null;
				break;
			}
			id = tokenId;
		}

		// The single shared identifier is mapped to its dictionary object through the session's
		// cache.
		if (id != null) {
			return CacheHelper.getCache(formulaExpr.getSession())
					.getRelatedDictionaryObject(id);
		}

		return null;
	}

	/**
	 * Recursively returns the dictionary expression contained in this formula,
	 * or a nested one
	 * 
	 * @param expr
	 *            The formula
	 * @return The dictionary expression or null
	 */
	public DictionaryExpression getNestedDictionaryExpression(
			IFormulaExpression expr) {
		if (expr == null) {
			return null;
		}
		// Checks the expression itself and then only the first argument of its function call, one
		// level deep.
		DictionaryExpression dexpr = expr.getSingleExpression();
		if (dexpr != null) {
			return dexpr;
		}
		IFormulaContent child = getNestedFormula(expr);
		if (child == null) {
			return null;
		}
		dexpr = child.getSingleExpression();
		if (dexpr != null) {
			return dexpr;
		}
		return null;
	}

	/**
	 * Recursively returns the dictionary expression contained in this formula.
	 * 
	 * @param expr
	 *            The formula
	 * @return The dictionary expression or null
	 */
	public DictionaryExpression getDeepNestedDictionaryExpression(
			IFormulaExpression expr) {
		if (expr == null) {
			return null;
		}
		// Walks the chain of first arguments, for example from Sum(Abs([X])) to Abs([X]) to [X].
		// It returns the first level whose single expression is not null, or null once a level is
		// not a function call.
		IFormulaContent child = expr;
		while (child != null) {
			DictionaryExpression dexpr = child.getSingleExpression();
			if (dexpr != null) {
				return dexpr;
			}
			child = getNestedFormula(child);
		}
		return null;
	}

	/**
	 * Returns the content of the first argument of the expression's function call, or null when
	 * the content is not a function call.
	 */
	private IFormulaContent getNestedFormula(IFormulaContent expr) {

		if (expr == null) {
			return null;
		}
		IFormulaFunctionCall call = expr.getFunctionCall();
		if (call == null) {
			return null;
		}
		return call.getFirstArgumentContent();
	}

}
