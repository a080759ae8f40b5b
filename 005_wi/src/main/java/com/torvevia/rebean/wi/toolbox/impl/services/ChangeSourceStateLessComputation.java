/*
 * Builds a DocStateLessComputation whose processor is a ChangeSourceProcessor made from the
 * context, the document, the source data providers, the target data source identifier and the
 * mapping strategy. The constructor stores the last three values. doMakeProcessor combines them
 * with the base-class context and document into a new processor. Subclasses implement doCompute
 * and reach the processor through changeSource(), which casts whatever processor() returns.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceProcessor;
import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSourceIdentifier;

import java.util.List;

/**
 * Bounded {@link DocStateLessComputation}, fully computing a
 * {@link ChangeSourceProcessor}
 *
 * @param <ARG>
 * @param <RESULT>
 */
abstract class ChangeSourceStateLessComputation<ARG, RESULT> extends
        DocStateLessComputation<ARG, RESULT, ChangeSourceProcessor> {

    /**
     * Kept unchanged after construction, so every processor built by doMakeProcessor gets the same
     * source providers, target and strategy.
     */
    private final List<DataProvider> sourceDPs;
    private final DataSourceIdentifier targetDSIdentifier;
    private final MappingStrategy suggestion;

    /**
     * ChangeSourceStateLessComputation constructor
     */
    protected ChangeSourceStateLessComputation(final IContext ctx, final IDocumentInstance doc,
            final List<DataProvider> sourceDPs, final DataSourceIdentifier targetDSIdentifer,
            final MappingStrategy suggestion) {
        super(ctx, doc);
        this.sourceDPs = sourceDPs;
        this.targetDSIdentifier = targetDSIdentifer;
        this.suggestion = suggestion;
    }

    /**
     * Final, so subclasses cannot swap the processor type that changeSource() casts to.
     */
    @Override
    protected final ChangeSourceProcessor doMakeProcessor() {

        return new ChangeSourceProcessor(getContext(), getDocument(), this.sourceDPs, this.targetDSIdentifier,
                this.suggestion);
    }

    /**
     * Shortcut to encapsulated processor
     *
     * @return the underlying change source processor
     */
    protected final ChangeSourceProcessor changeSource() {

        return (ChangeSourceProcessor) processor();
    }
}
