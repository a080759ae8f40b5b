/*
 * Computes which dictionary expressions and data providers a formula or dictionary expression
 * uses, either directly or transitively. Direct lookups walk a formula's resolved tokens and map
 * each object token to a dictionary object through a ContextExtractor, sorting the results into an
 * expression set and a data-provider set. Transitive lookups recurse from the direct expressions
 * through each expression's own dependencies. Each reachable expression gets a level, so the
 * returned list puts dependencies before the expressions that use them. One data-provider set is
 * shared and filled during the whole walk.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.internal.rom.IEffectiveToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.expression.DependencyInfo;
import com.torvevia.rebean.wi.model.expression.DirectUsedObjectsInfo;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.services.IFormulaDependencyService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.GroupingVariable;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FormulaDependencyService extends AbstractRebeanService implements IFormulaDependencyService
{
	// If a formula refers to a missing object, no dependency is returned for it.

	private static final ILogger LOGGER = LoggerFactory.getLogger(FormulaDependencyService.class);

	/**
	 * Only a FormulaExpression is accepted; the check returns it typed, and its session backs the
	 * extractor that resolves the formula's object tokens.
	 */
	public DirectUsedObjectsInfo getDirectDependencyInfo(IContext context, IFormulaExpression formula)
	{

		FormulaExpression expr = Check.isInstanceOf(formula, FormulaExpression.class, "formula");

		Set<DictionaryExpression> deps = new HashSet<DictionaryExpression>();
		Set<DataProvider> dps = new HashSet<DataProvider>();
		
		collectDirectDependencies(new ContextExtractor(expr.getSession()), expr.getROMFormula(), deps, dps);
		return new DirectUsedObjectsInfo(deps, dps);
	}

	/**
	 * Only a Variable gets an extractor built from the context and workspace; the recursive step
	 * reads the variable's formula through it.
	 */
	public DirectUsedObjectsInfo getDirectDependencyInfo(IContext context, Workspace workspace, DictionaryExpression expr)
	{
		Check.isNotNull(expr, "expr");
		
		Set<DictionaryExpression> deps = new HashSet<DictionaryExpression>();
		Set<DataProvider> dps = new HashSet<DataProvider>();
		ContextExtractor analyser = null;
		if(expr instanceof Variable)
		{
			analyser = new ContextExtractor(context, workspace);
		}
		
		collectDirectDependencies(analyser, expr, deps, dps);
		return new DirectUsedObjectsInfo(deps, dps);
	}

	/**
	 * Collects the formula's direct expressions, then expands them level by level; the formula
	 * itself is not in the returned list, only what it uses, directly or indirectly.
	 */
	public DependencyInfo getDependencyInfo(IContext context, IFormulaExpression expr)
	{
		FormulaExpression formula = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
		ContextExtractor analyser = new ContextExtractor(formula.getSession()); 
		Set<DictionaryExpression> deps = new HashSet<DictionaryExpression>();
		Set<DataProvider> dps = new HashSet<DataProvider>();
		
		collectDirectDependencies(analyser, formula.getROMFormula(), deps, dps);

		return getDependencies(analyser, deps, dps);
	}

	/**
	 * The given expressions are themselves included in the returned list, alongside everything
	 * they reach.
	 */
	public DependencyInfo getDependencyInfo(IContext context, Workspace workspace, Set<DictionaryExpression> exprs)
	{
		ContextExtractor analyser = new ContextExtractor(context, workspace);
		Set<DataProvider> dps = new HashSet<DataProvider>();

		return getDependencies(analyser, exprs, dps);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void collectDirectDependencies(ContextExtractor analyser, IFormula formula, Set<DictionaryExpression> deps, Set<DataProvider> dps)
	{
		//TODO if we got other token type that representing an object, handle it here.
		for( IEffectiveToken token : (List<IEffectiveToken>)(List)FormulaUtils.getResolvedTokens(formula) )
		{
			if( token instanceof IObjectToken )
			{
				IObjectToken otoken = (IObjectToken)token;
				
				Object dobj = analyser.getRelatedObject(otoken.getObjectIdentifier());
				if( dobj instanceof DictionaryExpression )
				{
					deps.add((DictionaryExpression)dobj);
				}
				else if(dobj instanceof DataProvider)
				{
					dps.add((DataProvider)dobj);
				}
				else if(dobj != null)
				{
					// Objects of any other type, or no object at all, are logged and left out of
					// both sets.
					LOGGER.log(Level.ERROR, "Unknow type of object used in formula: otoken value \"" + otoken.getValue()
							+ "\", object type " + dobj.getClass().getName() + ".");
				}
				else
				{
					LOGGER.log(Level.ERROR, "Unknow type of object used in formula: otoken value \"" + otoken.getValue()
							+ "\", object is null.");
				}
			}
		}
	}

	private void collectDirectDependencies(ContextExtractor analyser, DictionaryExpression expr, Set<DictionaryExpression> deps, Set<DataProvider> dps)
	{
		// Expression kinds are tested in this order, so a DPExpression stops here before any later
		// branch; kinds matching no branch add nothing.
		if(expr instanceof DPExpression)
		{
			return;
		}
		else if(expr instanceof GroupingVariable)
		{
			// A grouping variable depends on its parent, found by id in the extractor's
			// dictionary.
			DictionaryExpression parent = analyser.getDictionary().getDictionaryExpressionByID(((GroupingVariable)expr).getParentId());
			deps.add(parent);
		}
		else if(expr instanceof Variable)
		{
			// A variable's dependencies are those of its formula, so data providers used by that
			// formula also land in dps here.
			collectDirectDependencies(analyser, analyser.getFormula((Variable)expr), deps, dps);
		}
		else if(expr instanceof Link)
		{
			deps.addAll(((Link)expr).getLinkedExpressions());
		}		
	}
	
	/**
	 * Ranks every reachable expression, then sorts ascending by level; for example, if A uses B
	 * and B uses C, then C gets level 0, B gets 1 and A gets 2, giving the order C, B, A.
	 */
	private DependencyInfo getDependencies(ContextExtractor analyser, Set<DictionaryExpression> exprs, Set<DataProvider> dps)
	{
		Map<DictionaryExpression, LevelHolder> levels = new HashMap<DictionaryExpression, LevelHolder>();
		for(DictionaryExpression expr : exprs)
		{
			getLevel(analyser, expr, levels, dps);
		}

		LevelHolder[] lhs = new LevelHolder[0];
		lhs = levels.values().toArray(lhs);
		Arrays.sort(lhs, LevelHolder.COMP);
		
		List<DictionaryExpression> deps = new ArrayList<DictionaryExpression>(lhs.length);
		for(LevelHolder lh : lhs)
		{
			deps.add(lh.expr);
		}
		
		return new DependencyInfo(deps, dps);
	}

	private LevelHolder getLevel(
			ContextExtractor analyser, 
			DictionaryExpression expr, 
			Map<DictionaryExpression, LevelHolder> levels, 
			Set<DataProvider> dps)
	{
		// The map serves both as the visited set and as the in-progress marker.
		LevelHolder lh = levels.get(expr);

		if( lh != null )
		{
			// A holder still at -1 is on the current recursion path, so reaching it again means a
			// cycle such as A to B and back to A.
			if( lh.level == -1 )
			{
				throw new RuntimeException("Loop variable definition detected: " + expr.getID());
			}

			return lh;
		}

		lh = new LevelHolder(expr);
		// Registered before recursing, so a cycle is caught on the second visit instead of
		// recursing without end.
		levels.put(expr, lh);
		
		Set<DictionaryExpression> directdepend = new HashSet<DictionaryExpression>();
		collectDirectDependencies(analyser, expr, directdepend, dps);

		// Starting at -1 gives an expression with no dependencies level 0; otherwise its level is
		// one more than its deepest dependency.
		int level = -1;
		for( DictionaryExpression dep : directdepend )
		{
			LevelHolder deplh = getLevel(analyser, dep, levels, dps);
			if( deplh.level > level )
			{
				level = deplh.level;
			}
		}

		lh.level = level + 1;

		return lh;
	}

	private static class LevelHolder
	{
		/**
		 * Orders holders by ascending level; holders with equal levels keep the order they came
		 * out of the hash map in.
		 */
		public static Comparator<LevelHolder> COMP = new Comparator<LevelHolder>()
		{
			public int compare(LevelHolder o1, LevelHolder o2)
			{
				return o1.level - o2.level;
			}
		};

		public DictionaryExpression expr;

		/**
		 * Stays -1 while the expression's dependencies are still being ranked, and becomes 0 or
		 * more once they are done.
		 */
		public int level = -1;

		public LevelHolder(DictionaryExpression expr)
		{
			this.expr = expr;
		}
	}
}
