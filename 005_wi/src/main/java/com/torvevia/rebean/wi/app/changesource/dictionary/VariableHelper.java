package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.torvevia.rebean.wi.app.changesource.helper.TopologicalSort;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.GroupingVariable;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds helper code for {@link Variable}s.
 */
public class VariableHelper
{
    // no instantiation
    private VariableHelper() { }

    /**
     * Returns a collection of {@link Variable}s sorted in declaration order,
     * ie: for every variable v, all the variables used by v's formula are before v in the collection.
     */
    private static Iterable<Variable> getSortedVariables(final Dictionary dictionary, boolean reverse) {
        // Sorts the dictionary's variables so that each one comes after the variables its formula
        // or grouping uses. The sort may ask for the same variable's dependencies more than once,
        // so they are cached.
        TopologicalSort<Variable> sorter = new TopologicalSort<Variable>(dictionary.getVariables()) {
            // memoization map
            final Map<Variable,Set<Variable>> memo = new HashMap<Variable, Set<Variable>>();

            public Set<Variable> getDependent(Variable variable) {
                // A null lookup result always means "not computed yet", because getUsedVariables
                // never returns null.
                Set<Variable> value = memo.get(variable);
                if (value == null) {
                    value = VariableHelper.getUsedVariables(dictionary, variable);
                    memo.put(variable, value);
                }
                return value;
            }
        };
        // Passing reverse=true puts users before the variables they use, instead of after.
        return sorter.getSorted(reverse);
    }

    /**
     * See {@link #getSortedVariables(Dictionary,boolean)}.
     * @param dictionary a {@link Dictionary}
     * @return the same result as {@link #getSortedVariables(Dictionary,boolean)}
     *         with the {@code reverse} argument set to {@code false}.
     */
    public static Iterable<Variable> getSortedVariables(Dictionary dictionary) {
        return getSortedVariables(dictionary, false);
    }

    /**
     * See {@link #getSortedVariables(Dictionary,boolean)}; it is the exact opposite of that.
     * @param dictionary a {@link Dictionary}
     * @return the same result as {@link #getSortedVariables(Dictionary,boolean)}
     *         with the {@code reverse} argument set to {@code true}.
     */
    public static Iterable<Variable> getReversedSortedVariables(Dictionary dictionary) {
        return getSortedVariables(dictionary, true);
    }

    /** Separator between objects in a variable formula. */
    private static final Pattern FORMULA_SEPARATOR_PATTERN = Pattern.compile(Pattern.quote("$"));

    /**
     * Returns the {@link Collection} of {@link Variable}s that the {@link Variable#getDefinition() formula} of the passed in {@code variable} uses.
     */
    private static Set<Variable> getUsedVariables(final Dictionary dictionary, final Variable variable) {
        final Set<Variable> referencedVariables = new LinkedHashSet<Variable>();

        // The result is null for a plain variable. A grouping variable's dependencies come from
        // GroupingVariableHelper rather than from parsing its formula text.
        GroupingVariable groupingVariable = Objects.castOrNull(GroupingVariable.class, variable); // can be null

        if(groupingVariable != null) {
            GroupingVariableHelper.addUsedVariable(referencedVariables, dictionary, groupingVariable);
        } else {
            addUsedVariables(referencedVariables, dictionary, variable);
        }
        return referencedVariables;
    }

    /**
     * Adds used variables to the passed in {@code referencedVariables} {@link Collection}.
     * @param referencedVariables an output [out] argument
     */
    private static void addUsedVariables(Set<Variable> referencedVariables, Dictionary dictionary, Variable variable) {
        String expr = variable.getDefinition();
        // A null or empty definition has no dependencies, so the variable has no ordering
        // constraint.
        if (isEmpty(expr)) {
            return;
        }
        // The "$" is quoted because a bare "$" is a regex end anchor and would never split. For
        // example, "$O12$+$O7$" splits into "", "O12", "+", "O7".
        for(String token : FORMULA_SEPARATOR_PATTERN.split(expr)) {
            // Only tokens starting with 'O' or 'o' are object references. The id is everything
            // after that first character, so "O12" gives "12".
            if (startsWith(token, 'O')) {
                String referencedId = token.substring(1);
                Variable referencedVariableOrNull = dictionary.getVariableByID(referencedId);
                // Ids that are not variables are logged and skipped, so they never constrain the
                // order.
                if (referencedVariableOrNull != null) {
                    referencedVariables.add(referencedVariableOrNull);
                } else { // possible unknown or a dimension
                    TraceLog.Warning("ChangeSourceEngine.VariablesHelper.getUsedVariables variable %s:'%s' uses missing object '%s'", variable.getID(), variable.getName(), referencedId);
                }
            }
        }
    }

