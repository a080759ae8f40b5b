package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceProcessor;
import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.toolbox.services.IChangeSourceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSourceIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Implementation of the {@link IChangeSourceService} service
 *
 * @note This service uses the ChangeSourceProcessor to change the data source
 *       bound to a {@link IDocumentInstance Document Instance}.
 * @note After the change source processor is closed, the document format and
 *       workspace status are synchronized and incoherent input forms are
 *       cleaned.
 */
public class ChangeSourceServiceImpl implements IChangeSourceService {

    /**
     * Shared by all instances; used only for the INFO message written after a source change has
     * been applied.
     */
    private static final ILogger LOGGER;
    static {
        LOGGER = LoggerFactory.getLogger(ChangeSourceServiceImpl.class);
    }

    /**
     * Gives the list of data providers (given ids) available in the given
     * document instance
     *
     * @param ctx
     * @param doc
     * @param dpIds
     * @return the list data provider
     */
    private static List<DataProvider> getDataProvidersByIds(final IContext ctx, final IDocumentInstance doc,
            final Iterable<String> dpIds) {
        // DocContextComputation<ARG, RESULT> deals with the context and
        // document for this simple computation.
        return new DocContextComputation<Void, List<DataProvider>>(ctx, doc) {

            // Indexes every data provider of the document by its id. A TreeMap rejects a null id
            // with a NullPointerException, and when two providers share an id the one seen last
            // wins.
            private Map<String, DataProvider> idsDPsMap() {

                final List<DataProvider> allDPs = getDataProviders();
                final Map<String, DataProvider> map = new TreeMap<>();
                for (DataProvider dp : allDPs)
                    map.put(dp.getID(), dp);
                return Collections.unmodifiableMap(map);
            }

            @Override
            public List<DataProvider> compute(final Void useless) {

                // The index is rebuilt on each call, so it reflects the data providers present at
                // that moment.
                final Map<String, DataProvider> idsDPsMap = idsDPsMap();
                final List<DataProvider> dps = new ArrayList<>();
                // The result follows the order of dpIds and repeats a provider if its id is given
                // twice; empty dpIds give an empty list.
                for (String dpId : dpIds) {
                    // An id with no matching data provider gives null from the lookup; it goes
                    // through nonNullOrThrow so that no null enters the returned list.
                    final DataProvider dp = Objects.nonNullOrThrow(idsDPsMap.get(dpId));
                    dps.add(dp);
                }
                return dps;
            }
        }.compute(null);

    }

    /**
     * Gives the set of ambiguous source DSO bound to some DataSourceUpdate
     * objects.
     *
     * @note - DataSourceUpdate is one of the ChangeSourceProcessor sub-objects
     *       which represente a mapping between a source and a target DSO
     * @note - Ambiguous DSO are those for which the target update reports an
     *       ambiguous mapping
     * @param changeSource
     * @return the ids of the ambiguous source DSOs
     */
    private static Set<String> ambiguousSourceDSOIds(final ChangeSourceProcessor changeSource) {

        // Sorted set of source ids; the returned view cannot be modified by callers.
        final Set<String> set = new TreeSet<>();
        for (SourceProxy sourceProxy : changeSource.getSourceProxies()) {
            if (sourceProxy.getTargetUpdate().isAmbiguous())
                // underlying DataSourceUpdate is ambiguous: suggested mapping
                // for this source DSO is ambiguous
                set.add(sourceProxy.getId());
        }
        return Collections.unmodifiableSet(set);
    }

