/*
 * Handles reading and setting the feed distribution of a visualization within a context, covering
 * the current and original distribution, the distribution count and a chosen distribution index.
 * Each of the four methods begins by requiring a non-null context and then a non-null
 * visualization.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.services.IFeedDistributionService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

public class FeedDistributionServiceImpl implements IFeedDistributionService
{

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentDistribution(final IContext context, final IRSVisualization visualization)
    {

        // The context is checked before the visualization, so when both are null the failure names
        // the context.
        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");

        throw new NotImplementedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getOriginalDistribution(final IContext context, final IRSVisualization visualization)
    {

        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");

        throw new NotImplementedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDistributionCount(final IContext context, final IRSVisualization visualization)
    {

        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");

        throw new NotImplementedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCurrentDistribution(final IContext context, final IRSVisualization visualization,
                                       final int index)
    {

        // The index is not checked here; only the context and visualization are validated.
        Check.isNotNull(context, "context");
        Check.isNotNull(visualization, "visualization");

        throw new NotImplementedException();
    }

}
