/*
 * Builds a register of the data-source objects that a set of source queries refer to, fills in
 * what is known about each one, and turns the result into a suggested mapping onto elements of a
 * target data source. The static factory suggestedDSOMapping creates the register. Its constructor
 * captures ids from every source query, then adds query-spec details, then adds dictionary
 * details, then logs warnings for incomplete entries, in that fixed order. Once it exists, each
 * registered SourceProxy is handed to a DSOMapping together with a MappingStrategy. The
 * Computation strategies call back into the register through sourceProxy.register() to look up
 * targets by id, technical name, path or name, using target element lists that are built lazily
 * and cached.
 */
package com.torvevia.rebean.wi.app.changesource.dsomapping;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceException;
import com.torvevia.rebean.wi.app.changesource.ChangeSourceMode;
import com.torvevia.rebean.wi.app.changesource.dictionary.DictionaryHelper;
import com.torvevia.rebean.wi.app.changesource.helper.ComparatorsExtras;
import com.torvevia.rebean.wi.app.changesource.helper.DataSourceHelpers;
import com.torvevia.rebean.wi.app.changesource.helper.PathMap;
import com.sap.sl.core.emf.util.Comparators;
import com.sap.sl.core.emf.util.Function;
import com.sap.sl.core.emf.util.Iterables;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.core.emf.util.PrettyEObjects;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.Prompt;
import com.sap.sl.datasourceinfo.DataSourceType;
import com.sap.sl.dictionary.AttributeExpression;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DimensionExpression;
import com.sap.sl.dictionary.HierarchyExpression;
import com.sap.sl.dictionary.LevelExpression;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.SetComparisonCondition;
import com.sap.sl.queryspec.util.QuerySpecIdCollector;
import com.sap.tracelog.Scope;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds SourceProxy entries keyed by DSO id together with the source and target data sources they
 * are matched between. Only the private constructor, reached through the static factory, creates
 * one.
 */
final class SourceRegister {

    ////////
    // DSO (DataSourceObject) ids
    ////////

    private final class DSOIdConverter {

        /**
         * Copied from the change-source mode and used to convert source ids into target id form.
         */
        private final DataSourceType sourceDSType;
        /**
         * Null when the register was built without a source data source, so source ids are then
         * fixed against a null header.
         */
        private final DataSourceHeader sourceDSHeaderOrNull;
        private final DataSourceHeader targetDSHeader;

        { // DSOIdConverter
            // This instance initializer runs inside new DSOIdConverter() in the SourceRegister
            // constructor, so mode, sourceDSOrNull and targetDS must already be assigned when it
            // runs.
            sourceDSType = getChangeSourceMode().getSourceDataSourceType();
            sourceDSHeaderOrNull =
                getSourceDataSourceOrNull() != null
                    ? getSourceDataSourceOrNull().getHeader()
                    : null;
            targetDSHeader = getTargetDataSource().getHeader();
        }

        /**
         * Normalises an id read from a source query against the source header, which may be null.
         */
        public final String fixedSourceId(String sourceId) {
            return DataSourceHelpers.UNVDSOId.fixedDSOId(sourceId, sourceDSHeaderOrNull);
        }
        /**
         * Same normalisation as fixedSourceId, but against the target header, which is always
         * present.
         */
        public final String fixedTargetId(String targetId) {
            return DataSourceHelpers.UNVDSOId.fixedDSOId(targetId, targetDSHeader);
        }

        /**
         * Fixes the raw id against the target header first and then fetches the target element
         * with that fixed id. This is the lookup used by the selection strategy.
         */
        public final DataSourceElement getTargetElementWithFixedTargetId(String targetId) {
            String fixedTargetId = fixedTargetId(targetId);
            return DataSourceHelpers.getDataSourceElement(getTargetDataSource(), fixedTargetId);
        }

        /**
         * Converts the proxy's source id, interpreted for the source data-source type, into the id
         * form of the target header.
         */
        private String targetId(SourceProxy sourceProxy) {
            return DataSourceHelpers.UNVDSOId.convertedDSOId(sourceProxy.getId(), sourceDSType, targetDSHeader);
        }

        /**
         * Looks the converted id up in the target data source. The SameId strategy uses the
         * result, which may be null when no element has that id.
         */
        public final DataSourceElement findTargetElementWithSameId(SourceProxy sourceProxy) {
            String targetId = targetId(sourceProxy);
            return DataSourceHelpers.findDataSourceElement(getTargetDataSource(), targetId);
        }
    }

    /**
     * Assigned in the constructor only after the data-source fields, because its initializer reads
     * them through the getters.
     */
    private final DSOIdConverter dsoIdConverter;

    final String fixedSourceId(String sourceId) {
        return dsoIdConverter.fixedSourceId(sourceId);
    }
    final String fixedTargetId(String targetId) {
        return dsoIdConverter.fixedTargetId(targetId);
    }

    final DataSourceElement findTargetElementWithSameId(SourceProxy sourceProxy) {
        return dsoIdConverter.findTargetElementWithSameId(sourceProxy);
    }
    final DataSourceElement getTargetElementWithFixedTargetId(String targetId) {
        return dsoIdConverter.getTargetElementWithFixedTargetId(targetId);
    }

