package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.datasource.DataSourceIdentifier;

import java.util.Map;

/**
 * This {@link IRebeanService} provides specific methods related to datasource switching .
 * 
 */
public interface IChangeSourceService extends IRebeanService
{
    /**
     * Stores the identifiers of the target Data Source Objects (those to which the user wants to switch)
     * and the information retrieved from the target DSOs.
     */
    public final static class SuggestedTargetDSOId
    {
        /**
         * Identifier of the target Data Source Object (which belongs to the new Business Layer).
         * May be <code>null</code>.
         */
        public final String targetDSOId;
        /**
         * If <code>true</code>, the {@code targetDSOId} is highly likely to be inappropriate.
         * Typical scenario: several target DSO candidates are compatible with a source DSO.
         * (This scenario may occur when the document uses the main DSO, i.e. it blends data
         *  from all multiple DSOs that belong to the original Business Layer, see
         *  {@link DataSourceIdentifier#getMainDsoId()}.)
         * 
         * This is a heuristic result.
         */
        public final boolean suggestedTargetDSOIsAmbiguous;
        /**
         * The constructor is private, so instances come only from of(). Both fields are final, so
         * a value never changes once it is built.
         */
        private SuggestedTargetDSOId(final String targetDSOId, final boolean suggestedTargetDSOIsAmbiguous)
        {
            this.targetDSOId = targetDSOId;
            this.suggestedTargetDSOIsAmbiguous = suggestedTargetDSOIsAmbiguous;
        }
        
        @Override
        public String toString()
        {
            // A null targetDSOId prints as "null". For example, id "X" with ambiguity prints
            // "X:AMBIGUOUS", and id "X" without it prints just "X".
            return String.format(
                    "%s%s",
                    this.targetDSOId,
                    this.suggestedTargetDSOIsAmbiguous ? ":AMBIGUOUS" : "");
        }
        
        /**
         * No checks are made here, so a null id is stored as given.
         */
        public static SuggestedTargetDSOId of(
                final String targetDSOId, final boolean suggestedTargetDSOIsAmbiguous)
        {
            return new SuggestedTargetDSOId(targetDSOId, suggestedTargetDSOIsAmbiguous);
        }
    }

    /**
     * For each source Data Source Object of a document (see {@code dsoIds} parameter of
     * {@link IChangeSourceService#getSuggestedDSOMapping}), gives some information about the potential target
     * Data Source Object which was built into the other business layer.
     * 
     * @see IChangeSourceService#getSuggestedDSOMapping(IContext, IDocumentInstance, Iterable, DataSourceIdentifier, MappingStrategy)
     * @see IChangeSourceService#applyChangeSource(IContext, IDocumentInstance, Iterable, DataSourceIdentifier, MappingStrategy)
     */
    public final static class SuggestedDSOMapping
    {
        /**
         * Associates identifiers of source Data Source Objects to suggested identifiers
         * of target Data Source Objects.
         */
        public final Map<String, SuggestedTargetDSOId> suggestedTargetDSOIdsMap;

        /**
         * The map is stored by reference and not copied. final only pins the reference, so later
         * changes to the caller's map show through suggestedTargetDSOIdsMap.
         */
        private SuggestedDSOMapping(final Map<String, SuggestedTargetDSOId> suggestedTargetDSOIdsMap)
        {
            this.suggestedTargetDSOIdsMap = suggestedTargetDSOIdsMap;
        }
        
        @Override
        public String toString()
        {
            // %n is the platform line separator, so the line breaks in this text differ between
            // operating systems.
            return String.format(
                    "SuggestedDSOMapping{%n" +
                    "  suggestedTargetDSOIdsMap=%s%n" +
                    "}",
                    this.suggestedTargetDSOIdsMap);
        }
        
        /**
         * The map is passed through as is, with no copy and no null check.
         */
        public static SuggestedDSOMapping of(final Map<String, SuggestedTargetDSOId> suggestedTargetDSOIdsMap)
        {
            return new SuggestedDSOMapping(suggestedTargetDSOIdsMap);
        }
    }

    /**
     * Makes suggestions about DSO mappings between a Source Business Layer (typically the ORIGINAL) and a
     * Target Business Layer (typically the TARGET), given a list of the identifiers of the Source DSOs.
     * The suggestions are to be consumed by {@link #applyChangeSource}.
     * 
     * @param rebeanContext IRebeanContext instance.
     * @param sourceDocInstance the source document, which references all the source DSOs to remap.
     * @param dsoIds Identifiers of the DSOs that belong to the source Business Layer.
     * @param targetDataSourceId -  Identifier of the target Business Layer (typically in the TARGET universe),
     *                             where to search suggested DSOs for the source DSO.
     * @param mappingStrategy Mapping strategy to be used.
     * @return Per-DSO mapping.
     * 
     * @see #applyChangeSource(IContext, IDocumentInstance, Iterable, DataSourceIdentifier, MappingStrategy)
     */
    public SuggestedDSOMapping getSuggestedDSOMapping(
            IContext rebeanContext,
            IDocumentInstance sourceDocInstance,
            Iterable<String> dsoIds,
            DataSourceIdentifier targetDataSourceId,
            final MappingStrategy mappingStrategy);
    /**
     * Changes the data source of the given document to the given target Business Layer.
     * 
     * @param rebeanContext IRebeanContext instance.
     * @param sourceDocInstance the source document.
     * @param sourceToDestinationDataprovidersMapping identifiers of the source DSOs to remap.
     * @param targetDataSourceId Associated to the Business Layer (from the TARGET universe)
     *              that will replace the source Business Layer.
     * @param mappingStrategy Mapping strategy which is to be applied while replacing data providers.
     * @return whether the data source was changed.
     */
    public boolean applyChangeSource(
            IContext rebeanContext,
            IDocumentInstance sourceDocInstance,
            final Iterable<String> sourceToDestinationDataprovidersMapping,
            DataSourceIdentifier targetDataSourceId,
            final MappingStrategy mappingStrategy);

}
