/*
 * Changes the data source of a document by wrapping a ChangeSourceHelper that is built once in the
 * constructor. It is built from the context, the document's workspace, the source data providers,
 * the target data source info and an optional object id mapping. Public methods delegate to that
 * helper to read the source and target data sources, the data provider and object id mappings, and
 * to adjust and validate the mapping. Private inner classes adapt this object's overridable hooks
 * to helper callbacks: test hooks, parameter solving, variable formula text and report spec id
 * remapping. close runs the dictionary update through the formula and report spec adapters.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.dsl.framework.service.ManagedServiceProvider;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.changesource.ChangeSourceHelper;
import com.sap.sl.changesource.dsomapping.DSOProxy;
import com.sap.sl.changesource.reportspec.ReportSpecUpdater;
import com.sap.sl.changesource.variables.DPOMapping;
import com.sap.sl.changesource.variables.VariableFormulaHelper;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.parameter.Answer;
import com.sap.sl.sdk.services.util.ContextualServiceProvider;
import com.sap.sl.workspace.Workspace;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * <p>
 * Utility class for changing the {@code DataSource} of a document.
 * </p>
 * 
 */
public abstract class ChangeSource
{
    /**
     * Field initializers run before this body, so tester, parametersSolver and the three formula
     * and report services already exist when the helper is built. structure and workspace are
     * assigned before buildChangeSourceHelper, so helper callbacks during build see them set.
     */
    protected ChangeSource (
        final IContext ctx,
        final IDocumentInstance doc,
        final Iterable<DataProvider> sourceDPs,
        final DataSourceInfo targetDSInfo,
        final Map<String, String> dsoIdsMapOrNull
    ) {
        this.ctx = ctx;
        this.doc = doc;
        this.managedServiceProvider = ContextualServiceProvider.of (ctx);
        this.structure = structure (ctx, doc);
        this.workspace = workspace (ctx, doc);
        this.changeSourceHelper = buildChangeSourceHelper (
            tester,
            managedServiceProvider,
            workspace,
            sourceDPs,
            targetDSInfo,
            dsoIdsMapOrNull,
            parametersSolver
        );
    }
    
    @Override
    public String toString () {
        return changeSourceHelper.toString ();
    }
    
    public final IContext getContext () {
        return ctx;
    }
    
    public final IDocumentInstance getDocument () {
        return doc;
    }
    
    public final DataSource getSourceDataSourceOrNull () {
        return changeSourceHelper.getSourceDataSourceOrNull ();
    }
    
    public final DataSource getTargetDataSource () {
        return changeSourceHelper.getTargetDataSource ();
    }
    
    public final Map<String, String> getDPIdsMap () {
        return changeSourceHelper.getDPIdsMap ();
    }
    
    /**
     * Keeps only proxies that have a suggested target and whose suggestion is ambiguous; proxies
     * with no suggestion are skipped. For example, proxies A (no suggestion), B (ambiguous) and C
     * (single match) give {B}. The TreeSet sorts the ids and removes duplicates, and the result is
     * read-only.
     */
    public final Set<String> getAmbiguousSourceDSOIds () {
        final Set<String> set = new TreeSet<String> ();
        for (final DSOProxy sourceDSOProxy : this.getSourceDSOProxies ()) {
            final DSOProxy.SuggestedTarget suggestedTargetOrNull = sourceDSOProxy
                .getSuggestedTargetOrNull ();
            if (suggestedTargetOrNull == null)
                continue;
            if (!suggestedTargetOrNull.isAmbiguous ())
                continue;
            set.add (sourceDSOProxy.getId ());
        }
        return Collections.unmodifiableSet (set);
    }
    
    /**
     * Maps each source proxy id to the query data provider ids the proxy reports. If two proxies
     * share an id, the later one overwrites the earlier. The outer map is sorted and read-only;
     * the inner sets are stored as the proxies return them, with no copy made here.
     */
    public final Map<String, Set<String>> getSourceQueryDPIdsMap () {
        final Map<String, Set<String>> map = new TreeMap<String, Set<String>> ();
        for (final DSOProxy sourceDSOProxy : this.getSourceDSOProxies ()) {
            final Set<String> sourceQueryDPIds = sourceDSOProxy
                .getSourceQueryDPIds ();
            map.put (sourceDSOProxy.getId (), sourceQueryDPIds);
        }
        return Collections.unmodifiableMap (map);
    }
    
    public final Iterable<? extends DSOProxy> getSourceDSOProxies () {
        return changeSourceHelper.getSourceDSOProxies ();
    }
    
    @Deprecated
    public final Map<String, String> getDSOIdsMap () {
        return this.getMapping ();
    }
    
    public final Map<String, String> getMapping () {
        return changeSourceHelper.getMapping ();
    }
    
    public final void customizeMapping (
        final String sourceDSOId,
        final String targetElementIdOrNull
    ) {
        changeSourceHelper.customizeMapping (
            sourceDSOId,
            targetElementIdOrNull
        );
    }
    
    public final void customizeMapping (final Map<String, String> dsoIdsMap) {
        changeSourceHelper.customizeMapping (dsoIdsMap);
    }
    