    ////////
    // Source register
    ////////
    private final class CaptureIdVisitor extends QuerySpecIdCollector {

        /**
         * The query currently being visited, so that the id callbacks can attribute each captured
         * id to it. It is null outside captureSourceQuery.
         */
        private QuerySpec currentSourceQS = null;

        { // CaptureIdVisitor
            // Constructing the visitor performs the whole capture. Every source query is visited
            // in iteration order inside one trace scope, so sourceQSs must already be set when it
            // is instantiated.
            Scope.Scoper scope = TraceLog.L.scope("ChangeSourceEngine.CaptureIdVisitor.captureSourceQueries");
            try {
                for (QuerySpec sourceQS : getSourceQuerySpecs()) {
                    captureSourceQuery(sourceQS);
                }
            } finally {
                scope.close();
            }
        }

        private void captureSourceQuery(QuerySpec sourceQS) {
            // A null query in sourceQSs stops the capture here with an exception instead of being
            // skipped.
            currentSourceQS = Objects.nonNullOrThrow(sourceQS);
            Scope.Scoper scope = TraceLog.L.arg("QsDpId", sourceQS.getDataProviderId()).arg("QsName", sourceQS.getName()).scope("ChangeSourceEngine.CaptureIdVisitor.captureSourceQuery");
            try {
                visitDescendants(sourceQS);
            } finally {
                scope.close();
            }
            // Cleared after each query so that a callback arriving outside a visit cannot be
            // attributed to a stale query.
            currentSourceQS = null;
        }

        private void onCapture(EObject queryObject, String sourceId, String sourceNameOrNull) {
            // Null or empty ids reported by the collector are dropped, so no proxy is ever keyed
            // by an empty id.
            if ((sourceId != null) && (sourceId.length() != 0)) {
                captureDSOIdInSourceQS(currentSourceQS, queryObject, sourceId, sourceNameOrNull);
            }
        }

        // overrides
        protected void collectEObjectId(EObject queryObject, String id) {
            // Callbacks that carry only an id pass a null name. findOrAddSource then logs a
            // warning if a source element exists for that id.
            onCapture(queryObject, id, null);
        }
        protected void collectEObjectIdName(EObject queryObject, String id, String name) {
            onCapture(queryObject, id, name);
        }
    }

    /**
     * Passed in by the factory and read by DSOIdConverter to obtain the source data-source type.
     */
    private final ChangeSourceMode mode;
    private final DataSource sourceDSOrNull;
    /**
     * Iterated twice, once during capture and once during dictionary complement, so it must yield
     * the same queries on each pass.
     */
    private final Iterable<QuerySpec> sourceQSs;
    private final DataSource targetDS;

    /**
     * Applied to every dictionary expression. A result that differs from the expression's own DSO
     * id marks the expression as legacy, and it is then skipped.
     */
    private final Function<DPExpression, String> dpExprDSOIdPatcher;

    /**
     * Null when there is no source data source. Path, display and ordering helpers then receive a
     * null map.
     */
    private final PathMap sourcePathMapOrNull;
    private final PathMap targetPathMap;

    /**
     * A TreeMap, so proxies are iterated in id string order. This order drives the query
     * complement, the checks and the mapping loop.
     */
    private final Map<String, SourceProxy> sourceProxies = new TreeMap<>();

    /**
     * Keys the proxy by its id. A second proxy with the same id replaces the first one.
     */
    final void registerSource(SourceProxy sourceProxy) {
        sourceProxies.put(sourceProxy.getId(), sourceProxy);
    }

    // ctor
    private SourceRegister(ChangeSourceMode mode,
                        DataSource sourceDSOrNull,
                        Iterable<QuerySpec> sourceQSs,
                        Dictionary dictionary,
                        Function<DPExpression, String> dpExprDSOIdPatcher,
                        DataSource targetDS) {
        { // SourceRegister
            // The field assignments come first because DSOIdConverter and CaptureIdVisitor read
            // them through the getters during their own construction.
            this.mode = mode;
            this.sourceDSOrNull = sourceDSOrNull;
            this.sourceQSs = sourceQSs;
            // A null target data source is rejected at once, whereas a null source data source is
            // allowed throughout.
            this.targetDS = Objects.nonNullOrThrow(targetDS);

            this.dpExprDSOIdPatcher = dpExprDSOIdPatcher;

            // Created before the capture so that id conversion is ready for any lookup that
            // happens while proxies are being made.
            this.dsoIdConverter = new DSOIdConverter();

            // Path maps are built once up front and then shared by the path helpers, the display
            // helpers and the data-source order comparator.
            this.sourcePathMapOrNull = (sourceDSOrNull != null) ? new PathMap(sourceDSOrNull) : null;
            this.targetPathMap = new PathMap(targetDS);

            { // WARNING : Order is critical !
                // 1. Capture all ids and name from source queries
                // 2. Complement information got from source queries
                // 3. Complement information got from dictionary
                new CaptureIdVisitor();
                // This pass iterates the registered proxies, so it only sees what the capture
                // created. The next step looks proxies up by id and only logs dictionary
                // expressions whose id was never captured.
                complementSourceProxyWithQuerySpecs();
                complementSourceProxyWithDictionary(dictionary);
                
                // Runs last so that its warnings reflect both complement passes. It only logs and
                // never rejects a proxy.
                checkSourceProxies();
            }
        }
    }

