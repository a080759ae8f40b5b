/*
 * Updates one dictionary variable while keeping its custom sort order. tryToUpdate reads the
 * variable's custom sort values, runs the subclass's updateVariable, and then writes those values
 * back. If the update throws, the error is logged, false is returned and the saved sort values are
 * not reapplied.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.sap.sl.dictionary.CustomSortValue;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;
import com.sap.tracelog.TraceLog;

import java.util.List;

abstract class AbstractVariableUpdater<VARIABLE extends Variable> implements VariableUpdater {

	protected final DictionaryService dictionaryService;

	private final CustomSortService customSortService;

	protected final Workspace workspace;

	protected final VARIABLE variable;

	AbstractVariableUpdater(DictionaryService dictionaryService, CustomSortService customSortService, Workspace workspace, VARIABLE variable) {
		this.dictionaryService = dictionaryService;
		this.customSortService = customSortService;
		this.workspace = workspace;
		this.variable = variable;
	}

	@Override
	public final boolean tryToUpdate() {
		// The values are read before updateVariable runs so that the order held before the update
		// can be reapplied after it; null means no custom sort is defined or reading failed.
		final List<CustomSortValue> customSortValuesOrNull = CustomSortHelper.getCustomSortValuesOrNull(this.customSortService, this.workspace, this.variable);
		try {
			updateVariable();
		} catch (Exception exc) {
			TraceLog.Error("ChangeSourceEngine finally must remove variable '%s'%nsince updateVariable failed: %s", this.variable.getName(), exc);
			return false;
		}
		// A null or empty list leaves nothing to restore, so the sort service is not called.
		if ((customSortValuesOrNull != null) && !customSortValuesOrNull.isEmpty()) {
			CustomSortHelper.setCustomSortValues(this.customSortService, this.workspace, this.variable, customSortValuesOrNull);
		}
		return true;
	}

	protected abstract void updateVariable();
}
