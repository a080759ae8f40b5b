/*
 * Changes the data source of a group of data providers in one document workspace by adding one
 * target data provider per source, rewriting the document so it refers to the targets, and then
 * removing the sources. The constructor pairs each source with a newly added target, loads the
 * common source and target data sources, works out the mode from their types, and builds a
 * suggested DSO mapping that callers may customize. The remaining work runs as a chain of lazy
 * holders that close() triggers from the last one. That chain freezes the mapping, validates it,
 * sets target queries, resolves parameters and resyncs the dictionary. It then builds the DPO
 * mapping, duplicates queries, and remaps custom sorts, links, variables and report elements
 * before removing the sources. Subclasses supply query spec parameter solving and may supply data
 * source answers, and the protected test hooks receive the intermediate maps.
 */
package com.torvevia.rebean.wi.app.changesource;

import com.torvevia.rebean.wi.app.changesource.dictionary.CustomSortHelper;
import com.torvevia.rebean.wi.app.changesource.dictionary.DPOMapping;
import com.torvevia.rebean.wi.app.changesource.dictionary.DSO2DPOs;
import com.torvevia.rebean.wi.app.changesource.dictionary.DictionaryHelper;
import com.torvevia.rebean.wi.app.changesource.dictionary.LinkMapping;
import com.torvevia.rebean.wi.app.changesource.dictionary.LinkSpec;
import com.torvevia.rebean.wi.app.changesource.dictionary.VariableHelper;
import com.torvevia.rebean.wi.app.changesource.dictionary.VariableMapping;
import com.torvevia.rebean.wi.app.changesource.dsomapping.DSOMapping;
import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy;
import com.torvevia.rebean.wi.app.changesource.helper.Lazy;
import com.torvevia.rebean.wi.app.changesource.queryspec.QoQUpdater;
import com.torvevia.rebean.wi.app.changesource.queryspec.QuerySpecHelper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.core.emf.util.Function;
import com.sap.sl.core.emf.util.Iterables;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.core.emf.util.PrettyEObjects;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.datasourceinfo.DataSourceType;
import com.sap.sl.dictionary.CustomSortValue;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.CustomSortService;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.service.ParameterService;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.util.QuerySpecIdCollector;
import com.sap.sl.queryspec.util.QuerySpecIdVisitor;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.dictionary.service.CustomSortContextualService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.parameter.service.ParameterContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;
import com.sap.sl.workspace.service.WorkspaceService;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/** Engine for one or many DataProviders having the same target DataSource.

    <p>This class works with an existing context and input document.
    Target DataProviders are added when the engine is built; the change source
    is completed by {@link #close()}.
*/
public abstract class ChangeSourceEngine extends WithoutAutoMerge {
    
    //////////////////////////////////////////////////////////////////////////////
    // * Misc. static helpers
    //////////////////////////////////////////////////////////////////////////////
    
    private static Workspace workspace(IContext ctx, IDocumentInstance doc) {
        // Every data provider, dictionary, custom sort and rename call in the engine acts on the
        // workspace obtained here for the given document.
        return ServiceProvider.getDocumentInstanceService().getWorkspace(ctx, doc);
    }
    
    /**
     * The report structure fetched here is used only when VFHelper asks the formula service for a
     * variable's formula text.
     */
    private static IRSReportStructure structure(IContext ctx, IDocumentInstance doc) {
        return ServiceProvider.getReportSpecService().getReportStructure(ctx, doc);
    }
    //////////////////////////////////////////////////////////////////////////////
    // Private members
    //////////////////////////////////////////////////////////////////////////////
    
    // Contextual services
    private final WorkspaceService workspaceService;
    /**
     * These contextual services are looked up from the context in the constructor, so they are
     * bound to the same context as the document.
     */
    private final DataProviderService dataProviderService;
    private final DictionaryService dictionaryService;
    private final CustomSortService customSortService;
    private final ParameterService parameterService;
        
    // Legacy services
    private final IFormulaService formulaService = ServiceProvider.getFormulaService();
    /**
     * Both helpers are used only by updateReportSpec, to rewrite report element and input form
     * references with the final id map.
     */
    private final IReportElementHelper reportElementHelper = ServiceProvider.getReportElementHelper();
    private final IInputFormService inputFormService = ServiceProvider.getInputFormService();
    
    // Document objects
    private final Workspace workspace;
    /**
     * The structure is kept alongside the workspace so that VFHelper can pass it to the formula
     * service.
     */
    private final IRSReportStructure structure;
    
    // Specific implementation for dictionary helper
    private final DictionaryHelper.VariableFormulaHelper variableFormulaHelper = new VFHelper();
    
    // Initial model objects
    private final Map<DataProvider, DataProvider> sourceDPsAndTargetDPs;
    /**
     * Read once in the constructor without forcing, before any target query exists; links,
     * variables and DP expressions are later looked up through this same reference.
     */
    private final Dictionary dictionary;
    
    // Links as they were before the dictionary resync
    private final Iterable<LinkSpec> initialLinkSpecs;
    
    // Helper to update query spec id when synchronizing queries 
    private final QoQUpdater qoqUpdater;
    
    // Mode helpers & local references
    private final DataSource sourceDSOrNull; // may be null
    /**
     * Unlike the optional source data source, the target is required: the constructor fails if it
     * cannot be loaded, so this field is never left null after construction.
     */
    private final DataSource targetDS;
    private final ChangeSourceMode mode;

    //////////////////////////////////////////////////////////////////////////////
    // * Parameters solving
    //////////////////////////////////////////////////////////////////////////////
    
    /** Override to provide the answers to the target data source parameters.

        @param targetDP not null
        @return a not null list of Answer objects that will be used to solve all
            the parameters considered as data source dependent
    
    */
    protected List<Answer> getDataSourceParametersAnswers(DataProvider targetDP) {
        // The default supplies no answers, so storeDataSourceAnswers skips the store and the
        // target keeps whatever defaults the service gives it.
        return Collections.emptyList();
    }
    
    private void storeDataSourceAnswers(DataProvider dataProvider, List<Answer> answers) {
        // An empty answer list makes no service call at all, so the store is only reached when at
        // least one answer exists.
        if (!answers.isEmpty()) {
            dataProviderService.storeDataSourceAnswers(dataProvider, answers);
        }
    }
    
    /** Solves all the data source dependent parameters for the given target DP,
        using the answers of {@link #getDataSourceParametersAnswers(DataProvider)}.
    
    */
    protected void resolveDataSourceParameters(DataProvider targetDP) {
        // The answers come through lazyDataSourceParametersAnswers, whose build(DataProvider)
        // calls the overridable hook and rejects a null result before anything is stored.
        final List<Answer> answers = lazyDataSourceParametersAnswers.get(targetDP);
        storeDataSourceAnswers(targetDP, answers);
    }

    /**
     * Only build(DataProvider) is meaningful for this holder; build() without a data provider
     * throws, because answers are always computed for a specific target.
     */
    private final Lazy<List<Answer>, DataProvider> lazyDataSourceParametersAnswers = new Lazy<List<Answer>, DataProvider>() {
        protected List<Answer> build() {
            throw new NullPointerException("ParametersSolver.Abstract.lazyAnswers.build() called without args");
        }
        protected List<Answer> build(DataProvider targetDP) {
            // A subclass that returns null fails here with a named message, instead of failing
            // later inside storeDataSourceAnswers on isEmpty().
            return Objects.nonNullOrThrow(
                getDataSourceParametersAnswers(targetDP),
                "ParametersSolver.Abstract.getDataSourceParametersAnswers returned null"
            );
        }
    };
    
    /** Solves all the data source independent parameters (ie query spec ones) for the given target DP.

    */
    protected abstract void resolveQuerySpecParameters(DataProvider targetDP);

    //////////////////////////////////////////////////////////////////////////////
    // * Lazy objects
    //////////////////////////////////////////////////////////////////////////////

    // Patches the legacy DSO ids of the DP expressions
    private final LazyDPExprLegacyIdPatcher lazyDPExprLegacyIdPatcher = new LazyDPExprLegacyIdPatcher();

    // Holds the DSO mapping that starts by a suggestion
    private final LazyDSOMapping lazyDSOMapping = new LazyDSOMapping();

    // No more DSO Mapping customization allowed once the dictionary resync has started
    private boolean dsoMappingIsFrozen = false;

    // Sets the target queries, checks their parameters and resyncs the dictionary
    private final LazyResyncDictionary lazyResyncDictionary = new LazyResyncDictionary();