    public final boolean isValidMapping () {
        return changeSourceHelper.isValidMapping ();
    }
    
    /**
     * With false, AllParametersSolver keeps the inherited library behaviour for data source
     * parameters. With true, it calls resolveDataSourceParameters below instead.
     */
    protected boolean mustCallResolveDataSourceParameters () {
        return false;
    }
    
    /**
     * Reaches the library through AllParametersSolver.getAnswers. By default it supplies no
     * answers.
     */
    protected List<Answer> getDataSourceParametersAnswers (
        final DataProvider sourceDP,
        final DataProvider targetDP
    ) {
        return Collections.emptyList ();
    }
    
    /**
     * Called only when mustCallResolveDataSourceParameters returns true. By default it does
     * nothing.
     */
    protected void resolveDataSourceParameters (
        final DataProvider sourceDP,
        final DataProvider targetDP
    ) {
    }
    
    /**
     * Invoked through AllParametersSolver.resolve, the object the helper receives as its
     * parameters solver.
     */
    protected abstract void resolveParameters (
        DataProvider sourceDP,
        DataProvider targetDP
    );
    
    @Deprecated
    public final void duplicateQueries () {
        changeSourceHelper.duplicateQueries ();
    }
    
    @Deprecated
    public final void updateDictionary () {
        this.close ();
    }
    
    /**
     * Asks the helper to update the dictionary, passing it the variable formula adapter and the
     * report spec updater. It returns the dictionary expression id map the helper produces.
     */
    private Map<String, String> getDictExprIdsMap () {
        final Map<String, String> dictExprIdsMap;
        dictExprIdsMap = changeSourceHelper.updateDictionary (
            vfHelper,
            rsUpdater
        );
        return dictExprIdsMap;
    }
    
    @Deprecated
    public final DPOMapping DEPRECATED_getDPOMapping () {
        return changeSourceHelper.getDPOMapping ();
    }
    
    @Deprecated
    public final Map<String, String> DEPRECATED_getDictExprIdsMap () {
        return this.getDictExprIdsMap ();
    }
    
    /**
     * Runs the dictionary update and discards the resulting id map. The deprecated
     * updateDictionary does the same.
     */
    public final void close () {
        this.getDictExprIdsMap ();
    }
    
    /**
     * The test hooks below are empty by default. Tester forwards each helper test callback to the
     * hook of the same name here, so a subclass can inspect intermediate mappings and data
     * sources.
     */
    protected void testDPIdsMap (final Map<String, String> dpIdsMap) {
    }
    
    protected void testSourceDataSource (
        final DataSource sourceDataSourceOrNull
    ) {
    }
    
    protected void testTargetDataSource (final DataSource targetDataSource) {
    }
    
    protected void testDSOProxies (
        final Iterable<? extends DSOProxy> sourceDSOProxies
    ) {
    }
    
    protected void testDSOIdsMap (final Map<String, String> dsoIdsMap) {
    }
    
    protected void testDictExprIdsMap (final Map<String, String> dictExprIdsMap) {
    }
    
    /**
     * Looks up the document's workspace through the document instance service. The variable
     * formula adapter also uses this workspace.
     */
    private static Workspace workspace (
        final IContext ctx,
        final IDocumentInstance doc
    ) {
        return ServiceProvider.getDocumentInstanceService ().getWorkspace (ctx, doc);
    }
    
    /**
     * Looks up the document's report structure. It is used only when reading variable formula
     * text.
     */
    private static IRSReportStructure structure (
        final IContext ctx,
        final IDocumentInstance doc
    ) {
        return ServiceProvider.getReportSpecService ().getReportStructure (ctx, doc);
    }
    
    /**
     * The tester and solver passed in are inner instances bound to this object, so the helper's
     * callbacks reach this object's overridable hooks.
     */
    private static ChangeSourceHelper buildChangeSourceHelper (
        final Tester tester,
        final ManagedServiceProvider managedServiceProvider,
        final Workspace workspace,
        final Iterable<DataProvider> sourceDPs,
        final DataSourceInfo targetDSInfo,
        final Map<String, String> dsoIdsMapOrNull,
        final AllParametersSolver allParametersSolver
    ) {
        // The same solver serves both for data source and query parameters
        final ChangeSourceHelper helper = ChangeSourceHelper.build (
            tester,
            managedServiceProvider,
            workspace,
            sourceDPs,
            targetDSInfo,
            dsoIdsMapOrNull,
            allParametersSolver,
            allParametersSolver
        );
        return helper;
    }
    
