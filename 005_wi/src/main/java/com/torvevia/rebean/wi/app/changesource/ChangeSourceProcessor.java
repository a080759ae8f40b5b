/*
 * Moves a set of data providers that share one source data source onto a target data source, and
 * rewrites their query specs and the object mapping to fit it. The constructor validates its
 * inputs, resolves the services, loads the dictionary, builds a QoQ updater, resolves the source
 * and target data sources and the change mode, then seeds the DSO mapping from the caller's
 * suggestion. Callers may inspect the mapping and customize it until close runs. Close first fires
 * the one-shot resync action, which freezes the mapping, validates it, builds a target query spec
 * per data provider into updatedQS and force-reloads the dictionary. It then changes the source of
 * each data provider, prepares it, resyncs the dictionary again and finally delegates to the
 * parent close.
 */
package com.torvevia.rebean.wi.app.changesource;

import com.torvevia.rebean.wi.app.changesource.dictionary.DictionaryHelper;
import com.torvevia.rebean.wi.app.changesource.dsomapping.DSOMapping;
import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy;
import com.torvevia.rebean.wi.app.changesource.helper.Lazy;
import com.torvevia.rebean.wi.app.changesource.queryspec.QoQUpdater;
import com.torvevia.rebean.wi.app.changesource.queryspec.QuerySpecHelper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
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
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.DataSourceIdentifier;
import com.sap.sl.datasource.GeneralCapability;
import com.sap.sl.datasource.QueryCapability;
import com.sap.sl.datasourceinfo.DataSourceType;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.util.QuerySpecIdCollector;
import com.sap.sl.queryspec.util.QuerySpecIdVisitor;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.datasource.service.DataSourceContextualService;
import com.sap.sl.sdk.datasource.service.DataSourceService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;
import com.sap.sl.workspace.service.WorkspaceService;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ChangeSourceProcessor extends WithoutAutoMerge {

	private final WorkspaceService workspaceService;
	private final DataProviderService dataProviderService;
	private final DictionaryService dictionaryService;
	private final DataSourceService dataSourceService;

	private final Workspace workspace;

	/**
	 * The caller's list is kept by reference; the mode is derived from its first element, and each
	 * element gets its own entry in updatedQS.
	 */
	private final List<DataProvider> sourceDPs;
	private final Dictionary dictionary;
	
	private final QoQUpdater qoqUpdater;

	/**
	 * Filled by buildAndSetTargetQuerySpec during the resync action, keyed by DataProvider
	 * instance; close reads the entry for each source DP when calling changeSource.
	 */
	private Map<DataProvider, QuerySpec> updatedQS;

	// const
	private final DataSource sourceDSOrNull;
	private final DataSourceIdentifier targetDSIdentifier;
	private final DataSource targetDS;
	private final ChangeSourceMode mode;

	// lazily created
	private final LazyDPExprLegacyIdPatcher lazyDPExprLegacyIdPatcher = new LazyDPExprLegacyIdPatcher();
	private final LazyDSOMapping lazyDSOMapping = new LazyDSOMapping();

	// flags
	private boolean dsoMappingIsFrozen = false;

	// actions
	private final LazyResyncDictionary lazyResyncDictionary = new LazyResyncDictionary();

	private static Workspace workspace(IContext ctx, IDocumentInstance doc) {
		return ServiceProvider.getDocumentInstanceService().getWorkspace(ctx, doc);
	}

	private Function<DPExpression, String> getDPExprLegacyIdPatcher() {
		return this.lazyDPExprLegacyIdPatcher.get();
	}

	private void setDSOMapping(MappingStrategy suggestion) {
		this.lazyDSOMapping.set(suggestion);
	}

	private DSOMapping getDSOMapping() {
		return this.lazyDSOMapping.get();
	}

	/**
	 * Fetches one query spec per data provider, in list order, into a fresh list on each call, so
	 * callers always see the current specs.
	 */
	private static Iterable<QuerySpec> sourceQuerySpecs(DataProviderService dataProviderService,
			Iterable<DataProvider> sourceDPs) {
		Collection<QuerySpec> sourceQSs = new ArrayList<QuerySpec>();
		for (DataProvider sourceDP : sourceDPs) {
			QuerySpec sourceQS = QuerySpecHelper.getQuerySpec(dataProviderService, sourceDP);
			sourceQSs.add(sourceQS);
		}

		return sourceQSs;
	}

	/**
	 * With a known source data source, collects a map from legacy ids to patched ids for the given
	 * specs and applies the same patch to those specs; without one, nothing is patched and the map
	 * is empty.
	 */
	private static Map<String, String> patchQSLegacyIds(DataSource sourceDSOrNull, Iterable<QuerySpec> sourceQSs) {
		if (sourceDSOrNull == null) {
			return Collections.emptyMap();
		}
		Map<String, String> patchedQSLegacyIds = QuerySpecIdCollector.LegacyIdsPatchedIdsMap.of(sourceDSOrNull,
				sourceQSs);
		QuerySpecIdVisitor.LegacyIdsQuerySpecPatch.patch(patchedQSLegacyIds, sourceDSOrNull, sourceQSs);
		return patchedQSLegacyIds;
	}

	/**
	 * Falls back to the original id when the map has no entry: with map {A->B}, an expression with
	 * id A gives B and one with id C gives C; a missing id logs a warning and yields null.
	 */
	private static String patchedQSLegacyIdOrNull(Map<String, String> patchedQSLegacyIds, DPExpression dpExpression) {
		String legacyIdOrNull = dpExpression.getDataSourceObjectID();

		if (legacyIdOrNull == null) {
			TraceLog.Warning("ChangeSourceEngine.patchedQSLegacyIdOrNull missing DSOId in DpExpr=%s",
					PrettyEObjects.pretty(dpExpression));
			return null;
		}

		return Objects.nonNullOrDefault(patchedQSLegacyIds.get(legacyIdOrNull), legacyIdOrNull);
	}

	/**
	 * Computes the legacy-id map once on first use and captures it in the returned function, so
	 * later calls reuse that map rather than refetching query specs.
	 */
	private final class LazyDPExprLegacyIdPatcher extends Lazy<Function<DPExpression, String>, Void> {
		@Override
		protected Function<DPExpression, String> build() {
			Iterable<QuerySpec> sourceQSs = ChangeSourceProcessor.sourceQuerySpecs(dataProviderService, sourceDPs);
			final Map<String, String> patchedQSLegacyIds = patchQSLegacyIds(sourceDSOrNull, sourceQSs);
			return new Function<DPExpression, String>() {
				@Override
				public String apply(DPExpression dpExpression) {
					return patchedQSLegacyIdOrNull(patchedQSLegacyIds, dpExpression);
				}
			};
		}

		@Override
		protected Function<DPExpression, String> build(Void useless) {
			return build();
		}
	}

	/**
	 * The no-argument build falls back to MappingStrategy.Default; the parameterised build uses
	 * the suggestion given to the holder.
	 */
	private final class LazyDSOMapping extends Lazy<DSOMapping, MappingStrategy> {
		@Override
		protected DSOMapping build() {
			return this.build(MappingStrategy.Default);
		}

		@Override
		protected DSOMapping build(MappingStrategy suggestion) {
			return buildDSOMapping(suggestion);
		}
	}

	/**
	 * Runs the steps in a fixed order: freezing first stops customization during validation,
	 * validation throws before any target spec is built, and the specs exist before the dictionary
	 * is reloaded.
	 */
	private final class LazyResyncDictionary extends Lazy.Action {
		@Override
		protected final void doIt() {
			Scope.Scoper scope = TraceLog.L.scope("ChangeSourceEngine.resyncDictionary");
			try {
				dsoMappingIsFrozen = true;
				checkMappingIsValid();
				buildAndSetTargetQuerySpecs(getDSOMapping());
				resyncDictionary(dictionaryService, workspace);
			} finally {
				scope.close();
			}
		}
	}

	private static void failwith(String fmt, Object... args) {
		ChangeSourceException.failwith(fmt, args);
	}

	// returns null when the source data source cannot be loaded
	private static DataSource getSourceDataSourceOrNull(DataProviderService dataProviderService,
			DataProvider dataProvider) {
		// Catches every Throwable, including errors, so a source that cannot be loaded yields null
		// instead of aborting construction.
		try {
			return dataProviderService.getDataSource(dataProvider);
		} catch (Throwable t) {
			TraceLog.Warning("ChangeSourceEngine cannot load source DataSource for DataProvider %s[%s]",
					dataProvider.getID(), dataProvider.getName());
			return null;
		}
	}

	private static String getDataSourceUniqueName(DataProvider dataProvider) {
		return dataProvider.getDataSourceHeader().getIdentifier();
	}

	/**
	 * Compares each provider's data source header identifier with that of one provider taken from
	 * the list; an empty list or any mismatch fails, otherwise that provider is returned as
	 * representative.
	 */
	private static DataProvider checkCommonDataSource(DataProviderService dataProviderService,
			Iterable<DataProvider> dataProviders) {
		DataProvider anyDP = Iterables.anyOrNull(dataProviders);
		if (anyDP == null) {
			failwith("data providers list is empty");
		}

		String commonDSUniqueName = getDataSourceUniqueName(anyDP);

		for (DataProvider dataProvider : dataProviders) {
			String uniqueName = getDataSourceUniqueName(dataProvider);
			if (!uniqueName.equals(commonDSUniqueName)) {
				failwith("data providers have different data sources: '%s' and '%s'", commonDSUniqueName, uniqueName);
			}
		}

		return anyDP;
	}

	private static DataSource getCommonSourceDataSourceOrNull(DataProviderService dataProviderService,
			Iterable<DataProvider> dataProviders) {
		DataProvider dataProvider = checkCommonDataSource(dataProviderService, dataProviders);
		return getSourceDataSourceOrNull(dataProviderService, dataProvider);
	}

	/**
	 * Opens the header for the identifier's data source info, then loads the data source with the
	 * identifier's answers; a missing service, identifier or info, or a null header, fails first.
	 */
	private static DataSource getDataSource(Workspace workspace, DataSourceService dataSourceService,
			DataSourceIdentifier dataSourceIdentifier) {
		if (dataSourceService == null || dataSourceIdentifier == null || dataSourceIdentifier.getDataSourceInfo() == null) {
			failwith("Invalid data source info");
		}

		DataSourceHeader dataSourceHeader = dataSourceService.openDataSource(workspace, dataSourceIdentifier.getDataSourceInfo());
		if (dataSourceHeader == null) {
			failwith("Null data source header");
		}

		return dataSourceService.getDataSource(workspace, dataSourceHeader, dataSourceIdentifier.getAnswers());
	}

	private static DataSourceType dataSourceType(DataProvider dataProvider) {
		return dataProvider.getDataSourceHeader().getDataSourceInfo().getDataSourceType();
	}

	/**
	 * Pairs the first source provider's data source type with the target's type; a pair that
	 * ChangeSourceMode.mode does not map (null) fails with both types in the message.
	 */
	private static ChangeSourceMode changeSourceMode(DataProvider sourceDataProvider, DataSource targetDataSource) {
		DataSourceType sourceType = dataSourceType(sourceDataProvider);
		DataSourceType targetType = targetDataSource.getHeader().getDataSourceInfo().getDataSourceType();

		ChangeSourceMode mode = ChangeSourceMode.mode(sourceType, targetType);

		if (mode == null) {
			failwith("unsupported ChangeSourceMode: %s->%s", sourceType, targetType);
		}

		return mode;
	}

	/**
	 * Passes the force flag to the service as the string "true" or "false" under
	 * GET_DICTIONARY_FORCE, and logs it on the trace scope.
	 */
	private static Dictionary getDictionary(DictionaryService dictionaryService, Workspace workspace, boolean force) {
		Scope.Scoper scope = TraceLog.M.arg("GET_DICTIONARY_FORCE", force).scope("ChangeSourceEngine.getDictionary");
		try {
			Map<String, String> getDictionaryOptions = new TreeMap<String, String>();
			getDictionaryOptions.put("GET_DICTIONARY_FORCE", Boolean.valueOf(force).toString());
			return dictionaryService.getDictionary(workspace, getDictionaryOptions);
		} finally {
			scope.close();
		}
	}

	private static Dictionary getDictionary(DictionaryService dictionaryService, Workspace workspace) {
		return getDictionary(dictionaryService, workspace, false);
	}

	/**
	 * Forces a reload and discards the result; the dictionary field keeps the instance loaded at
	 * construction.
	 */
	private static void resyncDictionary(DictionaryService dictionaryService, Workspace workspace) {
		getDictionary(dictionaryService, workspace, true);
	}

	/**
	 * Field order matters: the dictionary must exist before the QoQ updater, the target data
	 * source before the mode, and all of mode, source, target and dictionary before the mapping is
	 * seeded, since building the mapping reads them.
	 */
	public ChangeSourceProcessor(IContext ctx, IDocumentInstance doc, List<DataProvider> sourceDPs,
			DataSourceIdentifier targetDSIdentifier, MappingStrategy suggestion) {
		super(ctx, doc);

		if (sourceDPs == null || sourceDPs.isEmpty()) {
			failwith("Data providers list must not be null or empty.");
		}
		if (suggestion == null) {
			failwith("Suggestion must not be null.");
		}

		this.workspace = workspace(ctx, doc);

		this.workspaceService = Core.getService(WorkspaceContextualService.class, ctx);
		this.dataProviderService = Core.getService(DataProviderContextualService.class, ctx);
		this.dictionaryService = Core.getService(DictionaryContextualService.class, ctx);
		this.dataSourceService = Core.getService(DataSourceContextualService.class, ctx);

		this.sourceDPs = sourceDPs;
		this.updatedQS = new HashMap<DataProvider, QuerySpec>(sourceDPs.size());
		this.targetDSIdentifier = targetDSIdentifier;

		this.dictionary = ChangeSourceProcessor.getDictionary(this.dictionaryService, this.workspace);

		// Every data provider in the workspace, not only the sources, is handed to the QoQ updater
		// together with the source list.
		final List<DataProvider> dataProviders = this.workspaceService.getDataProviders(this.workspace);
		this.qoqUpdater = QoQUpdater.build(this.dataProviderService, dataProviders, this.sourceDPs, this.dictionary);

		this.sourceDSOrNull = ChangeSourceProcessor.getCommonSourceDataSourceOrNull(this.dataProviderService, sourceDPs);
		this.targetDS = ChangeSourceProcessor.getDataSource(this.workspace, this.dataSourceService, targetDSIdentifier);

		this.mode = changeSourceMode(sourceDPs.get(0), targetDS);

		setDSOMapping(suggestion);

		TraceLog.XS("ChangeSourceEngine built with suggestion %s%n%s", suggestion, this);
		TraceLog.XS("ChangeSourceEngine Dictionary contents = %s",
				DictionaryHelper.PrettyDictionary.of(this.dictionary, null));
	}

	/**
	 * Uppercases with Locale.ENGLISH so the caption does not change with the default locale, for
	 * instance under Turkish casing rules for i.
	 */
	private static String simpleCaption(DataSource dataSource) {
		String caption = dataSource.getHeader().getDataSourceInfo().getCaption();
		return caption.toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Uses getOrNull on the mapping holder, so printing never builds the mapping; the constructor
	 * logs this text.
	 */
	@Override
	public final String toString() {
		String sourceDSCaptionOrNull = this.sourceDSOrNull != null ? simpleCaption(this.sourceDSOrNull) : null;
		String targetDSCaption = simpleCaption(getTargetDataSource());

		return String
				.format(
						"// Mode -------------------------------%n%s%n"
								+ "// Source DataSource or null ----------%n%s: %s%n"
								+ "// Target DataSource ------------------%n%s: %s%n"
								+ "// DSOMapping -------------------------%n%s%n",
						this.mode, this.mode.getSourceDataSourceType(), sourceDSCaptionOrNull,
						this.mode.getTargetDataSourceType(), targetDSCaption, this.lazyDSOMapping.getOrNull());
	}

	public final DataSource getSourceDataSourceOrNull() {
		return this.sourceDSOrNull;
	}

	public final DataSource getTargetDataSource() {
		return this.targetDS;
	}

	/**
	 * The source proxies are the keys of the mapping's source-to-target map.
	 */
	public final Iterable<? extends SourceProxy> getSourceProxies() {
		return getDSOMapping().getSourcesAndTargets().keySet();
	}

	public final Map<String, String> getMapping() {
		return getDSOMapping().getSourceIdsAndTargetIds();
	}

	private DSOMapping buildDSOMapping(MappingStrategy suggestion) {
		TraceLog.XS("ChangeSourceEngine.buildDSOMapping for %d DP sources", this.sourceDPs.size());
		return suggestedDSOMapping(suggestion);
	}

	private DSOMapping suggestedDSOMapping(MappingStrategy suggestion) {
		final Iterable<QuerySpec> sourceQSs = sourceQuerySpecs(this.dataProviderService, this.sourceDPs);

		return DSOMapping.suggestedDSOMapping(this.mode, this.sourceDSOrNull, sourceQSs, this.dictionary,
				getDPExprLegacyIdPatcher(), this.targetDS, suggestion);
	}

	private void failIfDSOMappingIsFrozen() {
		if (this.dsoMappingIsFrozen) {
			failwith("DSOMapping customization not allowed anymore");
		}
	}

	/**
	 * Applies one strategy to the whole mapping; it fails once the resync action has frozen it.
	 */
	public final void customizeMapping(MappingStrategy strategy) {
		failIfDSOMappingIsFrozen();
		getDSOMapping().modifySourceIdWithStrategy(strategy);
	}

	/**
	 * Delegates to the single-id overload for each id, so the frozen check runs for every id.
	 */
	public final void customizeMapping(Iterable<String> sourceIds, MappingStrategy strategy) {
		for (String sourceId : sourceIds) {
			customizeMapping(sourceId, strategy);
		}
	}

	public final SourceProxy.TargetUpdate customizeMapping(String sourceId, MappingStrategy strategy) {
		failIfDSOMappingIsFrozen();
		return getDSOMapping().modifySourceIdWithStrategy(sourceId, strategy);
	}

	/**
	 * The frozen check runs before the null test, so even a null update fails after freezing;
	 * otherwise the update's source id and strategy are reapplied.
	 */
	public final SourceProxy.TargetUpdate customizeMapping(SourceProxy.TargetUpdate targetUpdateOrNull) {
		failIfDSOMappingIsFrozen();
		if (targetUpdateOrNull == null) {
			return null;
		}
		return customizeMapping(targetUpdateOrNull.getSource().getId(), targetUpdateOrNull.getSuggestionStrategy());
	}

	/**
	 * Side-effect-free check: unlike checkMappingIsValid it neither throws nor freezes the
	 * mapping.
	 */
	public final boolean isValidMapping() {
		ChangeSourceException excOrNull = mappingValidationFailure();
		return excOrNull == null;
	}

	/**
	 * Records the outcome and any failure on the trace scope before rethrowing the failure to the
	 * caller.
	 */
	private void checkMappingIsValid() {
		Scope.Scoper scope = TraceLog.S.scope("ChangeSourceEngine.checkMappingIsValid");
		try {
			TraceLog.XS("ChangeSourceEngine.checkMappingIsValid using %s", getDSOMapping());
			final ChangeSourceException excOrNull = mappingValidationFailure();
			scope.setResult(excOrNull == null);
			if (excOrNull != null) {
				scope.setError(excOrNull);
				throw excOrNull;
			}
		} finally {
			scope.close();
		}
	}

	/**
	 * Refetches the source query specs on each call, checks the DSO mapping against them first,
	 * then checks the QoQ updater against the mapping, returning the first failure or null.
	 */
	private ChangeSourceException mappingValidationFailure() {
		DSOMapping dsoMapping = getDSOMapping();

		List<QuerySpec> querySpecs = new ArrayList<QuerySpec>();
		for (DataProvider dp : this.sourceDPs) {
			querySpecs.add(QuerySpecHelper.getQuerySpec(this.dataProviderService, dp));
		}

		ChangeSourceException exc;
		if ((exc = dsoMapping.validationFailure(querySpecs)) != null) {
			return exc;
		}
		if ((exc = this.qoqUpdater.validationFailure(dsoMapping)) != null) {
			return exc;
		}

		return null;
	}

	/**
	 * True only when the target reports combined queries unsupported and the spec has more than
	 * one query: two queries and no support gives true, one query gives false; a missing
	 * capability gives false.
	 */
	private boolean needToRemoveCombinedQuery(QuerySpec querySpec) {
		final QueryCapability queryCapability = this.targetDS.getQueryCapability();
		if (queryCapability != null) {
			final GeneralCapability generalCapability = queryCapability.getGeneralCapability();
			if (generalCapability != null && !generalCapability.isCombinedQueriesSupported()
					&& (querySpec.getQueries().size() > 1)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces any earlier entry for the same provider, so a repeated build keeps only the latest
	 * target spec.
	 */
	private void buildAndSetTargetQuerySpec(DSOMapping dsoMapping, DataProvider sourceDP) {
		Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.buildAndSetTargetQuerySpec");
		try {
			QuerySpec sourceQS = QuerySpecHelper.getQuerySpec(this.dataProviderService, sourceDP);

			final boolean needToRemoveCombinedQuery = needToRemoveCombinedQuery(sourceQS);
			QuerySpec targetQS = QuerySpecHelper.buildTargetQuerySpec(dsoMapping, sourceQS, getTargetDataSource(), needToRemoveCombinedQuery);
			this.updatedQS.put(sourceDP, targetQS);
		} finally {
			scope.close();
		}
	}

	private void buildAndSetTargetQuerySpecs(DSOMapping dsoMapping) {
		Scope.Scoper scope = TraceLog.M.scope("ChangeSourceEngine.buildAndSetTargetQuerySpecs");
		try {
			for (DataProvider sourceDP : this.sourceDPs) {
				buildAndSetTargetQuerySpec(dsoMapping, sourceDP);
			}
		} finally {
			scope.close();
		}
	}

	@Override
	public final void close() {
		// Validates the mapping, builds the target query specs and resyncs the dictionary
		// before the source of each DP is changed.
		this.lazyResyncDictionary.get(); // ensure it has been invoked at least once.

		// The mapping frozen by the resync action; no customization can have changed it since.
		DSOMapping dsoMapping = this.lazyDSOMapping.get();
		Map<String, String> options = new HashMap<String, String>();
		options.put("applyAndCloseAction", "true");
		for (DataProvider sourceDP : this.sourceDPs) {
			// Each provider gets the same source-to-target id map, its own target spec from
			// updatedQS and a flag saying whether the target accepts custom query scripts.
			boolean changeSourceDone = this.dataSourceService.changeSource(workspace, sourceDP, this.targetDSIdentifier,
					dsoMapping.getSourceIdsAndTargetIds(), this.updatedQS.get(sourceDP), migrateCustomSQL());
			// A failed changeSource and a failed prepare raise the same failure; providers earlier
			// in the list are not reverted here.
			if (changeSourceDone) {
				boolean prepare = this.dataProviderService.prepare(sourceDP, options);
				if (!prepare) {
					ChangeSourceException.failwith("Unable to change source for DP %s", sourceDP.getID());
				}
			} else {
				ChangeSourceException.failwith("Unable to change source for DP %s", sourceDP.getID());
			}
		}

		// A second forced reload picks up the dictionary after every provider now points at the
		// target.
		resyncDictionary(this.dictionaryService, workspace);
		super.close();
	}

	/**
	 * False when the target exposes no query or general capability; otherwise the target's custom
	 * query script support decides.
	 */
	private boolean migrateCustomSQL() {
		final QueryCapability queryCapability = this.targetDS.getQueryCapability();
		if (queryCapability == null) {
			return false;
		}
		GeneralCapability generalCapability = queryCapability.getGeneralCapability();
		if (generalCapability == null) {
			return false;
		}
		return generalCapability.isCustomQueryScriptSupported();
	}

	/**
	 * A read-only view over the live map: empty until the resync action runs, then one entry per
	 * source data provider.
	 */
	public Map<DataProvider, QuerySpec> getUpdatedQuerySpecsByDpIds() {
		return Collections.unmodifiableMap(this.updatedQS);
	}
}