    /**
     * Combines the caller's suggestion with Removal through orElse, then asks one DSOMapping to
     * find and update a target for every proxy in id order.
     */
    private DSOMapping suggestedDSOMapping(MappingStrategy suggestion) {
        MappingStrategy ms = suggestion.orElse(MappingStrategy.Removal);
        DSOMapping dsoMapping = DSOMapping.make(this);
        for (SourceProxy sourceProxy : getSourceProxies()) {
            // If findAndUpdateTarget returns null for any proxy, the whole suggestion fails with
            // an exception.
            Objects.nonNullOrThrow(dsoMapping.findAndUpdateTarget(sourceProxy, ms));
        }
        return dsoMapping;
    }

    ////////
    // Static factory methods.
    ////////
    static DSOMapping suggestedDSOMapping(ChangeSourceMode mode,
                                  DataSource sourceDSOrNull,
                                  Iterable<QuerySpec> sourceQSs,
                                  Dictionary dictionary,
                                  Function<DPExpression, String> dpExprDSOIdPatcher,
                                  DataSource targetDS,
                                  MappingStrategy suggestion) {
        // Construction already does all of the capture, complement and check work, so building the
        // mapping is the only step left afterwards.
        SourceRegister register =
            new SourceRegister(mode,
                               sourceDSOrNull,
                               sourceQSs,
                               dictionary,
                               dpExprDSOIdPatcher,
                               targetDS);

        return register.suggestedDSOMapping(suggestion);
    }

    ////////
    // Getter
    ////////
    final ChangeSourceMode getChangeSourceMode() { return this.mode; }
    /**
     * Null when the change source runs without a source data source. The helpers below then return
     * null or skip lookups.
     */
    final DataSource getSourceDataSourceOrNull() { return this.sourceDSOrNull; }
    final DataSource getTargetDataSource() { return this.targetDS; }
    final Iterable<QuerySpec> getSourceQuerySpecs() { return this.sourceQSs; }

    private final Iterable<SourceProxy> getSourceProxies() { return this.sourceProxies.values(); }

    /**
     * Exact lookup by the captured id string. Returns null when the id was never captured.
     */
    private SourceProxy findSourceProxy(String sourceId) {
        return this.sourceProxies.get(sourceId);
    }

    /**
     * Returns null when there is no source data source or when it has no element for the id.
     */
    private DataSourceElement findSourceElement(String sourceQSDSOId) {
        DataSourceElement sourceElementOrNull =
            getSourceDataSourceOrNull() != null
                ? DataSourceHelpers.findDataSourceElement(getSourceDataSourceOrNull(), sourceQSDSOId)
                : null;
        // An element found for the id whose own identifier differs from the query's id is logged
        // as an error and reported through ChangeSourceException.failwith.
        if ( (sourceElementOrNull != null) && !sourceQSDSOId.equals(sourceElementOrNull.getIdentifier()) ) {
            String message =
                String.format("DSO id %s (legacy?) from source QS is inconsistent with source DS element id of %s",
                                      DataSourceHelpers.getDisplayId(sourceQSDSOId),
                                      getDisplaySource(sourceElementOrNull));
            TraceLog.Error("ChangeSourceEngine.findOrAddSourceProxy: %s", message);
            ChangeSourceException.failwith("SourceRegister.findOrAddSourceProxy: %s", message);
        }
        return sourceElementOrNull;
    }

    /**
     * The consistency check in findSourceElement runs before the cache lookup, so it is applied on
     * every capture, including repeated ids.
     */
    private SourceProxy findOrAddSource(String sourceQSDSOId, String sourceQSDSONameOrNull) {
        DataSourceElement sourceElementOrNull = findSourceElement(sourceQSDSOId);

        SourceProxy foundSourceProxyOrNull = findSourceProxy(sourceQSDSOId);
        // Once an id has a proxy, later captures reuse it and the name passed with the later
        // capture is ignored.
        if (foundSourceProxyOrNull != null) { return foundSourceProxyOrNull; }

        // Any mismatch drops the query's name. A null query name never equals the element name, so
        // it also logs this warning whenever a source element exists.
        if ( (sourceElementOrNull != null)
            && !DataSourceHelpers.getName(sourceElementOrNull).equals(sourceQSDSONameOrNull) ) {
            TraceLog.Warning("ChangeSourceEngine.addSource: ignored DSO name %s from source QS, using source DS element name of %s",
                                 DataSourceHelpers.getDisplayName(sourceQSDSONameOrNull),
                                 getDisplaySource(sourceElementOrNull));
            sourceQSDSONameOrNull = null;
        }
        return SourceProxy.make(this, sourceElementOrNull, sourceQSDSOId, sourceQSDSONameOrNull);
    }