    /**
     * Adapts the helper's test callbacks to the outer object's protected test hooks. Each method
     * forwards its argument unchanged.
     */
    private final class Tester
        extends ChangeSourceHelper.Tester
    {
        public void testDPIdsMap (final Map<String, String> dpIdsMap) {
            ChangeSource.this.testDPIdsMap (dpIdsMap);
        }
        
        public void testSourceDataSource (
            final DataSource sourceDataSourceOrNull
        ) {
            ChangeSource.this.testSourceDataSource (sourceDataSourceOrNull);
        }
        
        public void testTargetDataSource (final DataSource targetDataSource) {
            ChangeSource.this.testTargetDataSource (targetDataSource);
        }
        
        public void testDSOProxies (
            final Iterable<? extends DSOProxy> sourceDSOProxies
        ) {
            ChangeSource.this.testDSOProxies (sourceDSOProxies);
        }
        
        public void testDSOIdsMap (final Map<String, String> dsoIdsMap) {
            ChangeSource.this.testDSOIdsMap (dsoIdsMap);
        }
        
        public void testDictExprIdsMap (
            final Map<String, String> dictExprIdsMap
        ) {
            ChangeSource.this.testDictExprIdsMap (dictExprIdsMap);
        }
    }
    
    /**
     * One instance serves the helper as both the data source parameter solver and the query
     * parameter solver. It routes each call to the outer object's hooks and shares the outer
     * object's service provider.
     */
    private final class AllParametersSolver
        extends ChangeSourceHelper.DataSourceParametersSolver.Abstract
        implements ChangeSourceHelper.ParametersSolver
    {
        /**
         * This branch is chosen on every call, so a subclass can change
         * mustCallResolveDataSourceParameters and change the path without rebuilding the helper.
         */
        @Override
        public void resolveDataSourceParameters (
            final DataProvider sourceDP,
            final DataProvider targetDP
        ) {
            if (ChangeSource.this.mustCallResolveDataSourceParameters ())
                ChangeSource.this.resolveDataSourceParameters (sourceDP, targetDP);
            else
                super.resolveDataSourceParameters (sourceDP, targetDP);
        }
        
        protected final List<Answer> getAnswers (
            final DataProvider sourceDP,
            final DataProvider targetDP
        ) {
            return ChangeSource.this.getDataSourceParametersAnswers (
                sourceDP,
                targetDP
            );
        }
        
        /**
         * Exposes the outer object's service provider, which the inherited library solver uses.
         */
        protected final ManagedServiceProvider managedServiceProvider () {
            return ChangeSource.this.managedServiceProvider;
        }
        
        /**
         * Query parameter solving is left entirely to the subclass's resolveParameters.
         */
        public void resolve (
            final DataProvider sourceDP,
            final DataProvider targetDP
        ) {
            ChangeSource.this.resolveParameters (sourceDP, targetDP);
        }
    }
    
    /**
     * Supplies variable formula text, direct dependency ids and remapped formula text from the
     * formula service. It uses the outer context, report structure and workspace.
     */
    private final class VFHelper
        extends VariableFormulaHelper
    {
        public String getVariableFormulaText (final Variable variable) {
            return formulaService.getVariableFormulaText (
                ctx,
                structure,
                variable
            );
        }
        
        /**
         * Collects the ids of the variable's direct dependencies. Duplicate ids collapse, the set
         * is sorted, and the result is read-only.
         */
        public Set<String> getVariableDependenciesIds (
            final Variable variable
        ) {
            final Set<String> dependenciesIds = new TreeSet<String> ();
            for (final DictionaryExpression expr : formulaService
                .getDirectDependencies (ctx, workspace, variable))
                dependenciesIds.add (expr.getID ());
            return Collections.unmodifiableSet (dependenciesIds);
        }
        
        /**
         * Rewrites the variable's formula using the given map of data provider object ids,
         * resolved against the document workspace.
         */
        public String mapVariableFormulaText (
            final Variable variable,
            final Map<String, String> dpoIdsMap
        ) {
            return formulaService
                .mapIds (ctx, workspace, dpoIdsMap, variable);
        }
    }
    
    private final class RSUpdater
        implements
            ReportSpecUpdater
    {
        /**
         * Applies the same expression id map first to report elements, then to input form object
         * ids.
         */
        public void updateReportSpec (final Map<String, String> dictExprIdsMap) {
            reportElementHelper.mapIds (ctx, doc, dictExprIdsMap);
            inputFormService.migrateInputFormsObjectIds (
                ctx,
                doc,
                dictExprIdsMap
            );
        }
    }
    
    /**
     * Kept protected so subclasses can reach the context and document for their own service calls.
     */
    protected final IContext ctx;
    protected final IDocumentInstance doc;
    private final ManagedServiceProvider managedServiceProvider;
    private final IRSReportStructure structure;
    private final Workspace workspace;
    
    /**
     * These adapters are created when the object is constructed, before the constructor body runs,
     * and each holds a reference to this object.
     */
    private final Tester tester = new Tester ();
    private final AllParametersSolver parametersSolver = new AllParametersSolver ();
    private final VariableFormulaHelper vfHelper = new VFHelper ();
    private final ReportSpecUpdater rsUpdater = new RSUpdater ();
    private final ChangeSourceHelper changeSourceHelper;
    
    /**
     * Fetched from ServiceProvider by field initializers, so they are set before the helper is
     * built.
     */
    private final IFormulaService formulaService = ServiceProvider.getFormulaService ();
    private final IReportElementHelper reportElementHelper = ServiceProvider.getReportElementHelper ();
    private final IInputFormService inputFormService = ServiceProvider.getInputFormService ();
}
