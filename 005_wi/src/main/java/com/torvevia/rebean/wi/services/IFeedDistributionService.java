/*
 * Chooses among the ways a visualization's expressions can be spread over its feeds. Each
 * distribution is identified by an int, and each call takes the context.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service that distributes expressions over the feeds of a visualization.
 */
public interface IFeedDistributionService extends IRebeanService {

    int getCurrentDistribution(IContext context, IRSVisualization visualization);

    int getOriginalDistribution(IContext context, IRSVisualization visualization);

    /**
     * Gives the number of distributions to choose from.
     */
    int getDistributionCount(IContext context, IRSVisualization visualization);

    /**
     * Selects a distribution by index; getCurrentDistribution then reads the current one back.
     */
    void setCurrentDistribution(IContext context, IRSVisualization visualization, int index);
}