    /**
     * Records that queryObject inside sourceQS refers to a source DSO, creating the proxy on first
     * sight.
     */
    final void captureDSOIdInSourceQS(QuerySpec sourceQS, EObject queryObject, String sourceId, String sourceNameOrNull) {
        // For set comparison conditions, the id supplied by the visitor is replaced by the
        // business-set alias identifier, so the proxy is keyed by the set.
        if (queryObject instanceof SetComparisonCondition) {
            SetComparisonCondition set = (SetComparisonCondition)queryObject;
            sourceId = set.getBusinessSetAliasIdentifier();
        }

        SourceProxy sourceProxy = this.findOrAddSource(sourceId,  sourceNameOrNull);
        sourceProxy.addSourceQueryObject(sourceQS, queryObject);
    }

    ////////
    // Target element choice extras
    ////////

    private DataSourceElement findTargetElementWithSameTechnicalName(SourceProxy sourceProxy) {
        // Returns null when the proxy has no technical name or the target data source does not
        // support technical names.
        String sourceTechnicalNameOrNull = sourceProxy.getTechnicalNameOrNull();
        if ( (sourceTechnicalNameOrNull != null) && DataSourceHelpers.isTechnicalNameSupported(getTargetDataSource()) ) {
            Iterable<? extends DataSourceElement> targetElements = getTargetBusinessLayerItems();
            // Scans only the cached supported business-layer items, so prompts never match. The
            // first element in list order whose technical name matches is returned.
            for (DataSourceElement targetElement : targetElements) {
                String targetTechnicalNameOrNull = DataSourceHelpers.getTechnicalNameOrNull(targetElement);
                if (SourceProxy.SourceTargetMatch.of(sourceTechnicalNameOrNull, targetTechnicalNameOrNull).isEqual()) {
                    return targetElement;
                }
            }
            return null;
        }
        return null;
    }

    private DataSourceElement findTargetElementWithSamePath(SourceProxy sourceProxy) {
        // Matches by path through the target path map, comparing the proxy's path with target
        // element paths.
        return targetPathMap.getItemOrNull(sourceProxy.getPathOrNull());
    }

    ////////
    // API suggestion computations
    ////////

    static final class Computation {

        /**
         * Holds only the strategy constants and the selection and closeName builders. It is never
         * instantiated.
         */
        private Computation() {} // Static class

        /**
         * Finds nothing and keeps the base removeIfNotFound behaviour, unlike Removal below.
         */
        static final MappingStrategy.SuggestionStrategy.Computation Null =
            new MappingStrategy.SuggestionStrategy.Computation.AbstractOneTargetFinder() {

                // overrides
                protected DataSourceElement findTargetElement(SourceProxy sourceProxy) {
                    // Do nothing
                    return null;
                }
            };

        /**
         * Also finds nothing, but answers true to removeIfNotFound for every proxy.
         */
        static final MappingStrategy.SuggestionStrategy.Computation Removal =
            new MappingStrategy.SuggestionStrategy.Computation.AbstractOneTargetFinder() {

                // overrides
                protected boolean removeIfNotFound(SourceProxy sourceProxy) {
                    return true;
                }

                // overrides
                protected DataSourceElement findTargetElement(SourceProxy sourceProxy) {
                    // Do nothing
                    return null;
                }
            };

        /**
         * Targets the element with the given id for every proxy, fixing the id against the target
         * header first.
         */
        static MappingStrategy.SuggestionStrategy.Computation selection(final String targetId) {
            return new MappingStrategy.SuggestionStrategy.Computation.AbstractOneTargetFinder() {

                // overrides
                protected DataSourceElement findTargetElement(SourceProxy sourceProxy) {
                    return sourceProxy.register().getTargetElementWithFixedTargetId(targetId);
                }

                // Appends the chosen id to the strategy's display text. For example, "S" with
                // target id "T1" gives "S(T1)".
                public String pretty(String prettySuggestionStrategy) {
                    return String.format("%s(%s)", prettySuggestionStrategy, targetId);
                }
            };
        }

        /**
         * Delegates to id conversion from the source data-source type into the target header's id
         * form.
         */
        static final MappingStrategy.SuggestionStrategy.Computation SameId =
            new MappingStrategy.SuggestionStrategy.Computation.AbstractOneTargetFinder() {

                // overrides
                protected DataSourceElement findTargetElement(SourceProxy sourceProxy) {
                    return sourceProxy.register().findTargetElementWithSameId(sourceProxy);
                }
            };

        /**
         * Delegates to the technical-name scan over supported target business-layer items.
         */
        static final MappingStrategy.SuggestionStrategy.Computation SameTechnicalName =
            new MappingStrategy.SuggestionStrategy.Computation.AbstractOneTargetFinder() {

                // overrides
                protected DataSourceElement findTargetElement(SourceProxy sourceProxy) {
                    return sourceProxy.register().findTargetElementWithSameTechnicalName(sourceProxy);
                }
            };

        /**
         * Delegates to the lookup through the target path map.
         */
        static final MappingStrategy.SuggestionStrategy.Computation SamePath =
            new MappingStrategy.SuggestionStrategy.Computation.AbstractOneTargetFinder() {

                // overrides
                protected DataSourceElement findTargetElement(SourceProxy sourceProxy) {
                    return sourceProxy.register().findTargetElementWithSamePath(sourceProxy);
                }
            };

