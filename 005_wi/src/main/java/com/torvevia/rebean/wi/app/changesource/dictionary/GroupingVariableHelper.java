/*
 * Decides how a grouping variable follows its parent expression when dictionary expression ids are
 * remapped, and finds the variable that a grouping variable depends on. getVariableUpdaterOrNull
 * opens a trace scope around the private worker. The worker reads the old parent id, maps it
 * through dictExprIdsMap, and returns one of three results: no updater, an updater that never
 * updates, or a GroupingVariableUpdater bound to the remapped parent. addUsedVariable looks up the
 * parent as a Variable in the given dictionary and adds it to the caller's set.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.GroupingVariable;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.Map;
import java.util.Set;

final class GroupingVariableHelper {

	static VariableUpdater getVariableUpdaterOrNull(
			DictionaryService dictionaryService,
			CustomSortService customSortService,
			Workspace workspace,
			Dictionary dictionary,
			Map<String, String> dictExprIdsMap,
			GroupingVariable variable) {
		String variableId = variable.getID();
		String variableName = variable.getName();
		Scope.Scoper scope = TraceLog.S
				.arg("VariableId", variableId)
				.arg("VariableName", variableName)
				.scope("ChangeSourceEngine.GroupingVariablesHelper.getVariableUpdaterOrNull");
		// The finally block closes the trace scope whether the worker returns or throws.
		try {
			return getGroupingVariableUpdaterOrNull(
					dictionaryService,
					customSortService,
					workspace,
					dictionary,
					dictExprIdsMap,
					variable);
		} finally {
			scope.close();
		}
	}

	private static VariableUpdater getGroupingVariableUpdaterOrNull(
			final DictionaryService dictionaryService,
			final CustomSortService customSortService,
			final Workspace workspace,
			final Dictionary dictionary,
			Map<String, String> dictExprIdsMap,
			final GroupingVariable variable) {
		final String oldParentId = variable.getParentId();
		// An absent key means the parent is not being remapped, so no updater is produced; a key
		// that is present with a null value is handled below.
		if (!dictExprIdsMap.containsKey(oldParentId)) {
			return null;
		}
		final String newParentId = dictExprIdsMap.get(oldParentId);
		// A key mapped to null gives an updater whose tryToUpdate returns false, so the variable
		// stays unchanged.
		if (newParentId == null) {
			return new VariableUpdater() {

				@Override
				public boolean tryToUpdate() {
					return false;
				}
			};
		}
		// For example, with the map {"A" -> "B"} and parent id "A", the expression with id "B" is
		// looked up in the dictionary and becomes the new parent.
		DictionaryExpression dictionaryExpressionOrNull = Objects.nonNullOrThrow(
				dictionary.getDictionaryExpressionByID(newParentId));
		return new GroupingVariableUpdater(dictionaryService, customSortService, workspace, variable, dictionaryExpressionOrNull);
	}

	static void addUsedVariable(Set<Variable> referencedVariables, Dictionary dictionary, GroupingVariable variable) {
		Variable parentVariableOrNull = getParentVariableOrNull(variable, dictionary);
		if (parentVariableOrNull != null) {
			referencedVariables.add(parentVariableOrNull);
		}
	}

	private static com.sap.sl.dictionary.Variable getParentVariableOrNull(
			GroupingVariable groupingVariable,
			Dictionary dictionary) {
		String parentId = groupingVariable.getParentId();
		Variable referencedVariableOrNull = dictionary.getVariableByID(parentId);
		// If getVariableByID does not resolve the parent id, only a warning is logged, and
		// addUsedVariable then adds nothing to the set.
		if (referencedVariableOrNull == null) {
			TraceLog.Warning("ChangeSourceEngine.GroupingVariablesHelper.getParentVariableOrNull variable"
					+ " %s:'%s' uses missing object '%s'",
					groupingVariable.getID(), groupingVariable.getName(),
					parentId);
		}
		return referencedVariableOrNull;
	}
}
