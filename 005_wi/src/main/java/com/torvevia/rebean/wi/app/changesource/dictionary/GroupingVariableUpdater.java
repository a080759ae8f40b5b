/*
 * Points a grouping variable at a new parent expression through the dictionary service, as the
 * update step of the shared variable-updater flow.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.GroupingVariable;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;
import com.sap.tracelog.TraceLog;

final class GroupingVariableUpdater extends AbstractVariableUpdater<GroupingVariable> {

	private final DictionaryExpression parentExpression;

	GroupingVariableUpdater(
			final DictionaryService dictionaryService,
			final CustomSortService customSortService,
			final Workspace workspace,
			GroupingVariable variable,
			DictionaryExpression parentExpression) {
		super(dictionaryService, customSortService, workspace, variable);
		this.parentExpression = parentExpression;
	}

	/**
	 * Only the parent changes; the variable's name, groups, unused-group strategy and unused-group
	 * label are passed through as they are. The dictionaryService, workspace and variable fields
	 * come from the superclass constructor. parentExpression must be non-null, because its ID is
	 * read for the trace message before the update runs.
	 */
	@Override
	protected final void updateVariable() {
		TraceLog.S("ChangeSourceEngine"
				+ " trying to update grouping variable %s:'%s' with parent ID %s",
				variable.getID(), variable.getName(), parentExpression.getID());
		dictionaryService.updateGroupingVariable(
				workspace,
				variable,
				variable.getName(),
				parentExpression,
				variable.getGroups(),
				variable.getUnusedGroupStrategy(),
				variable.getUnusedGroupLabel());
	}

}