    /**
     * Holds the mapping from source dictionary expressions to target ones, which can only be built
     * after the dictionary resync has produced the target objects.
     */
    private final LazyDPOMapping lazyDPOMapping = new LazyDPOMapping();

    // Duplicates the queries once the DPO mapping is known
    private final LazyDuplicateQueries lazyDuplicateQueries = new LazyDuplicateQueries();

    /**
     * The last stage of the chain; building it performs every remaining document update and
     * returns the full source-id to target-id map.
     */
    private final LazyDictExprIdsMap lazyDictExprIdsMap = new LazyDictExprIdsMap();

    //////////////////////////////////////////////////////////////////////////////
    // * Implement all the lazy objects
    //////////////////////////////////////////////////////////////////////////////

    private Function<DPExpression,String> getDPExprLegacyIdPatcher() {
        // Returns the function from the legacy id patcher holder; both the DSO mapping suggestion
        // and the DPO mapping receive it.
        return lazyDPExprLegacyIdPatcher.get();
    }

    private void setDSOMapping(MappingStrategy suggestion) {
        // Hands the constructor's suggestion to the DSO mapping holder, whose build(suggestion)
        // turns it into a suggested mapping.
        lazyDSOMapping.set(suggestion);
    }

    private DSOMapping getDSOMapping() {
        // Every mapping accessor, customization and validation goes through this getter, so all of
        // them work on the same DSOMapping instance held by lazyDSOMapping.
        return lazyDSOMapping.get();
    }
    
    private void ensureParametersAreResolved() {
        // Despite its name, this runs the whole resync action: freezing and validating the
        // mapping, setting target queries, resolving parameters and forcing the dictionary resync.
        lazyResyncDictionary.get();
    }

    private DPOMapping getDPOMapping() {
        // The DPO mapping holder itself calls ensureParametersAreResolved first, so callers need
        // not order these steps themselves.
        return lazyDPOMapping.get();
    }

    private Void ensureQueriesAreDuplicated() {
        return lazyDuplicateQueries.get();
    }

    private Map<String,String> getDictExprIdsMap() {
        return lazyDictExprIdsMap.get();
    }

    /**
     * Reads one query spec per source data provider in the insertion order of
     * sourceDPsAndTargetDPs; each call reads the specs again through QuerySpecHelper.
     */
    private static Iterable<QuerySpec> sourceQuerySpecs(DataProviderService dataProviderService, Iterable<DataProvider> sourceDPs) {
        final Collection<QuerySpec> sourceQSs = new ArrayList<QuerySpec>();
        for(DataProvider sourceDP: sourceDPs) {
            final QuerySpec sourceQS = QuerySpecHelper.getQuerySpec(dataProviderService, sourceDP);
            sourceQSs.add(sourceQS);
        }
        return sourceQSs;
    }
    
    private static Map<String,String> patchQSLegacyIds(DataSource sourceDSOrNull, Iterable<QuerySpec> sourceQSs) {
        // Without a source data source there is nothing to patch against, so an empty map is
        // returned and every DP expression keeps its own DSO id.
        if (sourceDSOrNull != null) {
        // The legacy-to-patched id map is computed first and the same map is then given to
        // LegacyIdsQuerySpecPatch for the source query specs, so both agree on the patched ids.
        final Map<String,String> patchedQSLegacyIds = QuerySpecIdCollector.LegacyIdsPatchedIdsMap.of(sourceDSOrNull, sourceQSs);
        QuerySpecIdVisitor.LegacyIdsQuerySpecPatch.patch(patchedQSLegacyIds, sourceDSOrNull, sourceQSs);
        return patchedQSLegacyIds;
        } else return Collections.<String,String>emptyMap();
    }

    // Returns the patched DSO id of a DP expression, or its own DSO id when it has not been patched
    private static String patchedQSLegacyIdOrNull(Map<String,String> patchedQSLegacyIds, DPExpression dpExpression) {
        // Example: with the map {A=B}, an expression whose DSO id is A yields B, an expression
        // with id C yields C, and an expression with no DSO id logs a warning and yields null.
        final String legacyIdOrNull = dpExpression.getDataSourceObjectID();
        if (legacyIdOrNull == null) {
            TraceLog.Warning("ChangeSourceEngine.patchedQSLegacyIdOrNull missing DSOId in DpExpr=%s", PrettyEObjects.pretty(dpExpression));
            return null;
        } else {
            // nonNullOrDefault falls back to the expression's own id when the map has no entry for
            // it, so unpatched ids pass through unchanged.
            return Objects.nonNullOrDefault(patchedQSLegacyIds.get(legacyIdOrNull), legacyIdOrNull);
        }
    }   
    
    /**
     * Builds the id map once when the holder is built; the returned function closes over that map,
     * so later calls only do map lookups.
     */
    private final class LazyDPExprLegacyIdPatcher extends Lazy<Function<DPExpression,String>,Void>  {
        @Override
        protected Function<DPExpression,String> build() {
            // The key set of the LinkedHashMap keeps the order in which source data providers were
            // given to the constructor.
            final Iterable<DataProvider> sourceDPs = sourceDPsAndTargetDPs.keySet();
            final Iterable<QuerySpec> sourceQSs = sourceQuerySpecs(dataProviderService, sourceDPs);
            final Map<String,String> patchedQSLegacyIds = patchQSLegacyIds(sourceDSOrNull, sourceQSs);
            return new Function<DPExpression,String>() {
                public String apply(DPExpression dpExpression) { return patchedQSLegacyIdOrNull(patchedQSLegacyIds, dpExpression); }
            };
        }
        /**
         * The Void-argument form only delegates, so both entry points of the holder build the same
         * function.
         */
        protected Function<DPExpression,String> build(Void useless) { return build(); }
    }
    
    /**
     * Without an explicit suggestion the holder builds the mapping with MappingStrategy.Default;
     * with one, it passes it to buildDSOMapping.
     */
    private final class LazyDSOMapping extends Lazy<DSOMapping,MappingStrategy> {
        protected DSOMapping build() {
            return build(MappingStrategy.Default);
        }
        protected DSOMapping build(MappingStrategy suggestion) {
            return buildDSOMapping(suggestion);
        }
    }
    
    /**
     * The order inside this action matters: the mapping is frozen before anything reads it, and it
     * is validated before target queries are built from it. Parameters must all be resolved before
     * the dictionary is forcibly resynced.
     */
    private final class LazyResyncDictionary extends Lazy.Action {
        protected final void doIt() {
            final Scope.Scoper scope = TraceLog.L.scope("ChangeSourceEngine.resyncDictionary");
            try {
                // The freeze is set before validation, so once a resync has been attempted, even a
                // failed one, customizeMapping keeps refusing changes.
                dsoMappingIsFrozen = true;
                // The test hook sees the final source-to-target DSO id map before validation runs.
                testDSOIdsMap(ChangeSourceEngine.this.getMapping());
                // Throws the first validation failure found, so neither target queries nor
                // parameters are touched for an invalid mapping.
                checkMappingIsValid();
                {
                    // The target query specs must exist on the target data providers before
                    // parameters can be resolved, because the needed parameters come from those
                    // queries.
                    buildAndSetTargetQuerySpecs(getDSOMapping());
                    // Each target is prepared and its query spec parameters resolved; the result
                    // lists only targets that still need parameters, keyed by target DP id.
                    final Map<String,List<Parameter>> unresolvedParametersByTargetDPId = resolveTargetDPsParameters();
                    if (!unresolvedParametersByTargetDPId.isEmpty()) {
                        TraceLog.Warning("ChangeSourceEngine.resolveTargetDPsParameters() cannot complete ChangeSource with still unresolved parameter(s)");
                        // A single failure carries every target's leftover parameters, so callers
                        // can report all of them at once instead of one data provider at a time.
                        throw ChangeSourceException.UnresolvedParameters.failure(unresolvedParametersByTargetDPId);
                    }
                }
                // The forced dictionary fetch happens last, once every target query is set and
                // fully answered.
                resyncDictionary(dictionaryService, workspace);
            } finally {
                scope.close();
            }
        }
    }