    /**
     * Gives for each source DSO ids the bound target DSO ids, as returned from
     * the suggestion made by the ChangeSourceProcessor change source processus
     *
     * @param changeSource
     * @return the suggested target DSO ids by source DSO ids
     */
    private static Map<String, IChangeSourceService.SuggestedTargetDSOId> suggestedTargetDSOIdsMap(final ChangeSourceProcessor changeSource) {

        // Computed once up front so that each mapping entry below only needs a lookup.
        final Set<String> ambiguousSourceDSOIds = ambiguousSourceDSOIds(changeSource);

        final Map<String, String> dsoIdsMap = changeSource.getMapping();
        // Keyed by source DSO id in sorted order; a null value is stored for a source with no
        // suggested target.
        final Map<String, IChangeSourceService.SuggestedTargetDSOId> map = new TreeMap<>();
        for (Map.Entry<String, String> entry : dsoIdsMap.entrySet()) {
            final String sourceDSOId = entry.getKey();
            final String targetDSOIdOrNull = entry.getValue();
            // The ambiguity flag is kept only for sources that actually got a target. Example:
            // mapping {A=X, B=null} with ambiguous ids {A, B} gives A -> (X, ambiguous) and B ->
            // null.
            final boolean isAmbiguous = targetDSOIdOrNull != null && ambiguousSourceDSOIds.contains(sourceDSOId);
            map.put(
                    sourceDSOId,
                    targetDSOIdOrNull != null ? IChangeSourceService.SuggestedTargetDSOId.of(targetDSOIdOrNull,
                            isAmbiguous) : null);
        }
        // Unlike the ambiguous id set, this map is returned modifiable.
        return map;
    }

    /**
     * Creates/encapsulates the suggested DSO mapping from the one returned by
     * the change source processor
     *
     * @param changeSource
     * @return the suggested DSO mapping
     */
    private static IChangeSourceService.SuggestedDSOMapping suggestedDSOMapping(final ChangeSourceProcessor changeSource) {

        return IChangeSourceService.SuggestedDSOMapping.of(suggestedTargetDSOIdsMap(changeSource));
    }

    /**
     * ChangeSourceService implementation constructor
     */
    public ChangeSourceServiceImpl() {
        super();
    }

    @Override
    public final IChangeSourceService.SuggestedDSOMapping getSuggestedDSOMapping(final IContext ctx,
            final IDocumentInstance doc, final Iterable<String> sourceDPIds, final DataSourceIdentifier targetDSIdentifer,
            final MappingStrategy suggestion) {

        // ChangeSourceProcessor processors requires source data providers
        // instances: use utility method to get the data providers given their
        // Ids.
        final List<DataProvider> sourceDPs = getDataProvidersByIds(ctx, doc, sourceDPIds);
        // Builds a change source processor only to read its suggested mapping; close() is not
        // called here, unlike in applyChangeSource.
        return new ChangeSourceStateLessComputation<Void, IChangeSourceService.SuggestedDSOMapping>(ctx, doc, sourceDPs,
                targetDSIdentifer, suggestion) {

            @Override
            protected IChangeSourceService.SuggestedDSOMapping doCompute(final Void useless) {

                return suggestedDSOMapping(changeSource());
            }
        }.compute(null);
    }

    @Override
    public final boolean applyChangeSource(final IContext ctx, final IDocumentInstance doc,
            final Iterable<String> sourceDPIds, final DataSourceIdentifier targetDSIdentifer,
            final MappingStrategy suggestion) {

        // ChangeSourceProcessor processors requires source data providers
        // instances: use utility method to get the data providers given their
        // Ids.
        final List<DataProvider> sourceDPs = getDataProvidersByIds(ctx, doc, sourceDPIds);
        return new ChangeSourceStateLessComputation<Void, Boolean>(ctx, doc, sourceDPs, targetDSIdentifer, suggestion) {

            // Order matters: the processor is closed first, and only after that are the document
            // format and workspace status synchronized and the input forms cleaned, as the class
            // note requires.
            private boolean applyChangeSource() {

                // close the change source processor
                changeSource().close();
                // Manage and call the base dependencies recalculation:
                applyFormat();
                synchronizeWorkspaceStatus();
                // clean incoherent input forms assigned to updated document:
                final IInputFormService inputFormService = Core.getService(IInputFormService.class);
                inputFormService.cleanInputForms(getContext(), getDocument());
                // The guard skips the log call when INFO is disabled.
                if (LOGGER.isEnabled(Level.INFO))
                    LOGGER.log(Level.INFO,
                            "applyChangeSource: document data source has been changed, document can be refreshed");
                // Always true when reached; a failure in any earlier step ends the call with an
                // exception instead.
                return true;
            }

            @Override
            protected Boolean doCompute(final Void useless) {

                return applyChangeSource();
            }
        }.compute(null);
    }

}