        /**
         * Returns candidate lists rather than a single element. A proxy with a null name yields an
         * empty list.
         */
        private static MappingStrategy.SuggestionStrategy.Computation closeName(final double maxDistanceRate) {
            return new MappingStrategy.SuggestionStrategy.Computation.AbstractManyTargetsFinder() {

                // overrides
                protected Iterable<? extends DataSourceElement> findTargetElements(SourceProxy sourceProxy) {
                    // Note : No need to cache : the target elements are already cached by element type
                    return sourceProxy.register().findTargetElementsWithCloseName(sourceProxy.getNameOrNull(), maxDistanceRate);
                }
            };
        }

        /**
         * SameName and CloseName differ only in the maxDistanceRate passed, 0 and 1 respectively.
         */
        static final MappingStrategy.SuggestionStrategy.Computation SameName = closeName(0);
        static final MappingStrategy.SuggestionStrategy.Computation CloseName = closeName(1);
    }

    /**
     * Copies the list into a new ArrayList before wrapping it, so later changes to the argument do
     * not show through the cached view.
     */
    private static final <T> List<T> unmodifiableCopy(List<T> list) {
        List<T> copy = new ArrayList<T>(list);
        return java.util.Collections.unmodifiableList(copy);
    }
    /**
     * Same as the List version, but drains any Iterable into a new list, for example the result of
     * Iterables.filter.
     */
    private static final <T> List<T> unmodifiableCopy(Iterable<T> iterable) { // Iterable-templated version.
        List<T> copy = new ArrayList<T>();
        for (T t : iterable) {
            copy.add(t);
        }
        return java.util.Collections.unmodifiableList(copy);
    }

    /**
     * Null until the first call, then held for the register's lifetime and never cleared.
     */
    private List<BusinessLayerItem> cacheTargetBusinessLayerItems = null;

    /**
     * Keeps only the flat business-layer items for which ExtendedObjectType.isSupported is true,
     * in the order the data source returns them.
     */
    private List<BusinessLayerItem> getTargetBusinessLayerItems() {
        if (cacheTargetBusinessLayerItems == null) {
            // Note : We need only Business items
            List<BusinessLayerItem> fullBusinessLayerItemList = getTargetDataSource().getBusinessLayerItemFlatList();

            // Filter : We need only Business items we "understand" (such as Dimension, etc.)
            List<BusinessLayerItem> businessLayerItems = new ArrayList<BusinessLayerItem>();
            for (BusinessLayerItem businessLayerItem : fullBusinessLayerItemList) {
                if (SourceProxy.ExtendedObjectType.isSupported(businessLayerItem)) {
                    businessLayerItems.add(businessLayerItem);
                }
            }

            // The filtered list is copied and wrapped, so callers cannot change the cache.
            cacheTargetBusinessLayerItems = unmodifiableCopy(businessLayerItems);
        }
        return cacheTargetBusinessLayerItems;
    }

    private List<Prompt> cacheTargetPrompts = null;

    /**
     * Lazily caches an unmodifiable copy of the target prompts on first use.
     */
    private List<Prompt> getTargetPrompts() {
        if (cacheTargetPrompts == null) {
            cacheTargetPrompts = unmodifiableCopy(getTargetDataSource().getPrompts());
        }
        return cacheTargetPrompts;
    }

    private List<DataSourceElement> cacheTargetElements = null;

    /**
     * Concatenates the supported business items and then the prompts. The typed lists below are
     * filtered from this list, so they inherit its order.
     */
    private List<DataSourceElement> getTargetElements() {
        if (cacheTargetElements == null) {
            List<DataSourceElement> list = new ArrayList<DataSourceElement>();
            // Warning : Do NOT change the order of addition
            list.addAll(getTargetBusinessLayerItems());
            list.addAll(getTargetPrompts());
            cacheTargetElements = Collections.unmodifiableList(list);
        }
        return cacheTargetElements;
    }

    private Map<Class<? extends DataSourceElement>, List<? extends DataSourceElement>> cacheTargetTypedElements =
        new HashMap<Class<? extends DataSourceElement>, List<? extends DataSourceElement>>();

    /**
     * A null type means no filtering, and the full combined list is returned.
     */
    private List<? extends DataSourceElement> getTargetElements(Class<? extends DataSourceElement> objectTypeOrNull) {
        if (objectTypeOrNull == null) { return getTargetElements(); }

        // Each requested class is filtered once with Iterables.filter and cached in the map. Later
        // calls for the same class reuse that list.
        List<? extends DataSourceElement> list = cacheTargetTypedElements.get(objectTypeOrNull);
        if (list == null) {
            list = unmodifiableCopy(Iterables.filter(objectTypeOrNull, getTargetElements()));
            cacheTargetTypedElements.put(objectTypeOrNull, list);
        }
        return list;
    }