    /**
     * Needs the resynced dictionary, so it first runs the resync action; it then matches source DP
     * expressions to target ones using the DP id pairs, the legacy id patcher and the frozen DSO
     * mapping.
     */
    private final class LazyDPOMapping extends Lazy<DPOMapping,Void> {
        protected DPOMapping build() {
            ensureParametersAreResolved();
            return DSO2DPOs.buildDPOMapping(
                dictionaryService, workspace, dictionary,
                targetDS,
                getSourceDPIdsAndTargetDPIds(), getDPExprLegacyIdPatcher(),
                getDSOMapping()
            );
        }
        /**
         * Delegates so that both entry points build the same DPO mapping.
         */
        protected DPOMapping build(Void useless) { return build(); }
    };

    /**
     * Query duplication needs both resolved parameters and the DPO mapping; the DPO mapping holder
     * already ensures the resync, and this call ensures it again before the update.
     */
    private final class LazyDuplicateQueries extends Lazy.Action {
        protected final void doIt() {
            final Scope.Scoper scope = TraceLog.L.scope("ChangeSourceEngine.duplicateQueries");
            try {
                ensureParametersAreResolved();
                // qoqUpdater was built in the constructor from every data provider of the
                // workspace, so the update can reach queries outside the changed pairs.
                qoqUpdater.updateAndSetQueries(getDPOMapping());
            } finally {
                scope.close();
            }
        }
    }

    /**
     * Forces query duplication before building the id map, so all earlier stages have run by the
     * time any report or dictionary rewriting starts.
     */
    private final class LazyDictExprIdsMap extends Lazy<Map<String,String>,Void> {
        protected Map<String,String> build() {
            ensureQueriesAreDuplicated();
            return buildDictExprIdsMap(getDPOMapping());
        }
        /**
         * Delegates so that both entry points produce the same id map.
         */
        protected Map<String,String> build(Void useless) { return build(); }
    }

    //////////////////////////////////////////////////////////////////////////////
    private static void failwith(String fmt, Object... args) {
        // Both overloads only delegate to ChangeSourceException, so every failure message of the
        // engine is formatted in one place.
        ChangeSourceException.failwith(fmt, args);
    }

    private static void failwith(Throwable cause, String fmt, Object... args) {
        ChangeSourceException.failwith(cause, fmt, args);
    }
    /**
     * The source data source is optional: any Throwable while loading it is logged as a warning
     * and turned into null, and the engine then works without legacy id patching.
     */
    private static DataSource getSourceDataSourceOrNull(DataProviderService dataProviderService, DataProvider dataProvider) {
        try {
            return dataProviderService.getDataSource(dataProvider);
        } catch(Throwable t) {
            // the source data source is optional
            TraceLog.Warning(
                "ChangeSourceEngine cannot load source DataSource for DataProvider %s[%s]",
                dataProvider.getID(), dataProvider.getName()
            );
            return null;
        }
    }

    /**
     * For the target, a load failure is logged and reported through failwith with the original
     * cause attached.
     */
    private static DataSource getTargetDataSource(DataProviderService dataProviderService, DataProvider dataProvider) {
        try {
            return dataProviderService.getDataSource(dataProvider);
        } catch(Throwable t) {
            TraceLog.Error("ChangeSourceEngine cannot load target DataSource");
            // The message names the target data source header, or a fixed placeholder when the
            // data provider or its header is null, so building the message cannot itself fail on a
            // null.
            final String args =
                dataProvider != null && dataProvider.getDataSourceHeader() != null ?
                    dataProvider.getDataSourceHeader().getName() :
                    "Invalid Target DataSourceHeader";
            failwith(t, "ChangeSourceEngine cannot load target DataSource: %s", args);
            // failwith is declared void, so the compiler requires a return value on this path.
            return null;
        }
    }
    

    /**
     * Data providers count as sharing a data source when their header identifiers are equal; names
     * and captions are not compared.
     */
    private static String getDataSourceUniqueName(DataProvider dataProvider) {
        return dataProvider.getDataSourceHeader().getIdentifier();
    }
    
    /**
     * Picks one data provider as reference and compares its identifier with every data provider,
     * itself included. Example: identifiers X, X, Y with an X chosen fail with 'X' and 'Y'. An
     * empty list fails before any comparison.
     */
    private static DataProvider checkCommonDataSource(DataProviderService dataProviderService, Iterable<DataProvider> dataProviders) {
        final DataProvider anyDP = Iterables.anyOrNull(dataProviders);
        if (anyDP == null) {
            failwith("data providers list is empty");
        }
        
        // Iterables.anyOrNull picks the reference data provider, so the first mismatch reported is
        // against that one.
        final String commonDSUniqueName = getDataSourceUniqueName(anyDP);

        for(DataProvider dataProvider: dataProviders) {
            final String uniqueName = getDataSourceUniqueName(dataProvider);
            if (!uniqueName.equals(commonDSUniqueName)) {
                failwith("data providers have different data sources: '%s' and '%s'", commonDSUniqueName, uniqueName);
            }
        }
        
        return anyDP;
    }
    
    private static DataSource getCommonSourceDataSourceOrNull(
        DataProviderService dataProviderService,
        Iterable<DataProvider> dataProviders
    ) {
        // The common-data-source check runs first, so a single source data source can then be
        // loaded from any one of the data providers.
        final DataProvider dataProvider = checkCommonDataSource(dataProviderService, dataProviders);
        return getSourceDataSourceOrNull(dataProviderService, dataProvider);
    }

    private static DataSource getCommonTargetDataSource(DataProviderService dataProviderService, Iterable<DataProvider> dataProviders) {
        // Same check for the target side; after it passes, loading the data source of one target
        // is enough for all of them.
        final DataProvider dataProvider = checkCommonDataSource(dataProviderService, dataProviders);
        return getTargetDataSource(dataProviderService, dataProvider);
    }

    private static DataSourceType dataSourceType(DataProvider dataProvider) {
        // The type is read from the data source header info of the data provider.
        return dataProvider.getDataSourceHeader().getDataSourceInfo().getDataSourceType();
    }

    /**
     * Only one pair is inspected; the constructor has already checked that all sources share one
     * data source identifier and all targets share another.
     */
    private static ChangeSourceMode changeSourceMode(Map.Entry<DataProvider,DataProvider> sourceAndTarget) {
        final DataSourceType sourceType = dataSourceType(sourceAndTarget.getKey());
        final DataSourceType targetType = dataSourceType(sourceAndTarget.getValue());
        final ChangeSourceMode mode = ChangeSourceMode.mode(sourceType, targetType);
        // ChangeSourceMode.mode returns null for a source and target type pair it does not
        // support, and that pair is reported in the failure.
        if (mode == null) {
            failwith("unsupported ChangeSourceMode: %s->%s", sourceType, targetType);
        }
        return mode;
    }

    private static void renameDataProvider(
        WorkspaceService workspaceService,
        Workspace workspace,
        DataProvider dataProvider,
        String newDPName
    ) {
        final String oldDPName = dataProvider.getName();
        // The trace scope records both names, so a failed rename can be matched with its data
        // provider.
        final Scope.Scoper scope = TraceLog.XS.arg("OldDPName", oldDPName).arg("NewDPName", newDPName).scope("ChangeSourceEngine.renameDataProvider");
        try {
            workspaceService.renameDataProvider(workspace, dataProvider, newDPName);
        } finally {
            scope.close();
        }
    }
    
    /**
     * Returns the zero-based index of the data provider in the workspace list, matched by id
     * rather than by object identity, or -1 with a warning when no id matches.
     */
    private static int findDataProviderPosition(
        WorkspaceService workspaceService,
        Workspace workspace,
        DataProvider dataProvider
    ) {
        final List<DataProvider> dataProviders = workspaceService.getDataProviders(workspace);
        // A data provider without an id fails here, since no position could be matched.
        final String dpId = Objects.nonNullOrThrow(dataProvider.getID());
        int i = 0;
        for(DataProvider currentDP: dataProviders) {
            if (dpId.equals(currentDP.getID())) {
                return i;
            }
            ++i;
        }
        TraceLog.Warning("ChangeSourceEngine.findDataProviderPosition: %s not found", dpId);
        return -1;
    }
    
    /**
     * Looks up both positions before moving, so the target can be placed using the source's index
     * in the workspace list.
     */
    private static void moveTargetDataProvider(
        WorkspaceService workspaceService,
        Workspace workspace,
        DataProvider sourceDP,
        DataProvider targetDP
    ) {
        final int sourceDPPosition = findDataProviderPosition(workspaceService, workspace, sourceDP);
        final int targetDPPosition = findDataProviderPosition(workspaceService, workspace, targetDP);
        // A missing data provider only produces a warning here; no exception is raised.
        if (sourceDPPosition < 0 || targetDPPosition < 0) {
            TraceLog.Warning("ChangeSourceEngine.moveTargetDataProvider cannot be done");
        }
        workspaceService.moveDataProvider(workspace, targetDPPosition, sourceDPPosition);
    }