    private static boolean equalsIgnoreCase(char x, char y) {
        return Character.toLowerCase(x) == Character.toLowerCase(y);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Tells if a string starts with a {@link Character} {@code c},
     * ignoring its case.
     */
    private static boolean startsWith(String token, char c) {
        // Empty tokens are rejected here, such as the leading "" produced when a formula starts
        // with "$".
        return !isEmpty(token) && equalsIgnoreCase(token.charAt(0),  c);
    }

    /**
     * Records the variable as removed in the mapping, and maps its id to null.
     */
    private static void markVariablesAsRemoved(final Variable variable, final VariableMapping variableMapping, final Map<String,String> dictExprIdsMap) {
        variableMapping.removeSource(variable);
        // A null value, as opposed to a missing key, marks the id as removed.
        // replacedRemovedOrUnchangedId and the formula mapping of later variables then resolve it
        // to nothing.
        dictExprIdsMap.put(variable.getID(), null);
    }

    /**
     * The TreeSet copy leaves a unchanged and yields the common ids in sorted order, so warnings
     * are logged in id order.
     */
    private static <T extends Comparable<? super T>> Set<T> intersection(Collection<T> a, Collection<T> b) {
        Set<T> result = new TreeSet<T>(a);
        result.retainAll(b);
        return result;
    }

    public static VariableMapping updateVariables(
        final DictionaryHelper.VariableFormulaHelper variableFormulaHelper,
        final DictionaryService dictionaryService,
        final CustomSortService customSortService,
        final Workspace workspace,
        final Dictionary dictionary,
        final DPOMapping dpoMapping,
        final LinkMapping linkMapping,
        final Map<String, String> dictExprIdsMap) // in out arg
    {
        Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.updateVariables");
        try {
            // Variables are visited in dependency order, so a variable removed here is already in
            // variableMapping and dictExprIdsMap when any variable using it is checked. Any other
            // order could keep a variable whose dependency is removed later.
            Iterable<Variable> sortedVariables = getSortedVariables(dictionary);

            final VariableMapping variableMapping = new VariableMapping();

            for (Variable variable : sortedVariables) {
                Set<String> variableDependenciesIds = variableFormulaHelper.getVariableDependenciesIds(variable);

                boolean mustRemoveVariable = mustRemoveVariable(dpoMapping, linkMapping, variableMapping, variable, variableDependenciesIds);

                if (mustRemoveVariable) {
                    markVariablesAsRemoved(variable, variableMapping, dictExprIdsMap);
                } else { // variable can be updated
                    VariableUpdater updaterOrNull = variableUpdaterOrNull(variableFormulaHelper, dictionaryService, customSortService, workspace, dictionary, dictExprIdsMap, variable);
                    // A null updater means neither the formula nor the associated dimension
                    // changed. The variable is kept as is and is not recorded in the mapping.
                    if (updaterOrNull != null) { // can be updated

                        boolean updated = updaterOrNull.tryToUpdate();

                        // A variable that cannot be updated is treated as removed, which in turn
                        // removes every later variable that depends on it.
                        if (!updated) {
                            markVariablesAsRemoved(variable, variableMapping, dictExprIdsMap);
                        }
                    }
                }
            }
            // final dictionary after remove
            TraceLog.XS("ChangeSourceEngine.updateVariables Dictionary contents = %s", DictionaryHelper.PrettyDictionary.of(dictionary, variableFormulaHelper));
            return variableMapping;
        } finally {
            // The scope is closed in finally, so it ends even when an update throws.
            scope.close();
        }
    }

    /**
     * @return true if the passed variable depends on a removed data provider expression, link or variable, false otherwise.
     */
    private static boolean mustRemoveVariable(
        final DPOMapping dpoMapping,
        final LinkMapping linkMapping,
        final VariableMapping variableMapping,
        final Variable variable,
        final Set<String> variableDependenciesIds)
    {
        final String variableId = variable.getID();
        final String variableName = variable.getName();
        final Scope.Scoper scope = TraceLog.S.arg("VariableId", variableId).arg("VariableName", variableName).scope("ChangeSourceEngine.mustRemoveVariable");
        boolean result = false;
        try {
            // The variable is removed if any of its dependency ids appear among the removed data
            // provider expressions, the removed links or the variables already removed in this
            // pass.
            final Set<String> removedDPExprDependenciesIds = intersection(variableDependenciesIds, dpoMapping.getRemovedSourceIds());
            final Set<String> removedLinkDependenciesIds = intersection(variableDependenciesIds, linkMapping.getRemovedSourceIds());
            final Set<String> removedVariableDependenciesIds = intersection(variableDependenciesIds, variableMapping.getRemovedSourceIds());

            if (!removedDPExprDependenciesIds.isEmpty() ||
                !removedLinkDependenciesIds.isEmpty() ||
                !removedVariableDependenciesIds.isEmpty())
            {
                // These loops only log. The result is true as soon as any of the three sets is
                // non-empty.
                for (String removedDPExprDependencyId : removedDPExprDependenciesIds) {
                    DictionaryExpression removedDPExprDependency = dpoMapping.getModifiedSourceBySourceId(removedDPExprDependencyId);
                    TraceLog.Warning(
                        "ChangeSourceEngine must remove variable '%s' since it uses removed DPExpr id='%s', '%s'",
                        variableName, removedDPExprDependencyId, removedDPExprDependency.getName());
                }
                for (String removedLinkDependencyId : removedLinkDependenciesIds) {
                    String removedLinkDependency = linkMapping.getModifiedSourceBySourceId(removedLinkDependencyId);
                    TraceLog.Warning(
                        "ChangeSourceEngine must remove variable '%s' since it uses removed Link id='%s', '%s'",
                        variableName, removedLinkDependencyId, removedLinkDependency);
                }
                for (String removedVariableDependencyId : removedVariableDependenciesIds) {
                    Variable removedVariableDependency = variableMapping.getModifiedSourceBySourceId(removedVariableDependencyId);
                    TraceLog.Warning(
                        "ChangeSourceEngine must remove variable '%s' since it uses removed Variable id='%s', '%s'",
                        variableName, removedVariableDependencyId, removedVariableDependency.getName());
                }
                result = true;
            }
            scope.setResult(result);
            return result;
        } finally {
            scope.close();
        }
    }

/**
 * Builds a VariableUpdater for the given variable if it needs to be updated, null otherwise.
 * @param workspace the Workspace to build the variable from
 * @param dictionary The updated dictionary
 * @param dictExprIdsMap the mapping of replaced or removed (mapped to null) ids
 * @param variable the dictionary variable to be updated
 * @return a VariableUpdater, or null
*/
    private static VariableUpdater variableUpdaterOrNull(
        final DictionaryHelper.VariableFormulaHelper variableFormulaHelper,
        final DictionaryService dictionaryService,
        final CustomSortService customSortService,
        final Workspace workspace,
        final Dictionary dictionary,
        final Map<String, String> dictExprIdsMap,
        final Variable variable)
    {
        GroupingVariable groupingVariable = Objects.castOrNull(GroupingVariable.class, variable);
        if (groupingVariable != null) {
            return GroupingVariableHelper.getVariableUpdaterOrNull(dictionaryService, customSortService, workspace, dictionary, dictExprIdsMap, groupingVariable);
        } else {
            String oldFormulaText = variableFormulaHelper.getVariableFormulaText(variable);
            String updatedFormulaText = variableFormulaHelper.mapVariableFormulaText(variable, dictExprIdsMap);
            return getVariableUpdaterOrNull(dictionaryService, customSortService, workspace, dictionary, dictExprIdsMap, variable, oldFormulaText, updatedFormulaText);
        }
    }

    /**
     * Builds an updater for a non-grouping variable when its formula or associated dimension changed, null otherwise.
     */
    private static VariableUpdater getVariableUpdaterOrNull(
            final DictionaryService dictionaryService,
            final CustomSortService customSortService,
            final Workspace workspace,
            final Dictionary dictionary,
            final Map<String, String> dictExprIdsMap,
            final Variable variable,
            final String oldFormulaText,
            final String updatedFormulaText)
    {
        final String variableId = variable.getID();
        final String variableName = variable.getName();
        final Scope.Scoper scope = TraceLog.S.arg("VariableId", variableId).arg("VariableName", variableName).scope("ChangeSourceEngine.getVariableUpdaterOrNull");
        try {
            // appends double quotes around dangling IDs after ID mapping
            String newFormulaText = rewriteDanglingIdsAsStrings(updatedFormulaText, variable.getType());

            // The comparison is null-safe.
            boolean formulaTextChanged = !equal(newFormulaText, oldFormulaText);
            scope.setScopeVar("FormulaTextChanged", formulaTextChanged);

            String oldAssocDimIdOrNull = variable.getAssociatedDimensionID();
            // An id that is not a key of the map is kept. An id mapped to null yields null,
            // meaning the associated dimension is dropped.
            String newAssocDimIdOrNull = replacedRemovedOrUnchangedId(dictExprIdsMap, oldAssocDimIdOrNull);
            DictionaryExpression newAssocDimOrNull = dictionary.getDictionaryExpressionByID(newAssocDimIdOrNull);
            boolean assocDimOrNullChanged = !equal(newAssocDimIdOrNull, oldAssocDimIdOrNull);
            scope.setScopeVar("AssociatedDimensionChanged", assocDimOrNullChanged);

            boolean mustUpdateVariable = formulaTextChanged || assocDimOrNullChanged;
            scope.setScopeVar("MustUpdateVariable", mustUpdateVariable);
            if (!mustUpdateVariable) {
                TraceLog.XS("ChangeSourceEngine no need to update unchanged variable '%s' %s", variableName, oldFormulaText); // unchanged
                return null;
            }
            if (formulaTextChanged) {
                TraceLog.XS("ChangeSourceEngine must update variable '%s' formula from %s to %s", variableName, oldFormulaText, newFormulaText);
            }
            // The two texts differ only when rewriteDanglingIdsAsStrings quoted at least one
            // dangling id.
            boolean newFormulaHasDanglingRefs = !newFormulaText.equals(updatedFormulaText);
            if (newFormulaHasDanglingRefs) { // dangling ids were rewritten as strings
                TraceLog.Warning("ChangeSourceEngine fixed broken variable formula '%s' %s", variableName, newFormulaText);
            }
            if (assocDimOrNullChanged) {
                // The old id is looked up in the updated dictionary, so this may be null. toString
                // handles that.
                DictionaryExpression oldAssocDimOrNull = dictionary.getDictionaryExpressionByID(oldAssocDimIdOrNull);
                TraceLog.XS("ChangeSourceEngine must update variable '%s' associated dimension from %s to %s", variableName, toString(oldAssocDimOrNull), toString(newAssocDimOrNull));
            }
            return new VariableUpdaterImpl(dictionaryService, customSortService, workspace, variable, newAssocDimOrNull, newFormulaText);
        } finally {
            scope.close();
        }
    }

    private static boolean equal(Object x, Object y) {
        // Two nulls are equal. Otherwise y.equals(x) is used, so x may be null.
        return y == null ? y == x : y.equals(x);
    }

    private static String toString(DictionaryExpression dictExprOrNull) {
        if (dictExprOrNull == null) {
            return null;
        }
        return String.format("%s:%s[%s]", dictExprOrNull.eClass().getName(), dictExprOrNull.getID(), dictExprOrNull.getName());
    }

    /**
     * @return null if idOrNull is null, idOrNull if it is not a key of idsMap, its mapped value otherwise (null for a removed id).
     */
    private static String replacedRemovedOrUnchangedId(final Map<String, String> idsMap, final String idOrNull) {
        if (idOrNull == null) {
            return null;
        }
        // containsKey, not get, is what tells a removed id (mapped to null) apart from an id that
        // is not in the map.
        boolean isReplacedOrRemoved = idsMap.containsKey(idOrNull);
        if (!isReplacedOrRemoved) {
            return idOrNull;
        }
        return idsMap.get(idOrNull);
    }

    /** Captures dangling IDs written as [??id??] in formulas. */
    private static final Pattern FORMULA_DANGLING_ID_PATTERN = Pattern.compile("\\[(\\?\\?(?:\\w|\\.)+\\?\\?)\\]");

    /**
     * Rewrites dangling IDs as strings (ie: with '"' quotes around them).
     */
    private static String rewriteDanglingIdsAsStrings(final String text, DataType type) {
        java.util.regex.Matcher m = FORMULA_DANGLING_ID_PATTERN.matcher(text);
        // "$1" puts back the whole "??...??" group, so only the brackets are replaced by quotes.
        return m.replaceAll("\"$1\"");
    }
}
