/*
 * Reads and writes the custom sort values of a dictionary expression through CustomSortService,
 * turning every service failure into a trace warning instead of an exception. The public getter
 * first checks that a custom sort is defined and the setter first checks that one is available.
 * Both fetch the CustomSort again for that check, and each traces its outcome in a scope that is
 * closed in a finally block.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.sap.sl.dictionary.CustomSort;
import com.sap.sl.dictionary.CustomSortValue;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.workspace.Workspace;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.List;

/**
 * Helper class containing utility functions for CustomSort.
 */
public class CustomSortHelper {

	private CustomSortHelper() {
	}

	/**
	 * Returns null both when the service throws and when it returns null itself, so callers treat
	 * a lookup failure like a missing custom sort.
	 */
	private static CustomSort getCustomSortOrNull(CustomSortService customSortService, Workspace workspace, DictionaryExpression expression) {
		try {
			return customSortService.getCustomSort(workspace, expression);
		} catch (Exception exc) {
			TraceLog.Warning("ChangeSourceEngine.getCustomSortOrNull failure ignored for %s:%n%s", DictionaryHelper.PrettyDictionaryExpression.of(expression), exc.getMessage());
			return null;
		}
	}

	/**
	 * A missing or unreadable CustomSort counts as not defined.
	 */
	private static boolean isCustomSortDefined(CustomSortService customSortService, Workspace workspace, DictionaryExpression expression) {
		final CustomSort customSortOrNull = CustomSortHelper.getCustomSortOrNull(customSortService, workspace, expression);
		return (customSortOrNull != null) && customSortOrNull.isCustomSortDefined();
	}

	/**
	 * Same lookup as isCustomSortDefined, but this tests availability, which is what
	 * setCustomSortValues needs before writing.
	 */
	private static boolean isCustomSortAvailable(CustomSortService customSortService, Workspace workspace, DictionaryExpression expression) {
		final CustomSort customSortOrNull = CustomSortHelper.getCustomSortOrNull(customSortService, workspace, expression);
		return (customSortOrNull != null) && customSortOrNull.isCustomSortAvailable();
	}

	/**
	 * Returns null when no custom sort is defined or when reading the values fails, so a null
	 * result never propagates an exception to the caller. The scope result records which of the
	 * three paths was taken.
	 */
	public static List<CustomSortValue> getCustomSortValuesOrNull(CustomSortService customSortService, Workspace workspace, final DictionaryExpression expression) {
		final Scope.Scoper scope = TraceLog.M.arg("DictionaryExpression", DictionaryHelper.PrettyDictionaryExpression.of(expression)).scope("ChangeSourceEngine.getCustomSortValuesOrNull");
		try {
			if (!CustomSortHelper.isCustomSortDefined(customSortService, workspace, expression)) {
				scope.setResult("NotDefined");
				return null;
			}
			try {
				final List<CustomSortValue> result = customSortService.getCustomSortValues(workspace, expression);
				scope.setResult("RetrieveDone");
				return result;
			} catch (Exception exc) {
				TraceLog.Warning("ChangeSourceEngine.getCustomSortValues failure ignored for %s:%n%s", DictionaryHelper.PrettyDictionaryExpression.of(expression), exc.getMessage());
				scope.setResult("FailureIgnored");
				return null;
			}
		} finally {
			scope.close();
		}
	}

	/**
	 * The write is skipped silently when no custom sort is available, and a failing write is only
	 * logged, so callers cannot tell from this method whether the values were stored.
	 */
	public static void setCustomSortValues(CustomSortService customSortService, Workspace workspace, final DictionaryExpression expression, final List<CustomSortValue> customSortValues) {
		final Scope.Scoper scope = TraceLog.M.arg("DictionaryExpression", DictionaryHelper.PrettyDictionaryExpression.of(expression)).scope("ChangeSourceEngine.setCustomSortValues");
		try {
			if (!CustomSortHelper.isCustomSortAvailable(customSortService, workspace, expression)) {
				scope.setResult("NotAvailable");
				return;
			}
			try {
				customSortService.setCustomSortValuesAndKeys(workspace, expression, customSortValues);
				scope.setResult("UpdateDone");
			} catch (Exception exc) {
				TraceLog.Warning("ChangeSourceEngine.setCustomSortValues: setCustomSortValuesAndKeys failure ignored for '%s':%n%s", DictionaryHelper.PrettyDictionaryExpression.of(expression), exc.getMessage());
				scope.setResult("FailureIgnored");
			}
		} finally {
			scope.close();
		}
	}
}