    private static DataProvider addTargetDataProvider(
        WorkspaceService workspaceService,
        Workspace workspace,
        DataSourceInfo targetDSInfo
    ) {
        // The caption of the target data source info is recorded in the trace scope before the
        // data provider is added.
        final Scope.Scoper scope = TraceLog.M.arg("TargetDataSourceInfo", targetDSInfo.getCaption()).scope("ChangeSourceEngine.addTargetDataProvider");
        try {
            final DataProvider targetDP = workspaceService.addDataProvider(workspace, targetDSInfo);
            // The new id and name are only known after addDataProvider returns, so they are added
            // to the scope afterwards.
            scope.setScopeVar("TargetDPId", targetDP.getID());
            scope.setScopeVar("TargetDPName", targetDP.getName());
            return targetDP;
        } finally {
            scope.close();
        }        
    }
    
    private void doResolveDataSourceParameters(DataProvider targetDP) {
        // Wraps the overridable resolution in a trace scope, so subclass work shows up under this
        // step in the log.
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.resolveDataSourceParameters");
        try {
            resolveDataSourceParameters(targetDP);
        } finally {
            scope.close();
        }   
        
    }
    
    /**
     * Gives the target a temporary name. Example: source "Sales" gives target
     * "ChangeSource.Target.Sales"; removeSourceDPs later removes "Sales" and renames the target
     * back to "Sales".
     */
    private static String targetDPName(String sourceDPName) {
        final String TARGET_DP_NAME_PREFIX = "ChangeSource.Target.";
        return TARGET_DP_NAME_PREFIX + sourceDPName;
    }
    
    /**
     * Runs once for each source data provider while the constructor pairs sources and targets. It
     * adds a target on the target data source info, renames it, moves it next to its source and
     * stores its data source answers.
     */
    private DataProvider addTargetDataProvider(DataProvider sourceDP, DataSourceInfo targetDSInfo) {
        final Scope.Scoper scope = TraceLog.M.
            arg("SourceDPId", sourceDP.getID()).
            arg("SourceDPName", sourceDP.getName()).
            scope("ChangeSourceEngine.addTargetDataProvider")
        ;
        try {
            // Calls the static overload, which adds the data provider to this.workspace under its
            // own trace scope.
            final DataProvider targetDP = addTargetDataProvider(workspaceService, this.workspace, targetDSInfo);
            scope.setScopeVar("TargetDPId", targetDP.getID());
        
            // 1. rename target DP
            // 2. move target DP
            renameDataProvider(workspaceService, workspace, targetDP, targetDPName(sourceDP.getName()));
            // The name is read back after the rename, so the scope records the name that is
            // actually in effect.
            scope.setScopeVar("TargetDPName", targetDP.getName());
        
            // The move uses the positions the workspace reports after the target has been added
            // and renamed.
            moveTargetDataProvider(workspaceService, workspace, sourceDP, targetDP);
        
            // 3. set target parameters
            doResolveDataSourceParameters(targetDP);
        
            return targetDP;
        } finally {
            scope.close();
        }
    }
    
    /**
     * The force flag is passed as the option GET_DICTIONARY_FORCE with the string "true" or
     * "false" from Boolean.toString; TreeMap keeps the options sorted by key.
     */
    private static Dictionary getDictionary(
        DictionaryService dictionaryService, Workspace workspace, boolean force
    ) {
        final Scope.Scoper scope = TraceLog.M.arg("GET_DICTIONARY_FORCE",force).scope("ChangeSourceEngine.getDictionary");
        try {
            final Map<String,String> getDictionaryOptions = new TreeMap<String,String>();
            getDictionaryOptions.put("GET_DICTIONARY_FORCE", Boolean.valueOf(force).toString());
            return dictionaryService.getDictionary(workspace, getDictionaryOptions);
        } finally {
            scope.close();
        }
    }
    
    private static Dictionary getDictionary(
        DictionaryService dictionaryService, Workspace workspace
    ) {
        // The non-forced fetch is used once in the constructor, to read the dictionary before any
        // target query exists.
        return getDictionary(dictionaryService, workspace, false);
    }
    
    private static void resyncDictionary(
        DictionaryService dictionaryService, Workspace workspace
    ) {
        // The forced fetch is used as a resync; its returned dictionary is discarded, and the
        // engine keeps using its own dictionary field.
        getDictionary(dictionaryService, workspace, true);
    }
    
    /**
     * Copies the dictionary's links into LinkSpec values during construction, before any resync.
     * updateLinks then walks this list and looks each link up again by its id.
     */
    private static Iterable<LinkSpec> buildLinkSpecs(Dictionary dictionary) {
        final List<LinkSpec> linkSpecs = new ArrayList<LinkSpec>();
        final List<Link> links = dictionary.getLinks();
        for (Link link: links) {
            linkSpecs.add(LinkSpec.fromLink(link));
        }
        return linkSpecs;
    }
    
    private static Map<DataProvider,DataProvider> sourcesAndTargets(
        Iterable<DataProvider> sourceDPs, Iterable<DataProvider> targetDPs
    ) {
        // A LinkedHashMap keeps the pairs in source order, so later loops over pairs, targets and
        // DP id maps all follow that same order.
        final Map<DataProvider,DataProvider> sourcesAndTargets = new LinkedHashMap<DataProvider,DataProvider>();
        final Iterator<DataProvider> source = sourceDPs.iterator();
        final Iterator<DataProvider> target = targetDPs.iterator();
        // Pairing stops at the shorter sequence. Example: sources A, B, C with targets X, Y give
        // {A=X, B=Y}, and C gets no target.
        while(source.hasNext() && target.hasNext()) {
            sourcesAndTargets.put(source.next(), target.next());
        }
        if (sourcesAndTargets.isEmpty()) {
            // An empty result, because there are no sources or no targets, fails the construction.
            failwith("source data providers list is empty");
        }
        return sourcesAndTargets;
    }
    
    // Target DPs are added on the fly, one for each source DP
    private Map<DataProvider,DataProvider> sourcesAndTargets(
        final Iterable<DataProvider> sourceDPs, final DataSourceInfo targetDSInfo
    ) {
        // The Iterable holds one iterator over sourceDPs, created with it, and its own iterator
        // only forwards to that shared one. The pairing loop therefore walks sourceDPs twice in
        // parallel, so sourceDPs must return the same order on each iteration. Each next() adds
        // the target for exactly the source paired with it.
        return sourcesAndTargets(sourceDPs, new Iterable<DataProvider>() {
            final Iterator<DataProvider> sourceDPsIterator = sourceDPs.iterator();

            public Iterator<DataProvider> iterator() {
                return new Iterator<DataProvider>() {
                    public boolean hasNext() {
                        // The pairing loop checks the source iterator before this one, and both
                        // walk the same sequence, so a target is only added when a source is about
                        // to be paired with it.
                        return sourceDPsIterator.hasNext();
                    }

                    public DataProvider next() {
                        final DataProvider sourceDP = sourceDPsIterator.next();
                        // Adding a target also calls getDataSourceParametersAnswers; this happens
                        // inside the engine constructor, before any subclass field initializers or
                        // constructor body have run.
                        return addTargetDataProvider(sourceDP, targetDSInfo);
                    }

                    public void remove() {
                        // Target creation cannot be undone through the iterator; removal is
                        // rejected.
                        throw new UnsupportedOperationException("Iterator.remove");
                    }
                };
            }
        });
    }
    
    /** Engine tuning for data source dependent + independent parameters solving
        
    */
    interface ParametersSolver {

        /**
         * Solves the parameters that depend on the target data source, for one target data
         * provider.
         */
        void resolveDataSourceParameters(DataProvider targetDP);

        /**
         * Solves the parameters carried by the target's query spec, for one target data provider.
         */
        void resolveQuerySpecParameters(DataProvider targetDP);

        /** Base implementation storing the data source parameters answers
            through the DataProviderService of {@link #getContext()}.
        
        */
        abstract class Abstract implements ParametersSolver {
            
            /**
             * The context is asked for each time answers are stored, so the DataProviderService is
             * always looked up from the current context.
             */
            protected abstract IContext getContext();

