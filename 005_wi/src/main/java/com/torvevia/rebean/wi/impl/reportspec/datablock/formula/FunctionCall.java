/*
 * Holds one function call from a formula: its function type, the session its tokens belong to, and
 * each argument as its own list of immutable tokens. The first-argument accessors all go through
 * getFirstArgumentContent, which rebuilds that argument as a standalone formula. Its constant
 * text, its single dictionary expression or the whole content is then taken from that rebuilt
 * formula.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FunctionCall implements IFormulaFunctionCall {

	private final FunctionType ftype;
	
	private final IDocumentSession session;
	
	/**
	 * One token list per argument, in call order; the outer list is an unmodifiable view of the
	 * caller's list.
	 */
	private final List<List<? extends IEffectiveImmutableToken>> arguments;

	public FunctionCall(FunctionType ftype, IDocumentSession session, List<List<? extends IEffectiveImmutableToken>> arguments)
	{
		Check.isNotNull(ftype, "ftype");
		Check.isNotNull(session, "session");
		Check.isNotNull(arguments, "arguments");
		this.ftype = ftype;
		this.session = session;
		// The wrapper blocks changes through this object, but later changes to the caller's list
		// still show through.
		this.arguments = Collections.unmodifiableList(arguments);
	}
	
	@Override
	public FunctionType getFunctionType()
	{
		return ftype;
	}
	
	List<List<? extends IEffectiveImmutableToken>> getArguments()
	{
		return arguments;
	}

	
	@Deprecated
	public Object getFirstArgument()
	{
		IFormulaContent expr = getFirstArgumentContent();
		if (expr == null) return null;
		// Constant text wins over a single expression, and the content itself is returned when it
		// is neither.
		if (expr.getConstantText()!=null) return expr.getConstantText();
		if (expr.getSingleExpression()!=null) return expr.getSingleExpression();
		return expr;
	}

	// Builds a formula "=<first argument>" from the tokens of the first argument
	@Override
	public IFormulaContent getFirstArgumentContent()
	{
		// A call with no arguments gives null, and the other first-argument accessors return null
		// in turn.
		if (arguments.isEmpty()) return null;
		List <? extends IEffectiveImmutableToken> argument = arguments.get(0);
		List<IEffectiveImmutableToken> tokens = new ArrayList<IEffectiveImmutableToken>();
		// The leading EQUAL operator makes the argument tokens read as a complete formula, for
		// example argument tokens [A] become "=A" before composing.
		tokens.add (FormulaUtils.createOperatorToken(session, OperatorType.EQUAL));
		tokens.addAll(argument);
		IFormula romFormula = FormulaUtils.composeFormula (session, tokens);
		return FormulaUtils.getREBeanFormula(session, romFormula);
	}

	@Override
	public DictionaryExpression getDictionaryExpressionFirstArgument()
	{
		IFormulaContent content = getFirstArgumentContent();
		if (content == null) return null;
		return content.getSingleExpression();
	}

	public String getConstantFirstArgument()
	{
		IFormulaContent content = getFirstArgumentContent();
		if (content == null) return null;
		return content.getConstantText();
	}

	
	/**
	 * @deprecated Use {@link #getFirstArgumentContent()}
	 */
	@Deprecated
	@Override
	public IFormulaExpression getFormulaFirstArgument()
	{
		return (IFormulaExpression)getFirstArgumentContent();
	}
}
