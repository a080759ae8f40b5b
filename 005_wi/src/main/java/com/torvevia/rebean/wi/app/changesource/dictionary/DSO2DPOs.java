/*
 * Builds a mapping from source data-provider expressions to target ones when a data source is
 * replaced, and then applies the decimal setting to mapped measures. The constructor indexes every
 * DP expression of the dictionary by the DSO id that the patcher function yields. buildDPOMapping
 * then walks each source-to-target DP pair and uses the DSOMapping to remove or replace each
 * source expression. Each replacement target is looked up in the index, climbing the target data
 * source's parent elements until an expression of the target DP is found. The resulting mapping is
 * finally visited so that decimal measures in the source make their targets decimal too.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.torvevia.rebean.wi.app.changesource.dsomapping.DSOMapping;
import com.torvevia.rebean.wi.app.changesource.helper.DataSourceHelpers;
import com.torvevia.rebean.wi.app.changesource.helper.Mapping;
import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.core.emf.util.Function;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.MeasureExpression;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class DSO2DPOs {

	private final DataSource targetDS;

	private final Dictionary dictionary;

	/**
	 * Yields the DSO id an expression refers to, or null when it has none; both the index and the
	 * source loop rely on null meaning "no DSO".
	 */
	private final Function<DPExpression, String> dpExprDSOIdPatcher;

	/**
	 * Appends to the list for the key, creating a LinkedList on first use, so values keep their
	 * insertion order.
	 */
	private static <K, V> void addKeyValue(Map<K, List<V>> map, K key, V value) {
		List<V> values;
		if (!map.containsKey(key)) {
			values = new LinkedList<V>();
			map.put(key, values);
		} else {
			values = map.get(key);
		}
		values.add(value);
	}

	/**
	 * Collects every DPExpression found among the descendants of the DP's expressions. The HashSet
	 * drops duplicates, and the iteration order is not the insertion order.
	 */
	private static Iterable<DPExpression> allDPExpressionsFrom(Dictionary dictionary, String dpId) {
		final Iterable<DPExpression> dpExpressions = DictionaryHelper.getDPExpressions(dictionary, dpId);
		Collection<DPExpression> result = new HashSet<DPExpression>();
		for (DPExpression dpExpression : dpExpressions) {
			for (DPExpression dpExpr : EObjects.descendants(DPExpression.class, dpExpression)) {
				result.add(dpExpr);
			}
		}
		return result;
	}

	/**
	 * Index from DSO id to every DP expression of any DP that refers to it; it is filled once by
	 * the constructor and only read afterwards.
	 */
	private final Map<String, List<DPExpression>> dso2dpos = new HashMap<String, List<DPExpression>>();

	/**
	 * Order matters here: the index is built, the mapping is derived from it, and only then are
	 * target measures updated through the dictionary service.
	 */
	public static DPOMapping buildDPOMapping(DictionaryService dictionaryService, Workspace workspace, Dictionary dictionary, DataSource targetDS, Map<String, String> dpIdMapping, Function<DPExpression, String> dpExprDSOIdPatcher, DSOMapping dsoMapping) {
		final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.buildDPOMapping");
		try {
			final DSO2DPOs dso2dpos = new DSO2DPOs(targetDS, dictionary, dpExprDSOIdPatcher);
			TraceLog.XS("ChangeSourceEngine.buildDPOMapping%n%s", dso2dpos);
			final DPOMapping dpoMapping = dso2dpos.buildDPOMapping(dpIdMapping, dsoMapping);
			TraceLog.XS("ChangeSourceEngine.buildDPOMapping%n%s", dpoMapping);
			updateTargetDPExpressions(dictionaryService, workspace, dpoMapping);
			return dpoMapping;
		} finally {
			scope.close();
		}
	}

	/**
	 * Building the index here means every later lookup sees the dictionary as it was at
	 * construction time.
	 */
	private DSO2DPOs(DataSource targetDS, Dictionary dictionary, Function<DPExpression, String> dpExprDSOIdPatcher) {
		this.targetDS = targetDS;
		this.dictionary = dictionary;
		this.dpExprDSOIdPatcher = dpExprDSOIdPatcher;
		fillDso2Dpos();
	}

	/**
	 * The keys of the dictionary's expression map are used as DP ids; expressions whose DSO id is
	 * null are left out of the index.
	 */
	private void fillDso2Dpos() {
		for (String dpId : this.dictionary.getExpressions().keySet()) {
			final Iterable<DPExpression> dpExpressions = allDPExpressionsFrom(this.dictionary, dpId);
			for (DPExpression dpExpression : dpExpressions) {
				final String dsoIdOrNull = this.dpExprDSOIdPatcher.apply(dpExpression);
				if (dsoIdOrNull != null) {
					addKeyValue(this.dso2dpos, dsoIdOrNull, dpExpression);
				}
			}
		}
	}

	/**
	 * Filters the index entry for the DSO down to expressions of the target DP. It returns null
	 * when the DSO is unknown or none belong to that DP, and the first match when there are
	 * several.
	 */
	private DPExpression findTargetDPExpressionInSameDP(String targetDPId, String targetDSOId) {
		final List<DPExpression> candidateTargetDPExpressions = this.dso2dpos.get(targetDSOId);
		if (candidateTargetDPExpressions != null) {
			List<DPExpression> targetDPExpressions = new ArrayList<DPExpression>();
			for (DPExpression candidateTargetDPExpression : candidateTargetDPExpressions) {
				if (candidateTargetDPExpression.getDataProviderID().equals(targetDPId)) {
					targetDPExpressions.add(candidateTargetDPExpression);
				}
			}
			if (!targetDPExpressions.isEmpty()) {
				// Several matches are logged as an error but still resolved to the first, which
				// follows the index's insertion order.
				if (targetDPExpressions.size() != 1) {
					TraceLog.Error("ChangeSourceEngine.findTargetDPExpressionInSameDP('%s') taking only first element of multiple dso2dpo mapping in same DP:%n%s", targetDSOId, targetDPExpressions);
				}
				return targetDPExpressions.get(0);
			}
		}
		return null;
	}

	/**
	 * Returns the identifier of the nearest DataSourceElement ancestor of the given target
	 * element, or null when the element is missing or has no such parent.
	 */
	private String findParentTargetDSOId(final String childTargetDSOId) {
		final DataSourceElement childTargetOrNull = DataSourceHelpers.findDataSourceElement(targetDS, childTargetDSOId);
		if (childTargetOrNull == null) {
			TraceLog.Warning("ChangeSourceEngine.findParentTargetDSOId(childTargetDSOId='%s') = null since child is missing", childTargetDSOId);
			return null;
		}
		final DataSourceElement parentTargetOrNull = EObjects.findParent(DataSourceElement.class, childTargetOrNull);
		if (parentTargetOrNull == null) {
			TraceLog.Warning("ChangeSourceEngine.findParentTargetDSOId(child=%s) = null since child has no parent", DataSourceHelpers.PrettyDataSourceElements.pretty(childTargetOrNull).shallow(true));
			return null;
		}
		final String parentTargetDSOId = parentTargetOrNull.getIdentifier();
		TraceLog.XS("ChangeSourceEngine.findParentTargetDSOId(child=%s) = %s", DataSourceHelpers.PrettyDataSourceElements.pretty(childTargetOrNull).shallow(true), DataSourceHelpers.PrettyDataSourceElements.pretty(parentTargetOrNull).shallow(true));
		return parentTargetDSOId;
	}

	/**
	 * Example: if target DSO "c" has no expression in the target DP but its parent "b" does, the
	 * first test on "c" fails, the parent lookup yields "b", and the test on "b" returns that
	 * expression. If no ancestor matches, the parent lookup returns null, the loop stops and the
	 * result is null.
	 */
	private DPExpression findTargetDPExpression(String targetDPId, String targetDSOId) {
		DPExpression targetDPExpressionOrNull = null;
		// walk up the target DSO parents until an expression of the target DP is found
		for (String targetDSOIdOrNull = targetDSOId; targetDSOIdOrNull != null && (targetDPExpressionOrNull = findTargetDPExpressionInSameDP(targetDPId, targetDSOIdOrNull)) == null; targetDSOIdOrNull = findParentTargetDSOId(targetDSOIdOrNull))
			;
		return targetDPExpressionOrNull;
	}

	/**
	 * Each source expression falls into one of four cases: no DSO (skipped), removed DSO (removed
	 * from the mapping), replaced DSO (mapped to a target expression if one is found), or a DSO
	 * the DSOMapping knows neither way (only logged).
	 */
	private void fillDPOMapping(DPOMapping dpoMapping, DSOMapping dsoMapping, String sourceDPId, String targetDPId) {
		final Iterable<DPExpression> sourceDPExpressions = DSO2DPOs.allDPExpressionsFrom(this.dictionary, sourceDPId);
		for (DPExpression sourceDPExpression : sourceDPExpressions) {
			final String sourceDSOIdOrNull = this.dpExprDSOIdPatcher.apply(sourceDPExpression);
			if (sourceDSOIdOrNull == null) {
				// ignore source without DSO
				continue;
			}
			// The removed check comes first, so a DSO id reported as both removed and replaced is
			// treated as removed.
			if (dsoMapping.isRemovedSourceId(sourceDSOIdOrNull)) {
				TraceLog.XS("ChangeSourceEngine.buildDPOMapping(%s->%s): remove source %s", sourceDPId, targetDPId, PrettyDPExpressions.pretty(sourceDPExpression).shallow(true));
				dpoMapping.removeSource(sourceDPExpression);
			} else if (dsoMapping.isReplacedSourceId(sourceDSOIdOrNull)) {
				final String targetDSOId = dsoMapping.getTargetIdBySourceId(sourceDSOIdOrNull);
				final DPExpression targetDPExpressionOrNull = this.findTargetDPExpression(targetDPId, targetDSOId);
				if (targetDPExpressionOrNull != null) {
					TraceLog.XS("ChangeSourceEngine.buildDPOMapping(%s->%s): add %s->%s", sourceDPId, targetDPId, PrettyDPExpressions.pretty(sourceDPExpression).shallow(true), PrettyDPExpressions.pretty(targetDPExpressionOrNull).shallow(true));
					dpoMapping.replaceSourceByTarget(sourceDPExpression, targetDPExpressionOrNull);
				} else {
					TraceLog.Warning("ChangeSourceEngine.buildDPOMapping(%s->%s): %s mapped to unexpected targetDSOId '%s' ignored", sourceDPId, targetDPId, PrettyDPExpressions.pretty(sourceDPExpression).shallow(true), targetDSOId);
				}
			} else {
				TraceLog.Warning("ChangeSourceEngine.buildDPOMapping(%s->%s): %s with unexpected (legacy?) sourceDSOId '%s' ignored", sourceDPId, targetDPId, PrettyDPExpressions.pretty(sourceDPExpression).shallow(true), sourceDSOIdOrNull);
			}
		}
	}

	/**
	 * All DP pairs write into one shared DPOMapping, so a source expression reached from several
	 * pairs is handled once per pair.
	 */
	private DPOMapping buildDPOMapping(Map<String, String> dpIdMapping, DSOMapping dsoMapping) {
		final DPOMapping dpoMapping = new DPOMapping();
		for (final Map.Entry<String, String> entry : dpIdMapping.entrySet()) {
			final String sourceDPId = entry.getKey();
			final String targetDPId = entry.getValue();
			this.fillDPOMapping(dpoMapping, dsoMapping, sourceDPId, targetDPId);
		}
		return dpoMapping;
	}

	/**
	 * The visitor writes changes through the dictionary service, so calling this mutates the
	 * workspace.
	 */
	private static void updateTargetDPExpressions(DictionaryService dictionaryService, Workspace workspace, DPOMapping dpoMapping) {
		final DPOMappingVisitor dpoMappingVisitor = new DPOMappingVisitor(dictionaryService, workspace);
		dpoMapping.accept(dpoMappingVisitor);
	}

	/**
	 * Only visitReplaced is overridden here, so this visitor acts on replaced pairs alone.
	 */
	private static final class DPOMappingVisitor extends Mapping.Abstract.Visitor<DictionaryExpression, DictionaryExpression> {
		private final DictionaryService dictionaryService;

		private final Workspace workspace;

		private DPOMappingVisitor(DictionaryService dictionaryService, Workspace workspace) {
			this.dictionaryService = dictionaryService;
			this.workspace = workspace;
		}

		@Override
		protected void visitReplaced(DictionaryExpression sourceDPExpression, DictionaryExpression targetDPExpression) {
			updateTargetDPExpressionAsDecimal(sourceDPExpression, targetDPExpression);
		}

		/**
		 * Pairs where either side is not a MeasureExpression are ignored, because the decimal flag
		 * only exists on measures.
		 */
		private void updateTargetDPExpressionAsDecimal(DictionaryExpression sourceDPExpression, DictionaryExpression targetDPExpression) {
			final MeasureExpression sourceMeasureExpressionOrNull = Objects.castOrNull(MeasureExpression.class, sourceDPExpression);
			final MeasureExpression targetMeasureExpressionOrNull = Objects.castOrNull(MeasureExpression.class, targetDPExpression);
			// don't process non measure expressions
			if ((sourceMeasureExpressionOrNull == null) || (targetMeasureExpressionOrNull == null)) {
				return;
			}
			this.updateTargetDPExpressionAsDecimal(sourceMeasureExpressionOrNull, targetMeasureExpressionOrNull);
		}

		/**
		 * The flag is only ever turned on: a decimal source makes a non-decimal target decimal and
		 * saves it via updateMeasure. A target that is already decimal, or a source that is not
		 * decimal, leaves nothing to do.
		 */
		private void updateTargetDPExpressionAsDecimal(MeasureExpression sourceDPExpression, MeasureExpression targetDPExpression) {
			if (sourceDPExpression.isDecimal() && !targetDPExpression.isDecimal()) {
				final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.buildDPOMapping.updateTargetDPExpressionAsDecimal");
				try {
					targetDPExpression.setDecimal(true);
					this.dictionaryService.updateMeasure(this.workspace, targetDPExpression);
				} finally {
					scope.close();
				}
			}
		}
	}

	/**
	 * Prints one block per DSO id with its expressions indented beneath it, for the trace output
	 * in buildDPOMapping.
	 */
	@Override
	public String toString() {
		Formatter fmt = new Formatter();
		fmt.format("DSO2DPOs {%n");
		for (String dsoId : this.dso2dpos.keySet()) {
			fmt.format("   DsoId %s {%n", dsoId);
			for (DPExpression dpExpr : this.dso2dpos.get(dsoId)) {
				fmt.format("      %s%n", PrettyDPExpressions.pretty(dpExpr).shallow(true));
			}
			fmt.format("   }%n");
		}
		fmt.format("}");
		return fmt.toString();
	}
}