            /**
             * Same contract as the engine's own hook: answers for one target, never null.
             */
            protected abstract List<Answer> getDataSourceParametersAnswers(DataProvider targetDP);
            
            /**
             * Same rule as the engine's store: an empty answer list skips both the service lookup
             * and the store.
             */
            private void storeDataSourceAnswers(DataProvider dataProvider, List<Answer> answers) {
                if (!answers.isEmpty()) {
                    final DataProviderService dataProviderService = Core.getService(
                        DataProviderContextualService.class, getContext()
                    );
                    dataProviderService.storeDataSourceAnswers(dataProvider, answers);
                }
            }

            /**
             * Gets the answers through the holder below, which rejects null, then stores them on
             * the target.
             */
            public void resolveDataSourceParameters(DataProvider targetDP) {
                final List<Answer> answers = lazyDataSourceParametersAnswers.get(targetDP);
                storeDataSourceAnswers(targetDP, answers);
            }

            /**
             * As in the engine, only the form of build that takes a data provider is valid; the
             * no-argument form throws.
             */
            private final Lazy<List<Answer>, DataProvider> lazyDataSourceParametersAnswers = new Lazy<List<Answer>, DataProvider>() {
                protected List<Answer> build() {
                    throw new NullPointerException("ParametersSolver.Abstract.lazyAnswers.build() called without args");
                }
                protected List<Answer> build(DataProvider targetDP) {
                    return Objects.nonNullOrThrow(
                        getDataSourceParametersAnswers(targetDP),
                        "ParametersSolver.Abstract.getDataSourceParametersAnswers returned null"
                    );
                }
            };
    
        }
    }

    /**
     * Adapts the formula service to what DictionaryHelper and VariableHelper need, passing the
     * engine's context together with the report structure or the workspace.
     */
    private final class VFHelper implements DictionaryHelper.VariableFormulaHelper {

        public String getVariableFormulaText(Variable variable) {
            // The formula text is computed against the report structure of the document.
            return formulaService.getVariableFormulaText(ctx, structure, variable);
        }

        public Set<String> getVariableDependenciesIds(Variable variable) {
            // A TreeSet sorts the dependency ids and collapses duplicate ids, and the result is
            // returned read-only.
            final Set<String> dependenciesIds = new TreeSet<String>();
            // Only direct dependencies are collected, one level deep; indirect dependencies would
            // need further calls.
            for(DictionaryExpression expr: formulaService.getDirectDependencies(ctx, workspace, variable)) {
                dependenciesIds.add(expr.getID());
            }
            return Collections.<String>unmodifiableSet(dependenciesIds);
        }