    /**
     * Narrows candidates by type first, when a type is given, and passes the resulting list to the
     * closest-name search.
     */
    private Iterable<? extends DataSourceElement> closestTargetElementsByName(String expectedName,
                                                                              double maxDistanceRate,
                                                                              Class<? extends DataSourceElement> expectedObjectTypeOrNull) {
        // Filter by type first, then search the closest names in the (smaller) filtered set
        return 
            DataSourceHelpers.ClosestTargetDataSourceElementsByName.find(expectedName, maxDistanceRate, getTargetElements(expectedObjectTypeOrNull));
    }

    /**
     * Passes a null type, so the search covers every supported business item and prompt.
     */
    private Iterable<? extends DataSourceElement> closestTargetElementsByName(String expectedName, double maxDistanceRate) {
        return closestTargetElementsByName(expectedName, maxDistanceRate, null);
    }

    /**
     * A null source name returns an empty list without searching.
     */
    private Iterable<? extends DataSourceElement> findTargetElementsWithCloseName(String sourceNameOrNull, double maxDistanceRate) {
        if (sourceNameOrNull == null) { return Collections.emptyList(); }

        return closestTargetElementsByName(sourceNameOrNull, maxDistanceRate);
    }

    ////////
    // Path helpers
    ////////

    public final String getSourceParentPathOrNull(DataSourceElement sourceElementOrNull) {
        // When there is no source data source the map passed is null.
        return DataSourceHelpers.getParentPathOrNull(this.sourcePathMapOrNull, sourceElementOrNull);
    }
    public final String getSourcePathOrNull(DataSourceElement sourceElementOrNull) {
        return DataSourceHelpers.getPathOrNull(this.sourcePathMapOrNull, sourceElementOrNull);
    }

    /**
     * The target path helpers always use the non-null target path map.
     */
    public final String getTargetParentPathOrNull(DataSourceElement targetElementOrNull) {
        return DataSourceHelpers.getParentPathOrNull(this.targetPathMap, targetElementOrNull);
    }
    public final String getTargetPathOrNull(DataSourceElement targetElementOrNull) {
        return DataSourceHelpers.getPathOrNull(this.targetPathMap, targetElementOrNull);
    }

    ////////
    // Pretty helpers
    ////////

    public final String getDisplaySource(DataSourceElement sourceElement) {
        // Formats a source element for log messages, using the source path map, which may be null.
        return DataSourceHelpers.getDisplay(sourceElement, sourcePathMapOrNull);
    }
    public final String getDisplayTarget(DataSourceElement targetElement) {
        return DataSourceHelpers.getDisplay(targetElement, targetPathMap);
    }

    ////////
    // Properties helpers
    ////////

    // Coding rule : Private/internal helpers are scoped (such as "Get.", "By.", etc.)
    // in order to avoid name clashes
    private static interface Get {
        /**
         * Null when the proxy has no source element. The data-source order comparator switches on
         * this value.
         */
        static final Function<SourceProxy, DataSourceElement> sourceOptElement =
            new Function<SourceProxy, DataSourceElement>() {

                public DataSourceElement apply(SourceProxy x) {
                    return x.getElementOrNull();
                }
            };
        static final Function<SourceProxy, String> sourceId =
            new Function<SourceProxy, String>() {

                public String apply(SourceProxy x) {
                    // A proxy without an id throws here, so sorting never silently places such
                    // proxies.
                    return Objects.nonNullOrThrow(x.getId(), "SourceProxy's id is null");
                }
            };
        static final Function<SourceProxy, SourceProxy.ExtendedObjectType> sourceOptObjectType =
            new Function<SourceProxy, SourceProxy.ExtendedObjectType>() {

                public SourceProxy.ExtendedObjectType apply(SourceProxy x) {
                    return x.getObjectTypeOrNull();
                }
            };
        /**
         * Maps Prompt to 1 and every other type to 0, so comparing by category places, for
         * example, a dimension (0) before a prompt (1). The values must stay fixed to keep that
         * order.
         */
        static final Function<SourceProxy.ExtendedObjectType, Integer> objectTypeCategory =
            new Function<SourceProxy.ExtendedObjectType, Integer>() {

                public Integer apply(SourceProxy.ExtendedObjectType x) {
                    return (x == SourceProxy.ExtendedObjectType.Prompt) ? 1 : 0; // Warning : Returned values must remain constant
                }
            };

        static final Function<DataSourceElement, BusinessLayerItem> elementOptItem =
            new Function<DataSourceElement, BusinessLayerItem>() {

                public BusinessLayerItem apply(DataSourceElement x) {
                    // Yields null for elements that are not business-layer items, such as prompts,
                    // which selects the second comparator in byDataSourceOrder.
                    return Objects.castOrNull(BusinessLayerItem.class, x);
                }
            };

        static final Function<SourceProxy, String> sourceOptName =
            new Function<SourceProxy, String>() {

                public String apply(SourceProxy x) {
                    return x.getNameOrNull();
                }
            };
        /**
         * An element without a name throws while sorting rather than comparing as null.
         */
        static final Function<DataSourceElement, String> elementName =
            new Function<DataSourceElement, String>() {

                public String apply(DataSourceElement x) {
                    return Objects.nonNullOrThrow(x.getName(), "DataSourceElement's name is null");
                }
            };
        static final Function<DataSourceElement, String> elementId =
            new Function<DataSourceElement, String>() {

                public String apply(DataSourceElement x) {
                    return Objects.nonNullOrThrow(x.getIdentifier(), "DataSourceElement's id is null");
                }
            };
    }

