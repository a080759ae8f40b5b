package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;
import com.sap.tracelog.TraceLog;

/**
 * Concrete update mechanism for dictionary {@link Variable}s.
 */
final class VariableUpdaterImpl extends AbstractVariableUpdater<Variable> {
    /** The new associated dimension for this variable, or null. */
    private final DictionaryExpression newAssocDimOrNull;
    
    /** The new formula of the variable. */
    private final String newFormulaText;

    /**
     * Creates a {@link Variable} updater for the passed in parameters. 
     */
    VariableUpdaterImpl(
            DictionaryService dictionaryService,
            CustomSortService customSortService,
            Workspace workspace,
            Variable variable,
            DictionaryExpression newAssocDimOrNull,
            String newFormulaText) {
        super(dictionaryService, customSortService, workspace, variable);
        this.newAssocDimOrNull = newAssocDimOrNull;
        this.newFormulaText = newFormulaText;
    }

    /**
     * Updates the {@link #variable} through the {@link #dictionaryService}
     * with the new formula text and associated dimension.
     */
    @Override
    protected final void updateVariable() {
        TraceLog.S("ChangeSourceEngine trying to update variable %s:'%s' %s", variable.getID(), variable.getName(), newFormulaText);
        // The name and qualification are passed back unchanged. Only the formula text and the
        // associated dimension are replaced, and a null dimension is passed through as null.
        dictionaryService.updateVariable(
            workspace,
            variable,
            variable.getName(),
            newFormulaText,
            variable.getQualification(),
            newAssocDimOrNull);
    }
}