        public String mapVariableFormulaText(Variable variable, Map<String,String> dictExprIdsMap) {
            // Rewrites the variable's formula through formulaService.mapIds using the given
            // source-to-target id map, against the workspace.
            return formulaService.mapIds(ctx, workspace, dictExprIdsMap, variable);
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////
    // Public constructor
    //////////////////////////////////////////////////////////////////////////////
    
    /** Creates a new engine for one or more {@link DataProvider source} DataProviders to a unique {@link DataSourceInfo target} DataSourceInfo.

        @param ctx
        @param doc
        @param sourceDPs source DataProviders sharing the same data source
        @param targetDSInfo the target data source of all the source DataProviders
        @param suggestion the initial DSO mapping strategy
    
    */
    public ChangeSourceEngine(
        IContext ctx, IDocumentInstance doc,
        Iterable<DataProvider> sourceDPs, DataSourceInfo targetDSInfo,
        MappingStrategy suggestion
    ) {
        // The superclass is built first; the services, lazy holders and VFHelper declared with
        // initializers are then set up before the statements below run, so they are ready when
        // target data providers are added.
        super(ctx, doc);
        structure = structure(ctx, doc);
        workspace = workspace(ctx, doc);
        workspaceService = Core.getService(WorkspaceContextualService.class, ctx);
        dataProviderService = Core.getService(DataProviderContextualService.class, ctx);
        dictionaryService = Core.getService(DictionaryContextualService.class, ctx);
        customSortService = Core.getService(CustomSortContextualService.class, ctx);
        parameterService = Core.getService(ParameterContextualService.class, ctx);
        
        // Adding target data providers needs workspaceService and workspace, which is why the
        // pairing comes after they are assigned; the DS answer holder is already initialized as a
        // field.
        this.sourceDPsAndTargetDPs = sourcesAndTargets(sourceDPs, targetDSInfo);
        
        // The dictionary is read after the targets exist but before any target query is set; the
        // resync later forces a refresh.
        this.dictionary = getDictionary(dictionaryService, workspace);
        // Links are captured as they stand before the resync, so updateLinks can still find and
        // rewrite them later.
        this.initialLinkSpecs = buildLinkSpecs(dictionary);
        
        // The workspace list is read after the targets were added, so the QoQUpdater also sees the
        // new target data providers.
        final Iterable<DataProvider> dataProviders = workspaceService.getDataProviders(workspace);
        this.qoqUpdater = QoQUpdater.build(dataProviderService, dataProviders, sourceDPsAndTargetDPs, dictionary);
        
        // The source side tolerates a load failure and yields null; the target side below fails
        // the construction instead.
        this.sourceDSOrNull = getCommonSourceDataSourceOrNull(dataProviderService, sourceDPsAndTargetDPs.keySet());
        this.targetDS = getCommonTargetDataSource(dataProviderService, sourceDPsAndTargetDPs.values());
        // anyOrThrow fails if there are no pairs, although the pairing step has already rejected
        // that case.
        this.mode = changeSourceMode(Iterables.anyOrThrow(sourceDPsAndTargetDPs.entrySet()));
        
        // The three hooks see the DP id pairs and both data sources before any DSO mapping is
        // built.
        this.testDPIdsMap(getDPIdsMap());
        this.testSourceDataSource(getSourceDataSourceOrNull());
        this.testTargetDataSource(getTargetDataSource());
        
        // The suggestion given to the holder is what the first getDSOMapping call turns into a
        // mapping; the trace below prints it through toString.
        setDSOMapping(suggestion);
        TraceLog.XS("ChangeSourceEngine built with suggestion %s%n%s", suggestion, this);
        
        // getSourceProxies goes through getDSOMapping, so the suggested DSO mapping is built by
        // the end of the constructor.
        this.testSourceProxies(getSourceProxies());
        
        TraceLog.XS(
            "ChangeSourceEngine Dictionary contents = %s",
            DictionaryHelper.PrettyDictionary.of(dictionary, null)
        );
    }
    
    //////////////////////////////////////////////////////////////////////////
    // toString()
    //////////////////////////////////////////////////////////////////////////
    
    private Map<String,String> getSourceDPsAndTargetDPsPrettyMap() {
        // Example: a pair whose source has id DP1 named Sales and whose target has id DP4 prints
        // as DP1[Sales]=DP4[ChangeSource.Target.Sales].
        final Map<String,String> map = new LinkedHashMap<String,String>();
        for(Map.Entry<DataProvider,DataProvider> entry: sourceDPsAndTargetDPs.entrySet()) {
            final DataProvider sourceDP = entry.getKey();
            final DataProvider targetDP = entry.getValue();
            map.put(
                String.format("%s[%s]", sourceDP.getID(), sourceDP.getName()), String.format("%s[%s]", targetDP.getID(), targetDP.getName())
            );
        }
        return map;
    }
    
    private static String simpleCaption(DataSource dataSource) {
        final String caption = dataSource.getHeader().getDataSourceInfo().getCaption();
        // Upper-casing with Locale.ENGLISH keeps the result the same whatever the default locale,
        // for instance for the letter i under Turkish rules.
        return caption.toUpperCase(Locale.ENGLISH);
    }
    
    public final @Override String toString() {
        // A missing source data source prints as null instead of failing toString.
        final String sourceDSCaptionOrNull = sourceDSOrNull != null ? simpleCaption(sourceDSOrNull) : null;
        final String targetDSCaption = simpleCaption(this.getTargetDataSource());
        
        final StringBuilder s = new StringBuilder();
        s.append(String.format(
            "// Mode -------------------------------%n%s%n", mode
        ));
        s.append(String.format(
            "// Source DataSource or null ----------%n%s: %s%n", mode.getSourceDataSourceType(), sourceDSCaptionOrNull
        ));
        s.append(String.format(
            "// Target DataSource ------------------%n%s: %s%n", mode.getTargetDataSourceType(), targetDSCaption
        ));
        s.append(String.format(
            "// DataProviders ----------------------%n%s%n", getSourceDPsAndTargetDPsPrettyMap()
        ));
        s.append(String.format(
            "// DSOMapping -------------------------%n%s%n", lazyDSOMapping.getOrNull()
        ));
        return s.toString();
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Data Source accessors
    //////////////////////////////////////////////////////////////////////////
    
    /** Returns the common source data source

        @return null or a not null DataSource
    
    */
    public final DataSource getSourceDataSourceOrNull() {
        // Null when the source data source could not be loaded in the constructor; the mode and
        // the legacy id patching then work without it.
        return sourceDSOrNull;
    }
    
    /** Returns the unique target data source
    
    */
    public final DataSource getTargetDataSource() {
        // Never null after construction, since loading failures abort the constructor.
        return targetDS;
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Data Providers accessors and mappings

    /** Returns the unmodifiable map of source DP ids to target DP ids.
    
    */

    public final Map<String,String> getDPIdsMap() {
        // The map is rebuilt on each call from the current pairs, keeps source order and is
        // unmodifiable.
        return getSourceDPIdsAndTargetDPIds();
    }

    private Map<String,String> getSourceDPIdsAndTargetDPIds() {
        final Map<String,String> map = new LinkedHashMap<String,String>();

        for (Map.Entry<DataProvider,DataProvider> entry: sourceDPsAndTargetDPs.entrySet()) {
            final String sourceDPId = entry.getKey().getID();
            final String targetDPId = entry.getValue().getID();
            map.put(sourceDPId, targetDPId);
        }

        // Callers get a read-only view, so they cannot change the pairing the engine works from.
        return Collections.<String,String>unmodifiableMap(map);
    }
    
    //////////////////////////////////////////////////////////////////////////
    // DSO Mapping accessors
    //////////////////////////////////////////////////////////////////////////

    /** Returns a not null Iterable 
    
    */
    public final Iterable<? extends SourceProxy> getSourceProxies() {
        // Each call reads the keys of the mapping's sources-to-targets map, so customizations made
        // through customizeMapping show up here.
        return getDSOMapping().getSourcesAndTargets().keySet();
    }
    
    public final Map<String,String> getMapping() {
        // The same map is given to the testDSOIdsMap hook at the start of the resync.
        return getDSOMapping().getSourceIdsAndTargetIds();
    }

    private DSOMapping buildDSOMapping(MappingStrategy suggestion) {
        TraceLog.XS(
            "ChangeSourceEngine.buildDSOMapping for %d DP sources",
            sourceDPsAndTargetDPs.size()
        );

        // The DSO mapping is always the suggested one; manual changes are applied to it later
        // through customizeMapping.
        return suggestedDSOMapping(suggestion);
    }

    /** Builds a suggested DSOmapping based on {@link #mode}
    
    */
    private DSOMapping suggestedDSOMapping(MappingStrategy suggestion) {
        // The suggestion combines the mode, the source data source or null, the source query
        // specs, the dictionary, the legacy id patcher, the target data source and the strategy.
        final Iterable<QuerySpec> sourceQSs = sourceQuerySpecs(dataProviderService, sourceDPsAndTargetDPs.keySet());
        return DSOMapping.suggestedDSOMapping(
            mode,
            sourceDSOrNull, sourceQSs,
            dictionary, getDPExprLegacyIdPatcher(),
            targetDS, suggestion
        );
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Public DSO mapping manual customization
    //////////////////////////////////////////////////////////////////////////
    
    private void failIfDSOMappingIsFrozen() {
        // The flag is set by the resync action, so any customization after that point fails
        // instead of changing a mapping that target queries were already built from.
        if (dsoMappingIsFrozen) {
            failwith("DSOMapping customization not allowed anymore");
        }
    }
    
    /**
     * Applies one strategy to the whole DSO mapping instead of a single source id.
     */
    public final void customizeMapping(MappingStrategy strategy) {
        failIfDSOMappingIsFrozen();
        getDSOMapping().modifySourceIdWithStrategy(strategy);
    }
    
    public final void customizeMapping(Iterable<String> sourceIds, MappingStrategy strategy) {
        // Each id is checked against the freeze separately; with no ids nothing is changed and no
        // check runs.
        for (String sourceId: sourceIds) {
            customizeMapping(sourceId, strategy);
        }
    }
    
    /** Customizes the target of a source DSO id in the DSO mapping.
        
        @param sourceId a source identifier in DSOMapping
        @param strategy a manual or a default one
        @return the resulting target update
    
    */
    public final SourceProxy.TargetUpdate customizeMapping(String sourceId, MappingStrategy strategy) {
        // Changes the target of one source id and returns the resulting update.
        failIfDSOMappingIsFrozen();
        return getDSOMapping().modifySourceIdWithStrategy(sourceId, strategy);
    }
    
    /** Applies the suggestion strategy of the given update to its source.
 
        @param targetUpdateOrNull an optional target update
        @return the resulting target update, or null for a null update
    
    */
    public final SourceProxy.TargetUpdate customizeMapping(SourceProxy.TargetUpdate targetUpdateOrNull) {
        // The freeze is checked before the null test, so a null update also fails once the mapping
        // is frozen.
        failIfDSOMappingIsFrozen();
        if (targetUpdateOrNull == null) {
            return null;
        } else {
            // Re-applies the update's own suggestion strategy to its source id, through the same
            // path as a manual customization.
            return customizeMapping(targetUpdateOrNull.getSource().getId(), targetUpdateOrNull.getSuggestionStrategy());
        }
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Mapping validation and resync of the ChangeSource dependencies
    //////////////////////////////////////////////////////////////////////////

    /** Returns true if the current DSO mapping is valid.

        @return true iff the mapping has no validation failure

    */

    public final boolean isValidMapping() {
        // Runs the same checks as the resync step but returns a boolean instead of throwing, so it
        // can be called before close() to check a customized mapping.
        final ChangeSourceException excOrNull = mappingValidationFailure();
        return excOrNull == null;
    }

    private void checkMappingIsValid() {
        // The validation result and any error are recorded in the trace scope before the failure
        // is thrown.
        final Scope.Scoper scope = TraceLog.S.scope("ChangeSourceEngine.checkMappingIsValid");
        try {
            TraceLog.XS("ChangeSourceEngine.checkMappingIsValid using %s", getDSOMapping());
            final ChangeSourceException excOrNull = mappingValidationFailure();
            scope.setResult(excOrNull == null);
            if (excOrNull != null) {
                scope.setError(excOrNull);
                // The ChangeSourceException from validation is thrown unchanged, so callers see
                // the same failure that isValidMapping would detect.
                throw excOrNull;
            }
        } finally {
            scope.close();
        }
    }

    /**
        @return ChangeSourceException or null
    */
    private ChangeSourceException mappingValidationFailure() {
        // The checks run in a fixed order and stop at the first failure: the DSO mapping's own
        // validation comes first, then the QoQUpdater's check against that mapping.
        final DSOMapping dsoMapping = getDSOMapping();

        {
            // The mapping's own checks are called with a null argument.
            final ChangeSourceException exc = dsoMapping.validationFailure(null);
            if (exc != null) return exc;
        }
        {
            final ChangeSourceException exc = qoqUpdater.validationFailure(dsoMapping);
            if (exc != null) return exc;
        }
        return null;
    }

    private void prepareTargetDP(DataProvider targetDP) {
        final Scope.Scoper scope = TraceLog.M.
            arg("TargetDPId", targetDP.getID()).
            arg("TargetDPName", targetDP.getName()).
            scope("ChangeSourceEngine.prepareTargetDP")
        ;
        try {
            final Map<String,String> prepareOptions = new HashMap<String,String>();
            // Prepares only this target, not the other data providers of the workspace, before its
            // parameters are asked for.
            prepareOptions.put( "SYNCHRONIZE_ONLY_THIS_DATAPROVIDER", Boolean.TRUE.toString() );
            dataProviderService.prepare(targetDP, prepareOptions);
        } finally {
            scope.close();
        }
    }
    
    /**
     * Lets the subclass answer the query spec parameters, then asks the parameter service what is
     * still needed. Leftovers only produce a warning here, because the caller collects them from
     * every target.
     */
    private List<Parameter> resolveTargetDPParameters(DataProvider targetDP) {
        final Scope.Scoper scope = TraceLog.M.
            arg("TargetDPId", targetDP.getID()).
            arg("TargetDPName", targetDP.getName()).
            scope("ChangeSourceEngine.resolveTargetDPParameters")
        ;

        try {
            // solve target query parameters
            resolveQuerySpecParameters(targetDP);
            
            // Whatever getNeededParameters still returns after the subclass step counts as
            // unresolved.
            final List<Parameter> unresolvedParameters = getNeededParameters(targetDP);
            if (!unresolvedParameters.isEmpty()) {
                TraceLog.Warning(
                    "ChangeSourceEngine.resolveTargetDPParameters(targetDPId='%s') targetDP still has %d unresolved parameter(s):%n%s",
                    targetDP.getID(), unresolvedParameters.size(), unresolvedParameters
                );
            }
            return unresolvedParameters;
        } finally {
            scope.close();        
        }
    }
    
    private void provideAnswers(DataProvider targetDP, List<Answer> answers) {
        // An empty answer list makes no service call.
        if (!answers.isEmpty()) {
            parameterService.provideAnswers(targetDP, answers);
        }
    }
    
    private List<Parameter> getNeededParameters(DataProvider targetDP) {
        // Asks the parameter service which parameters the target still needs.
        return parameterService.getNeededParameters(targetDP);
    }
    
    private void buildAndSetTargetQuerySpec(
        DSOMapping dsoMapping, DataProvider sourceDP, DataProvider targetDP
    ) {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.buildAndSetTargetQuerySpec");
        try {
            // The target query spec is derived from the source query spec through the DSO mapping,
            // with the target DP id and the target data source, and is then set on the target data
            // provider.
            final QuerySpec sourceQS = QuerySpecHelper.getQuerySpec(dataProviderService, sourceDP);
            final QuerySpec targetQS = QuerySpecHelper.buildTargetQuerySpec(
                dsoMapping, sourceQS, targetDP.getID(), getTargetDataSource()
            );
            QuerySpecHelper.setQuerySpec(dataProviderService, targetDP, targetQS);
        } finally {
            scope.close();
        }
    }

    private void buildAndSetTargetQuerySpecs(
        DSOMapping dsoMapping
    ) {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.buildAndSetTargetQuerySpecs");
        try {
            // One target query spec is built per pair, in source order.
            for(Map.Entry<DataProvider,DataProvider> entry: sourceDPsAndTargetDPs.entrySet()) {
                final DataProvider sourceDP = entry.getKey();
                final DataProvider targetDP = entry.getValue();
                buildAndSetTargetQuerySpec(dsoMapping, sourceDP, targetDP);
            }
        } finally {
            scope.close();
        }
    }
    
    private Map<String,List<Parameter>> resolveTargetDPsParameters() {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.resolveTargetDPsParameters");
        try {
            
            // A TreeMap keyed by target DP id keeps the failure report sorted. Example: target T1
            // with nothing left and T2 still needing p give {T2=[p]}.
            final Map<String,List<Parameter>> unresolvedParametersByTargetDPId = new TreeMap<String,List<Parameter>>();
            for(Map.Entry<DataProvider,DataProvider> entry: sourceDPsAndTargetDPs.entrySet()) {
                final DataProvider targetDP = entry.getValue();
                // Each target is prepared just before its parameters are resolved.
                prepareTargetDP(targetDP);
                final List<Parameter> unresolvedParameters = resolveTargetDPParameters(targetDP);
                if (!unresolvedParameters.isEmpty()) {
                    // Only targets with leftovers get an entry, and each list is stored read-only.
                    unresolvedParametersByTargetDPId.put(targetDP.getID(), Collections.<Parameter>unmodifiableList(unresolvedParameters));
                }
            }
            // An empty map means every target is fully answered, which is the condition the resync
            // step checks.
            return Collections.<String,List<Parameter>>unmodifiableMap(unresolvedParametersByTargetDPId);
        } finally {
            scope.close();
        }
    }    
    
    private void generateTargetDPQueryExecutionPlan(final DataProvider targetDP) {
        final Scope.Scoper scope = TraceLog.M.
            arg("TargetDPId", targetDP.getID()).
            arg("TargetDPName", targetDP.getName()).
            scope("ChangeSourceEngine.generateTargetDPQueryExecutionPlan")
        ;

        try {
            // Requests the target's query execution plan; the returned plan is not kept.
            dataProviderService.getQueryExecutionPlan(targetDP, true);
        } finally {
            scope.close();        
        }
    }    

    private void generateTargetDPsQueryExecutionPlans() {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.generateTargetDPsQueryExecutionPlans");
        try { 
            // Plans are requested per target in source order.
            for(DataProvider targetDP: sourceDPsAndTargetDPs.values()) {
                generateTargetDPQueryExecutionPlan(targetDP);
            }
        } finally {
            scope.close();
        }
    }
    
    private void updateDPExpressionCustomSorts(DPOMapping dpoMapping) {
        // Walks every source-to-target expression pair of the DPO mapping; a null target means the
        // source has no counterpart, and its custom sort is not copied.
        for(Map.Entry<DictionaryExpression,DictionaryExpression> entry: dpoMapping.getSourcesAndTargets().entrySet()) {
            final DictionaryExpression sourceDPExpr = entry.getKey();
            final DictionaryExpression targetDPExprOrNull = entry.getValue();
            if (targetDPExprOrNull != null) {
                final List<CustomSortValue> sourceCustomSortValuesOrNull =
                    CustomSortHelper.getCustomSortValuesOrNull(customSortService, workspace, sourceDPExpr);
                // A missing or empty source custom sort leaves the target's custom sort untouched,
                // so only non-empty orderings are copied.
                if (sourceCustomSortValuesOrNull != null && !sourceCustomSortValuesOrNull.isEmpty()) {
                    CustomSortHelper.setCustomSortValues(customSortService, workspace, targetDPExprOrNull, sourceCustomSortValuesOrNull);
                }
            }
        }
    }
    
    /**
     * Rewrites each link captured at construction: members replaced by a target become that
     * target, members removed are dropped, and the rest are kept. Example: link {a, b, c} with a
     * replaced by a2 and b removed becomes [a2, c] and is updated.
     */
    private LinkMapping updateLinks(DPOMapping dpoMapping) {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.updateLinks");
        try {
            final LinkMapping linkMapping = new LinkMapping();
            // The set is shared by all links, not per link, so a target expression already placed
            // in one link is not added to a later link.
            final Set<DictionaryExpression> uniqueLinks = new HashSet<DictionaryExpression>();
            for(LinkSpec initialLinkSpec: initialLinkSpecs) {
                final Link link = dictionary.getLinkByID(initialLinkSpec.getId());
                // A link that no longer exists in the dictionary is skipped with a warning.
                if (link == null) {
                    TraceLog.Warning(
                        "ChangeSourceEngine:updateLinks link %s:'%s' cannot be found in dictionary anymore (maybe auto merge removed it)",
                        initialLinkSpec.getId(), initialLinkSpec.getName()
                    );
                    continue;
                }
                final String linkId = link.getID();
                
                final List<DictionaryExpression> sourceLinkedDPExprs = link.getLinkedExpressions();
                final List<DictionaryExpression> targetLinkedDPExprs = new ArrayList<DictionaryExpression>(sourceLinkedDPExprs.size());

                // Turns true as soon as one member is replaced or removed; links whose members are
                // all kept are not rewritten.
                boolean mustCallUpdateLink = false;

                for(DictionaryExpression sourceLinkedDPExpr: sourceLinkedDPExprs) {
                    if (dpoMapping.isReplacedSource(sourceLinkedDPExpr)) { // replaced by target
                        final DictionaryExpression targetLinkedDPExpr = dpoMapping.getTarget(sourceLinkedDPExpr);
                        if (!uniqueLinks.contains(targetLinkedDPExpr)) {
                            targetLinkedDPExprs.add(targetLinkedDPExpr);
                            uniqueLinks.add(targetLinkedDPExpr);
                        }
                        mustCallUpdateLink = true;
                    } else if (dpoMapping.isRemovedSource(sourceLinkedDPExpr)) { // removed
                        mustCallUpdateLink = true;
                    } else {
                        targetLinkedDPExprs.add(sourceLinkedDPExpr);
                    }
                }
                
                if (mustCallUpdateLink) {
                    // With at most one member left, for example {a, b} with b removed, the link is
                    // not updated and is left unchanged in the dictionary.
                    if (targetLinkedDPExprs.size() <= 1) {
                        // A link left with a single node is kept as is; its removal is disabled
                        boolean removeLinkWithLessThanOneNode = false;
                        if (removeLinkWithLessThanOneNode) {
                            linkMapping.removeSource(linkId);
                            DictionaryHelper.removeLink(dictionaryService, workspace, link);
                        }
                    } else {
                        // Only links keeping two or more members are rewritten, with the members
                        // in their original order.
                        DictionaryHelper.updateLink(dictionaryService, workspace, link, targetLinkedDPExprs);
                    }
                }
            }
        
            // The traced dictionary shows the links after their rewrite.
            TraceLog.XS(
                "ChangeSourceEngine.updateLinks Dictionary contents = %s",
                DictionaryHelper.PrettyDictionary.of(dictionary, null)
            );

            return linkMapping;
            
        } finally {
            scope.close();        
        }
    }    
    
    /**
     * A TreeMap sorts the source-id to target-id entries by source id.
     */
    private static Map<String,String> buildDPIdsMap(Map<DataProvider,DataProvider> sourceDPsAndTargetDPs) {
        final Map<String,String> idsMap = new TreeMap<String,String>();
        for(Map.Entry<DataProvider,DataProvider> mapping: sourceDPsAndTargetDPs.entrySet()) {
            idsMap.put( mapping.getKey().getID(), mapping.getValue().getID() );
        }
        return idsMap;
    }
    
    private static Map<String,String> buildPartialDictExprIdsMap(
        Map<DataProvider,DataProvider> sourceDPsAndTargetDPs,
        DPOMapping dpoMapping,
        LinkMapping linkMapping
    ) {
        // Merge order matters: DP ids first, then DPO ids, then link ids, and a later putAll
        // overwrites an equal key. Example: if X maps to Y as a DP id and to Z in the DPO mapping,
        // X ends up mapped to Z.
        final Map<String,String> dictExprIdsMap = new TreeMap<String,String>();
        // #1 - initial DataProvider IDs
        dictExprIdsMap.putAll(buildDPIdsMap(sourceDPsAndTargetDPs));
        // #2 - added by DPOMapping
        dictExprIdsMap.putAll(dpoMapping.getSourceIdsAndTargetIds());
        // #3 - added by LinkMapping
        dictExprIdsMap.putAll(linkMapping.getSourceIdsAndTargetIds());

        return dictExprIdsMap;
    }

    /**
     * The same id map rewrites report elements first and then input forms, so both refer to the
     * same target ids.
     */
    private void updateReportSpec(Map<String,String> dictExprIdsMap) {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.updateReportSpec");
        try {
            // #1:  update legacy report elements
            reportElementHelper.mapIds(ctx, doc, dictExprIdsMap);
            // #2:  update inputForms
            inputFormService.migrateInputFormsObjectIds(ctx, doc, dictExprIdsMap);
        } finally {
            scope.close();        
        }
    }

    /**
     * Runs the remaining steps in order: queries, custom sorts, links, the id map, variables,
     * report elements, removal of variables and finally removal of source data providers. Each
     * later step relies on ids the earlier ones produced.
     */
    private Map<String,String> buildDictExprIdsMap(DPOMapping dpoMapping) {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.buildDictExprIdsMap");
        try {
        
        // Passing variableFormulaHelper lets the trace show variable formulas too. The call to
        // ensureQueriesAreDuplicated below only confirms the earlier stage, since the holder
        // already forced it. Custom sorts are copied before links change, and the link result
        // feeds the partial id map.
        TraceLog.XS(
            "ChangeSourceEngine.buildDictExprIdsMap Dictionary contents = %s",
            DictionaryHelper.PrettyDictionary.of(dictionary, variableFormulaHelper)
            );
        
        // #1: update query specs
        ensureQueriesAreDuplicated();
        // #2: update custom sorts
        updateDPExpressionCustomSorts(dpoMapping);
        // #3: update links (dimensions & measures refs)
        final LinkMapping linkMapping = updateLinks(dpoMapping);
        
        // handle the partial map
        final Map<String,String> dictExprIdsMap = buildPartialDictExprIdsMap(sourceDPsAndTargetDPs, dpoMapping, linkMapping);
        
        // #4: update variables
        final VariableMapping variableMapping = VariableHelper.updateVariables(
            variableFormulaHelper,
            dictionaryService, customSortService, workspace, dictionary,
            dpoMapping, linkMapping,
            dictExprIdsMap
        );
        // The map was handed to updateVariables while still mutable and is only wrapped read-only
        // after that call, so the test hook, the report update and the returned value all see one
        // map.
        final Map<String,String> unmodifiableDictExprIdsMap = Collections.<String,String>unmodifiableMap(dictExprIdsMap);
        // The test hook receives the final map before the report and the dictionary are changed
        // further.
        testDictExprIdsMap(unmodifiableDictExprIdsMap);
        
        // #5: update report element formulas from id map
        updateReportSpec(unmodifiableDictExprIdsMap);

        // #6: remove source variables
        removeRemovedVariables(variableMapping);

        // #7: remove source dp
        this.removeSourceDPs();

        // Report elements are updated before removed variables and source data providers are
        // deleted, while every id in the map still exists.
        return unmodifiableDictExprIdsMap;
        
        } finally {
            scope.close();        
        }
    }

    /** Removes, in reverse sorted order, the variables that the variable mapping marks as removed.
    
    */
    private void removeRemovedVariables(VariableMapping variableMapping)
    {
        // Walks the variables in the reversed sorted order that VariableHelper gives and removes
        // those the mapping marks as removed; a variable marked as replaced is only logged.
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.removeRemovedVariables");
        try {
            // The order comes from VariableHelper.getReversedSortedVariables over the dictionary
            // as it stands after the variable update.
            for(Variable variable: VariableHelper.getReversedSortedVariables(dictionary)) {
                if (variableMapping.isReplacedSource(variable)) {
                    TraceLog.Warning("ChangeSourceEngine should not find any replaced variable to remove '%s'", variable.getName());
                } else if (variableMapping.isRemovedSource(variable)) {
                    TraceLog.S("ChangeSourceEngine removing removed variable id=%s, '%s'", variable.getID(), variable.getName());                    
                    DictionaryHelper.removeVariable(dictionaryService, workspace,  variable);
                }
            }
        } finally {
            scope.close();
        }
    }
    
    /**
     * For each pair the source name is read, the source removed and the target renamed to that
     * name. Example: Sales is removed and ChangeSource.Target.Sales becomes Sales.
     */
    private void removeSourceDPs() {
        final Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.removeSourceDPs");
        try {
            for(Map.Entry<DataProvider,DataProvider> entry: sourceDPsAndTargetDPs.entrySet()) {
                final DataProvider sourceDP = entry.getKey();
                final DataProvider targetDP = entry.getValue();

                // The name is read before removal, while the source data provider is still in the
                // workspace.
                final String oldSourceDPName = sourceDP.getName();

                TraceLog.S("ChangeSourceEngine removing DataProvider id=%s, '%s'", sourceDP.getID(), sourceDP.getName());
                workspaceService.removeDataProvider(workspace, sourceDP);

                // The target DP takes the name of the removed source DP
                final String newTargetDPName = oldSourceDPName;
                // The rename comes after removal, when the source no longer holds that name.
                renameDataProvider(workspaceService, workspace, targetDP, newTargetDPName);
            }
        } finally {
            scope.close();
        }
    }

    // Test hooks, empty by default
    protected void testDPIdsMap(Map<String,String> dpIdsMap) {}
    /**
     * The constructor calls this hook and the two below, after the pairs and both data sources are
     * set.
     */
    protected void testSourceDataSource(DataSource sourceDataSourceOrNull){}
    protected void testTargetDataSource(DataSource targetDataSource) {}

    /**
     * Called at the end of the constructor with the proxies of the suggested DSO mapping.
     */
    protected void testSourceProxies(Iterable<? extends SourceProxy> sourceProxies) {}

    /** Test the DSO ids map

        @param dsoIdsMap not null
    
    */
    protected void testDSOIdsMap(Map<String,String> dsoIdsMap){}


    // Called with the final dictionary expression ids map
    protected void testDictExprIdsMap(Map<String,String> dictExprIdsMap) {}

    //////////////////////////////////////////////////////////////////////////
    // Closing
    //////////////////////////////////////////////////////////////////////////

    @Override
    public final void close() {
        // Pulling the final id map runs every pending stage in order: resync, DPO mapping, query
        // duplication, then all rewrites and removals. A failure in any stage propagates before
        // super.close() is reached.
        getDictExprIdsMap();

        super.close();
    }
}
