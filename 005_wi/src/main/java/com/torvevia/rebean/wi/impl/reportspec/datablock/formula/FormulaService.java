/*
 * Builds report formulas from constants, dictionary expressions, formula text and variable
 * definitions, and turns them back into display text, compares them or renames the objects they
 * use. Each method checks its argument types and takes the document session from the report
 * structure, the document or a ContextExtractor. It works on that session's ROM formula tokens
 * through FormulaUtils. Dependency and stripped-object questions go to the injected
 * IFormulaDependencyService. Comparison and string forms walk the content tokens through
 * IgnoreWhiteSpaceIterator, so two formulas that differ only in qualification tokens, and
 * optionally in whitespace, give the same result.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.DependencyInfo;
import com.torvevia.rebean.wi.model.expression.DirectUsedObjectsInfo;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormulaDependencyService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IMissingTokenResolver;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class FormulaService extends AbstractRebeanService implements IFormulaService
{
	/**
	 * Injected dependency service that answers the dependency methods and both public isStripped
	 * checks.
	 */
	@Inject
	IFormulaDependencyService fdServ = null;
	
	public FormulaService() {}

	@Override
	public FormulaExpression createConstantFormula (IRSReportStructure structure, String text)
	{
		Check.isNotNull (text, "text");
		// Only RSReportStructure is accepted, because the session comes from its wrapped
		// structure.
		RSReportStructure s = Check.isInstanceOf (structure, RSReportStructure.class, "structure");
		IDocumentSession session = s.getWrapped().getSession();
		IEffectiveImmutableToken token = FormulaUtils.createTextToken (session, text);
		return new FormulaExpression (new SimpleFormExpression(s.getWrapped().getSession(), token, false));
	}

	@Override
	public FormulaExpression createConstantFormula (IRSReportStructure structure, int value)
	{
		RSReportStructure s = Check.isInstanceOf (structure, RSReportStructure.class, "structure");
		IDocumentSession session = s.getWrapped().getSession();
		// The token holds the magnitude and the sign travels as the negation flag, so -5 becomes
		// integer token 5 with the flag true, and 5 gives the flag false.
		IEffectiveImmutableToken token = FormulaUtils.createIntegerToken (session, Math.abs(value));
		return new FormulaExpression (new SimpleFormExpression(s.getWrapped().getSession(), token, value<0));
	}

	@Override
	public FormulaExpression createConstantFormula (IRSReportStructure structure, double value)
	{
		RSReportStructure s = Check.isInstanceOf (structure, RSReportStructure.class, "structure");
		IDocumentSession session = s.getWrapped().getSession();
		// Same split as the integer case: -2.5 becomes float token 2.5 with the negation flag set.
		IEffectiveImmutableToken token = FormulaUtils.createFloatToken (session, Math.abs(value));
		return new FormulaExpression (new SimpleFormExpression(s.getWrapped().getSession(), token, value<0));
	}

	@Override
	public FormulaExpression createDictionaryExpressionFormula (IRSReportStructure structure, DictionaryExpression expr)
	{
		Check.isNotNull (expr, "expr");
		RSReportStructure s = Check.isInstanceOf (structure, RSReportStructure.class, "structure");
		return new FormulaExpression (new SimpleFormExpression(s.getWrapped().getSession(), expr));
	}
	
	private static String transformDefinition (String s) {
		return s;
	}

	@Override
	public FormulaExpression createFormula(IContext context, IDocumentInstance document, String definition)
	{
		Check.isNotEmpty(definition, "definition");
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
		IDocumentInstanceService diService = Core.getService(IDocumentInstanceService.class);
		Workspace ws = diService.getWorkspace(context, document);
		DictionaryContextualService dcService = (DictionaryContextualService) (Object) Core.getService(DictionaryContextualService.class, context);
		
		// The dictionary service turns the user's formula text into the XML definition that
		// FormulaUtils.parseFormula reads against the document session.
		String xmldefinition = dcService.createFormula(ws, transformDefinition(definition));
		IReportSpecService rsService = Core.getService(IReportSpecService.class);
		rsService.getReportStructure(context, document);
		// The session is read from the document's report spec, so the parsed tokens belong to the
		// same document the workspace came from.
		IDocumentSession session = doc.getReportSpec().getDocumentSession();
		IFormula formula = FormulaUtils.parseFormula(session, xmldefinition);
		return FormulaUtils.getREBeanFormula(session, formula);
	}


	@Override
	public String getFormulaDisplayText(IContext context, IFormulaExpression expression)
	{
		// Uses the default resolver for tokens that cannot be resolved during formatting.
		return getFormulaDisplayText(context, expression, DefaultMissingTokenResolver.INSTANCE);
	}

	@Override
	public String getFormulaDisplayText(IContext context, IFormulaExpression expression, IMissingTokenResolver resolver)
	{
		FormulaExpression expr = Check.isInstanceOf(expression, FormulaExpression.class, "expression");
		return getDisplayText(expr.getSession(), expr.getROMFormula(), resolver);
	}

	@Override
	public FormulaExpression getVariableFormula (IRSReportStructure structure, Variable variable)
	{
		RSReportStructure s = Check.isInstanceOf (structure, RSReportStructure.class, "structure");
		String xmldef = variable.getDefinition();
		// A variable without a definition gives null rather than an empty formula, and callers
		// such as getVariableFormulaText pass that null on.
		if (xmldef==null) return null;
		IDocumentSession session = s.getWrapped().getSession();
		IFormula romformula = FormulaUtils.parseFormula(session, xmldef);
		return FormulaUtils.getREBeanFormula(session, romformula);
	}

	@Override
	public String getVariableFormulaText (IContext context, IRSReportStructure structure, Variable variable)
	{
		return getVariableFormulaText (context, structure, variable, DefaultMissingTokenResolver.INSTANCE);
	}

	@Override
	public String getVariableFormulaText (IContext context, IRSReportStructure structure, Variable variable, IMissingTokenResolver resolver)
	{
		FormulaExpression expr = getVariableFormula(structure, variable);
		if (expr==null) return null;
		return getFormulaDisplayText(context, expr, resolver);
	}

	@Override
	public String getVariableFormulaText (IContext context, Workspace workspace, Variable variable)
	{
		return getVariableFormulaText (context, workspace, variable, DefaultMissingTokenResolver.INSTANCE);
	}

	@Override
	public String getVariableFormulaText (IContext context, Workspace workspace, Variable variable, IMissingTokenResolver resolver)
	{
		String xmldef = variable.getDefinition();
		if (xmldef==null) return null;
		// With only a workspace and no report structure, the session and the parsed variable
		// formula both come from a ContextExtractor built on that workspace.
		ContextExtractor analyser = new ContextExtractor (context, workspace);
		return getDisplayText(analyser.getSession(), analyser.getFormula(variable), resolver);
	}

	private String getDisplayText(IDocumentSession session, IFormula romformula, IMissingTokenResolver resolver)
	{
		return FormulaFormatter.getFormulaDisplayText(session, romformula, resolver);
	}

	/**
	 * Returns the objects directly used in a formula expression.
	 * 
	 * @deprecated Use {@link IFormulaDependencyService} instead.
	 */
	@Deprecated
	@Override
	public Set<DictionaryExpression> getDirectDependencies(IContext context, IFormulaExpression expr)
	{
		// Direct dependencies cover only objects named in the formula itself, not those reached
		// through other formulas.
		DirectUsedObjectsInfo info = fdServ.getDirectDependencyInfo(context, expr);
		return info.getDictionaryObjects();
	}

	/**
	 * Returns the objects directly used in a dictionary expression.
	 * 
	 * @deprecated Use {@link IFormulaDependencyService} instead.
	 */
	@Deprecated
	@Override
	public Set<DictionaryExpression> getDirectDependencies(IContext context, Workspace workspace, DictionaryExpression expr)
	{
		DirectUsedObjectsInfo info = fdServ.getDirectDependencyInfo(context, workspace, expr);
		return info.getDictionaryObjects();
	}

	/**
	 * Returns all objects used in a formula expression, direct and indirect.
   * 
	 * @deprecated Use {@link IFormulaDependencyService} instead.
	 */
  @Deprecated
	@Override
	public List<DictionaryExpression> getDependencies(IContext context, IFormulaExpression expr)
	{
		return fdServ.getDependencyInfo(context, expr).getDictionaryObjects();
		
	}

  /**
   * Returns all objects used in a dictionary expression, including indirect
   * usage through formulas.
   *   
   * The expression argument is excluded from the computed dependencies.
   * @deprecated Use {@link IFormulaDependencyService} instead.
   */
	@Deprecated
  @Override
	public List<DictionaryExpression> getDependencies(IContext context, Workspace workspace, DictionaryExpression expr)
	{
		// The expression is wrapped as a one-element set because the dependency service takes a
		// collection of roots.
		DependencyInfo info = fdServ.getDependencyInfo(context, workspace, Collections.singleton(expr));
		List<DictionaryExpression> list = new ArrayList<DictionaryExpression>( info.getDictionaryObjects());
		
    // The root expression may appear among its own dependencies and is removed by identity (==),
    // not equals, so only that exact instance is dropped.
    for(Iterator<DictionaryExpression> i = list.iterator(); i.hasNext();) {
		  if (i.next() == expr){
		    i.remove();
		  }
		}
		return list;
	}

	@Override
	public boolean isStripped (IContext context, IFormulaExpression expr)
	{
		FormulaExpression formula = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
		// The dictionary comes from the formula's own session, while the dependencies come from
		// the service for the given context.
		ContextExtractor analyser = new ContextExtractor (formula.getSession());
		Dictionary dict = analyser.getDictionary();
    DependencyInfo info = fdServ.getDependencyInfo(context, expr);
		// A single stripped data provider expression anywhere in the direct or indirect
		// dependencies makes the whole formula count as stripped.
		for (DictionaryExpression dep: info.getDictionaryObjects()) {
			if (dep instanceof DPExpression && isStripped(dict, (DPExpression)dep))
				return true;
		}
		return false;
	}

	@Override
	public boolean isStripped (IContext context, Workspace workspace, DictionaryExpression expr)
	{
		DependencyInfo info = fdServ.getDependencyInfo(context, workspace, Collections.singleton(expr));
		// Here the dictionary is taken from the workspace, matching the workspace used for the
		// dependency lookup.
		Dictionary dict = ((DictionaryContextualService)(Object)Core.getService(DictionaryContextualService.class, context)).getDictionary(workspace);
		for (DictionaryExpression dep: info .getDictionaryObjects()) {
			if (dep instanceof DPExpression && isStripped(dict, (DPExpression)dep))
				return true;
		}
		return false;
	}

	private boolean isStripped (Dictionary dictionary, DPExpression dpexpr)
	{
		// The map keys are ignored, and an expression listed under any key counts as stripped.
		for (Map.Entry<String, List<DictionaryExpression>> entry: dictionary.getStrippedObjects().entrySet()) {
			if (entry.getValue().contains(dpexpr)) return true;
		}
		return false;
	}

	@Deprecated
	@Override
	public boolean compareFormula(IFormulaExpression formula1, IFormulaExpression formula2, boolean ignoreWhiteSpace, boolean ignoreQualification, boolean ignoreObjectType)
	{
		// The qualification and object-type flags are not used: qualification tokens are always
		// skipped by the iterator, and token equality decides the rest.
		return compareFormula (formula1, formula2, ignoreWhiteSpace);
	}

	@Override
	public boolean compareFormula (IFormulaContent formula1, IFormulaContent formula2, boolean ignoreWhiteSpace)
	{
		FormulaExpression f1 = Check.isInstanceOfOrNull (formula1, FormulaExpression.class, "formula1");
		FormulaExpression f2 = Check.isInstanceOfOrNull (formula2, FormulaExpression.class, "formula2");
		// Identical references, including both being null, are equal; one null and one non-null
		// are not.
		if (f1==f2) return true;
		if (f1==null || f2==null) return false;
		List<? extends IEffectiveToken> tokens1 = FormulaUtils.getContentTokens(f1.getROMFormula());
		List<? extends IEffectiveToken> tokens2 = FormulaUtils.getContentTokens(f2.getROMFormula());
		IgnoreWhiteSpaceIterator iter1 = new IgnoreWhiteSpaceIterator (tokens1, ignoreWhiteSpace);
		IgnoreWhiteSpaceIterator iter2 = new IgnoreWhiteSpaceIterator (tokens2, ignoreWhiteSpace);
		// Tokens are compared pairwise after skipping. For example, with ignoreWhiteSpace true,
		// "=A + B" and "=A+B" match because the spaces are skipped before each pair is taken.
		while (iter1.hasNext() && iter2.hasNext()) {
			IEffectiveToken c1 = iter1.next();
			IEffectiveToken c2 = iter2.next();
			// Null tokens reach this point only when ignoreWhiteSpace is false, since otherwise
			// the iterator skips them, and then they must line up position by position.
			if (c1==null && c2==null)
				continue;
			if (c1==null || c2==null)
				return false;
			if (!c1.equals(c2))
				return false;
		}
		// If one formula still has tokens once the other is exhausted, one is a strict prefix of
		// the other and they differ.
		if (iter1.hasNext() != iter2.hasNext())
			return false;
		return true;
	}

	@Override
	public String getStringRepresentation(IFormulaContent formula, boolean ignoreWhiteSpace)
	{
		// A null formula gives null, not an empty string.
		FormulaExpression f = Check.isInstanceOfOrNull (formula, FormulaExpression.class, "formula");
		if (f==null) return null;
		StringBuffer sb = new StringBuffer();
		List<? extends IEffectiveToken> tokens = FormulaUtils.getContentTokens(f.getROMFormula());
		IgnoreWhiteSpaceIterator iterator = new IgnoreWhiteSpaceIterator (tokens, ignoreWhiteSpace);
		while (iterator.hasNext()) {
			IEffectiveToken token = iterator.next();
			// Null tokens are dropped here even when whitespace is kept, so they never add a
			// separator.
			if (token==null) continue;
			if (sb.length()==0) {
				sb.append(token.getTokenType());
				sb.append(token.getValue());
			}
			else {
				// Tokens after the first are joined with '$', so tokens of type T1 value "a" and
				// type T2 value "b" give "T1a$T2b".
				sb.append('$');
				sb.append(token.getTokenType());
				sb.append(token.getValue());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Read-only cursor over a token list that hides tokens the comparison should not see. Because
	 * both hasNext and next call shift, next works correctly without a prior hasNext.
	 */
	private static class IgnoreWhiteSpaceIterator implements Iterator<IEffectiveToken>
	{
		private List<? extends IEffectiveToken> tokens;
		private boolean ignoreWhiteSpace;
		private int index = 0;
		
		IgnoreWhiteSpaceIterator (List<? extends IEffectiveToken> tokens, boolean ignoreWhiteSpace)
		{
			this.tokens = tokens;
			this.ignoreWhiteSpace = ignoreWhiteSpace;
		}
		
		@Override
		public boolean hasNext()
		{
			shift();
			return index < tokens.size();
		}

		@Override
		public IEffectiveToken next()
		{
			shift();
			if (index < tokens.size()) 
				return tokens.get(index++);
			else
				throw new NoSuchElementException();
		}

		@Override
		public void remove()
		{
		}

		// Skips qualification tokens and, when requested, whitespace and null tokens
		private void shift()
		{
			while (index < tokens.size()) {
				IEffectiveToken token = tokens.get(index);
				// Qualification tokens are skipped whatever the flag says; whitespace and null
				// tokens are skipped only when ignoreWhiteSpace is true.
				if (FormulaUtils.isQualif(token) || (ignoreWhiteSpace && (token == null || FormulaUtils.isWhiteSpace(token)))) 
					index++;
				else
					break;
			}
		}
	}

	@Override
	public String mapIds(IContext context, Workspace workspace, Map<String, String> mapping, Variable variable)
	{
		// Default resolver as in getFormulaDisplayText; the result is the display text of the
		// rewritten formula, not XML.
		return mapIds(context, workspace, mapping, variable, DefaultMissingTokenResolver.INSTANCE);
	}

	@Override
	public String mapIds(IContext context, Workspace workspace, Map<String, String> mapping, Variable variable, IMissingTokenResolver resolver)
	{
		String xmldef = variable.getDefinition();
		if (xmldef==null) return null;
		ContextExtractor analyser = new ContextExtractor (context, workspace);
		IDocumentSession session = analyser.getSession();
		IFormula formula = analyser.getFormula(variable);
		// The variable's formula is rebuilt with renamed object tokens and then formatted in the
		// same session.
		IFormula newformula = handleFormula (session, mapping, formula);
		return getDisplayText(session, newformula, resolver);
	}

	private IFormula handleFormula (IDocumentSession session, Map<String, String> mapping, IFormula oldFormula) {
		// A missing formula propagates as null through to the display step.
		if (oldFormula == null) return null;

		List<? extends IFormulaToken> oldtokens = oldFormula.getAllTokens();
		List<? extends IFormulaToken> newtokens = handleTokens (session, mapping, oldtokens);
		return FormulaUtils.composeFormula(session, newtokens);
	}

	private List<IFormulaToken> handleTokens (IDocumentSession session, Map<String, String> mapping, List<? extends IFormulaToken> oldTokens) {
		if (oldTokens == null) return null;
		// Token order and count are kept; only object tokens may be replaced, and every other
		// token is reused as is.
		List<IFormulaToken> newTokens = new ArrayList<IFormulaToken>(oldTokens.size());
		for (IFormulaToken oldToken:oldTokens) {
			IFormulaToken newToken;
			if (oldToken instanceof IObjectToken) {
				newToken = handleObjectToken (session, mapping, (IObjectToken)oldToken);
			}
			else {
				newToken = oldToken;
			}
			newTokens.add(newToken);
		}
		return newTokens;
	}

	private IObjectToken handleObjectToken (IDocumentSession session, Map<String, String> mapping, IObjectToken oldToken) {
		String oldObjectName = oldToken.getObjectIdentifier().getObjectValue();
		// Identifiers absent from the mapping keep their original token, so a partial mapping
		// renames only the listed objects.
		if (!mapping.containsKey(oldObjectName)) return oldToken;
		String newObjectName = mapping.get(oldObjectName);
		// A key present with a null value is rejected: mapping {"A" -> null} throws, whereas a
		// missing "A" leaves the token unchanged.
		if (newObjectName==null) {
			throw new IllegalArgumentException ("No mapping for id: \"" + oldObjectName + "\".");
		}
		// A new object token is built for the new identifier instead of changing the old token.
		return FormulaUtils.createObjectToken(session, newObjectName);
	}
}