    // Coding rule : Private/internal helpers are scoped (such as "Get.", "By.", etc.)
    // in order to avoid name clashes
    private static interface By {

        /**
         * Comparators built from the Get functions above. The by-name comparator delegates to the
         * elementName getter, which throws on a null name.
         */
        static final Comparator<DataSourceElement> elementName =
            Comparators.comparing(Get.elementName);

        static final Comparator<SourceProxy.ExtendedObjectType> objectTypeCategory =
            Comparators.comparing(Get.objectTypeCategory);

        static final Comparator<SourceProxy> sourceId =
            Comparators.comparing(Get.sourceId);
    }

    /**
     * Without a source path map every pair compares as 0, so the ordering falls through to name
     * and then id.
     */
    private final Comparator<BusinessLayerItem> byItemDataSourceOrder = new Comparator<BusinessLayerItem>() {
        public int compare(BusinessLayerItem x1, BusinessLayerItem x2) {
            return (sourcePathMapOrNull == null)
                    ? 0
                    : sourcePathMapOrNull.getDataSourceOrder().compare(x1, x2);
        }
    };

    /**
     * Proxies with an element are ordered by that element: business items by source data-source
     * order, then name, then id, and other elements by name, then id. Proxies without an element
     * are ordered by object-type category, then name, then source id.
     */
    private final Comparator<SourceProxy> byDataSourceOrder = ComparatorsExtras.comparingNullableOr(
        Get.sourceOptElement,
        ComparatorsExtras.comparingNullableOr(
            Get.elementOptItem,
                Comparators.thenComparing(byItemDataSourceOrder, Comparators.thenComparing(By.elementName, Get.elementId)),
                Comparators.thenComparing(By.elementName, Get.elementId)),
        ComparatorsExtras.comparingNullableOrAndThen(
            Get.sourceOptObjectType,
            By.objectTypeCategory,
            ComparatorsExtras.comparingNullableOrAndThen(
                Get.sourceOptName,
                By.sourceId)));

    /**
     * Exposed so callers can sort proxies in source data-source order instead of the register's id
     * order.
     */
    final Comparator<? super SourceProxy> getComparator() { return byDataSourceOrder; }

    ////////
    // Private stuff
    ////////
    private void complementSourceProxyWithQuerySpecs() {
        // Runs after the capture over all registered proxies, so each one has collected every
        // query object that refers to it.
        Scope.Scoper scope = TraceLog.L.scope("ChangeSourceEngine.SourceRegister.complementSourceProxyWithQuerySpecs.loop");
        try {
            for (SourceProxy sourceProxy : getSourceProxies()) {
                complementSourceProxyWithQuerySpecs(sourceProxy);
            }
        } finally {
            scope.close();
        }
    }

    private void complementSourceProxyWithQuerySpecs(SourceProxy sourceProxy) {
        sourceProxy.complementWithQuerySpecs();
    }

    private void complementSourceProxyWithDictionary(Dictionary dictionary) {
        Scope.Scoper scope = TraceLog.L.scope("ChangeSourceEngine.SourceRegister.complementSourceProxyWithDictionary.loop");
        try {
            // This is the second pass over sourceQSs. Its first pass was the capture.
            for (QuerySpec sourceQS : this.sourceQSs) {
                complementSourceProxyWithDictionary(dictionary, sourceQS);
            }
        } finally {
            scope.close();
        }
    }

    private void complementSourceProxyWithDictionary(Dictionary dictionary, QuerySpec sourceQS) {
        Scope.Scoper scope = TraceLog.L.arg("QsDpId", sourceQS.getDataProviderId()).arg("QsName", sourceQS.getName()).scope("ChangeSourceEngine.SourceRegister.complementSourceProxyWithDictionary.sourceQS");
        try {
            // Queries without a data-provider id have no dictionary expressions to look up, so
            // they are logged and skipped.
            String sourceDPIdOrNull = sourceQS.getDataProviderId();
            if (sourceDPIdOrNull == null) {
                TraceLog.Warning("ChangeSourceEngine.SourceRegister.complementSourceProxyWithDictionary null sourceDPId for test only");
            } else {
                // Fetches the data-provider expressions for this query's provider id. Each one is
                // then processed together with its attributes or levels.
                Iterable<DPExpression> dpExpressions = DictionaryHelper.getDPExpressions(dictionary, sourceDPIdOrNull);
                complementSourceProxyWithDictionaryRec(dpExpressions);
            }
        } finally {
            scope.close();
        }
    }

    /**
     * Walks the top-level expressions of one data provider in order.
     */
    private void complementSourceProxyWithDictionaryRec(Iterable<DPExpression> dpExpressions) {
        for (DPExpression dpExpression : dpExpressions) {
            complementSourceProxyWithDictionaryRec(dpExpression);
        }
    }

