/*
 * Flattens the expressions of a dictionary into plain lists. Each public method reads the
 * per-data-provider expression lists from dict.getExpressions() and hands them to the private add
 * dispatcher. The dispatcher uses instanceof to route each expression to a typed overload. The
 * dimension, hierarchy and measure overloads add the expression itself and then recurse into its
 * children, so parents always come before what they contain. getAllExpressions also appends the
 * dictionary's variables and links after the data provider expressions.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.sap.sl.dictionary.AttributeExpression;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.DimensionExpression;
import com.sap.sl.dictionary.HierarchyExpression;
import com.sap.sl.dictionary.LevelExpression;
import com.sap.sl.dictionary.MeasureExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DictionaryUtils {

	/**
	 * Data provider expressions come first, in map iteration order, then all variables, then all
	 * links; the result is a new ArrayList that the caller may modify.
	 */
	static public List<DictionaryExpression> getAllExpressions(Dictionary dict) {
		List<DictionaryExpression> list = new ArrayList<DictionaryExpression>();
		Map<String, List<DPExpression>> exprsmap = dict.getExpressions();
		for (Map.Entry<String, List<DPExpression>> entry : exprsmap.entrySet()) {
			add(list, entry.getValue());
		}
		list.addAll(dict.getVariables());
		list.addAll(dict.getLinks());
		return list;
	}

	/**
	 * Returns all data provider expressions.
	 * 
	 * @param dict
	 *            DI Dictionary.
	 * 
	 * @return {@code List}<{@link DPExpression}>.
	 */
	static public List<DPExpression> getDPExpressions(final Dictionary dict) {
		List<DPExpression> list = new ArrayList<DPExpression>();
		Map<String, List<DPExpression>> exprsmap = dict.getExpressions();
		for (Map.Entry<String, List<DPExpression>> entry : exprsmap.entrySet()) {
			add(list, entry.getValue());
		}
		return list;
	}

	/**
	 * Returns all data provider expressions for a given Data Provider.
	 * 
	 * @param dict
	 *            DI Dictionary.
	 * 
	 * @param dpId
	 *            Data Provider identifier.
	 * 
	 * @return {@code List}<{@link DPExpression}>. Never <code>null</code> : an
	 *         empty list is returned if there is no available DPExpression.
	 */
	static public List<DPExpression> getDPExpressions(final Dictionary dict, final String dpId) {
		// An unknown data provider id gives null from the map, which becomes an immutable empty
		// list rather than a new list, so callers must not add to that result.
		List<DPExpression> exprs = dict.getExpressions().get(dpId);
		if (exprs == null) {
			return Collections.emptyList();
		}
		List<DPExpression> list = new ArrayList<DPExpression>();
		add(list, exprs);
		return list;
	}

	// Private helpers
	@SuppressWarnings("unchecked")
	private static void add(final List<?> list, final List<DPExpression> exprs) {
		// An expression that is none of the five checked types is not added to the list.
		for (DPExpression expr : exprs) {
			if (expr instanceof AttributeExpression) {
				add(list, (AttributeExpression) expr);
			} else if (expr instanceof DimensionExpression) {
				add(list, (DimensionExpression) expr);
			} else if (expr instanceof HierarchyExpression) {
				add(list, (HierarchyExpression) expr);
			} else if (expr instanceof LevelExpression) {
				add(list, (LevelExpression) expr);
			} else if (expr instanceof MeasureExpression) {
				add(list, (MeasureExpression) expr);
			}
		}
	}

	/**
	 * The List<?> parameter lets callers holding List<DictionaryExpression> and List<DPExpression>
	 * share these helpers; the casts are what allow appending despite the wildcard.
	 */
	@SuppressWarnings("unchecked")
	private static void add(final List<?> list, final AttributeExpression aexpr) {
		((List<DPExpression>) list).add(aexpr);
	}

	/**
	 * Example: a dimension D with attribute A1 and hierarchy H holding levels L1 and L2 adds D,
	 * A1, H, L1, L2 in that order.
	 */
	@SuppressWarnings("unchecked")
	private static void add(final List<?> list, final DimensionExpression dexpr) {
		((List) list).add(dexpr);
		for (AttributeExpression aexpr : dexpr.getAttributes()) {
			add(list, aexpr);
		}
		for (HierarchyExpression hexpr : dexpr.getHierarchies()) {
			add(list, hexpr);
		}
	}

	@SuppressWarnings("unchecked")
	private static void add(final List<?> list, final HierarchyExpression hexpr) {
		((List) list).add(hexpr);
		for (LevelExpression lexpr : hexpr.getLevels()) {
			add(list, lexpr);
		}
	}

	@SuppressWarnings("unchecked")
	private static void add(final List<?> list, final LevelExpression lexpr) {
		((List<DPExpression>) list).add(lexpr);
	}

	/**
	 * The measure is added before its attributes, so a measure M with attributes A1 and A2 yields
	 * M, A1, A2.
	 */
	@SuppressWarnings("unchecked")
	private static void add(final List<?> list, final MeasureExpression mexpr) {
		((List) list).add(mexpr);
		for (AttributeExpression aexpr : mexpr.getAttributes()) {
			add(list, aexpr);
		}
	}
}