    private void complementSourceProxyWithDictionary(DPExpression dpExpression) {

        // Expressions without a DSO id cannot be matched to a proxy and are logged and skipped.
        String sourceDpExprDSOIdOrNull = dpExpression.getDataSourceObjectID();
        if (sourceDpExprDSOIdOrNull == null) {
            TraceLog.Warning("ChangeSourceEngine.SourceRegister.complementSourceProxyWithDictionary skipping DpExpr with missing DSOId, DpExpr=%s", PrettyEObjects.pretty(dpExpression));
            return;
        }

        // 1. Patch the DSOId !
        // Expressions whose id gets patched (legacy ids) are skipped
        String patchedSourceDpExprDSOId = Objects.nonNullOrThrow(dpExprDSOIdPatcher.apply(dpExpression));
        
        // The patcher must return non-null. If it maps an id to a different string, the expression
        // is logged as legacy and skipped, and only an unchanged id reaches the proxy lookup.
        boolean isPatched = !patchedSourceDpExprDSOId.equals(sourceDpExprDSOIdOrNull);
        if (isPatched) {
            TraceLog.Warning("ChangeSourceEngine.SourceRegister.complementSourceProxyWithDictionary skipping DpExpr with legacy DSOId=%s, DpExpr=%s",
                DataSourceHelpers.getDisplayId(sourceDpExprDSOIdOrNull),
                PrettyEObjects.pretty(dpExpression));
            return;
        }

        // 2. Find the source proxy !
        // Because of the over-fetch the source proxy may be missing
        SourceProxy sourceProxyOrNull = findSourceProxy(sourceDpExprDSOIdOrNull);
        // A missing proxy only produces a warning, so dictionary entries never create new proxies.
        if (sourceProxyOrNull == null) {
            // Nothing to complement
            TraceLog.Warning("ChangeSourceEngine.SourceRegister.complementSourceProxyWithDictionary cannot find source from DpExpr's DSOId=%s%n(maybe because of over-fetch), DpExpr=%s",
                                 DataSourceHelpers.getDisplayId(sourceDpExprDSOIdOrNull),
                                 PrettyEObjects.pretty(dpExpression));
            return;
        }

        // 3. Perform complement
        sourceProxyOrNull.complementWithDictionary(dpExpression);
    }

    /**
     * Complements the expression itself first. Then castOrNull yields the dimension or hierarchy
     * view, or null for other kinds, which the overloads below ignore.
     */
    private void complementSourceProxyWithDictionaryRec(DPExpression dpExpression) {
        complementSourceProxyWithDictionary(dpExpression);
        complementSourceProxyWithDictionaryRec((DimensionExpression)Objects.castOrNull(DimensionExpression.class, dpExpression));
        complementSourceProxyWithDictionaryRec((HierarchyExpression)Objects.castOrNull(HierarchyExpression.class, dpExpression));
    }

    /**
     * Attributes are complemented without recursion, so only one level below the dimension is
     * visited.
     */
    private void complementSourceProxyWithDictionaryRec(DimensionExpression dimensionExpression) {
        if (dimensionExpression != null) {
            for (AttributeExpression atttributeExpression : dimensionExpression.getAttributes()) {
                complementSourceProxyWithDictionary(atttributeExpression);
            }
        }
    }

    /**
     * Levels are also complemented without further recursion into their own children.
     */
    private void complementSourceProxyWithDictionaryRec(HierarchyExpression hierarchyExpression) {
        if (hierarchyExpression != null) {
            for (LevelExpression levelExpression : hierarchyExpression.getLevels()) {
                complementSourceProxyWithDictionary(levelExpression);
            }
        }
    }

    /**
     * Iterates every proxy in id order and logs incomplete ones without removing any.
     */
    private void checkSourceProxies() {
        Scope.Scoper scope = TraceLog.L.scope("ChangeSourceEngine.SourceRegister.checkSourceProxy.loop");
        try {
            for (SourceProxy sourceProxy : getSourceProxies()) {
                checkSourceProxy(sourceProxy);
            }
        } finally {
            scope.close();
        }
    }

    private void checkSourceProxy(SourceProxy sourceProxy) {
        // Only proxies for which isMissingSource is true are checked. The others return
        // immediately.
        if (!sourceProxy.isMissingSource()) { return; }

        if (sourceProxy.getNameOrNull() == null) {
            TraceLog.Warning("ChangeSourceEngine.SourceRegister.checkSourceProxy SourceProxy with missing name:%n%s", sourceProxy);
        }
        if (sourceProxy.getObjectTypeOrNull() == null) {
            TraceLog.Warning("ChangeSourceEngine.SourceRegister.checkSourceProxy SourceProxy with missing ObjectType:%n%s", sourceProxy);
        }
        // Filters are exempt from the data-type warning, while every other missing-source proxy
        // without a data type is logged.
        if ( (sourceProxy.getObjectTypeOrNull() != SourceProxy.ExtendedObjectType.Filter)
            && (sourceProxy.getDataTypeOrNull() == null) ) {
            TraceLog.Warning("ChangeSourceEngine.SourceRegister.checkSourceProxy SourceProxy with missing DataType:%n%s", sourceProxy);
        }
    }
}
