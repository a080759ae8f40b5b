package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The status of a visualization and of each of its feeds, by feed id.
 */
public class VisualizationStatusImpl implements IVisualizationStatus
{
    private Status visualizationStatus;

    private Map<String, Status> feedsStatus = new HashMap<String, Status>();

    private final List<IFormulaExpression> unusedExpressions = new ArrayList<IFormulaExpression>();

    private IFeed feedWithMeasureAsDimension;

    public Status getVisualizationStatus()
    {
        return this.visualizationStatus;
    }

    public void setVisualizationStatus(Status status)
    {
        this.visualizationStatus = status;
    }

    /**
     * @return the status of the feed, null for a feed with no status
     */
    public Status getFeedStatus(IFeed feed)
    {
        return (feed == null) ? null : this.feedsStatus.get(feed.getID());
    }

    public void setFeedsStatus(Map<String, Status> feedsStatus)
    {
        this.feedsStatus = feedsStatus;
    }

    /**
     * @return the live list of the expressions no feed uses
     */
    public List<IFormulaExpression> getUnusedExpressions()
    {
        return this.unusedExpressions;
    }

    @Deprecated
    public IFeed getFeedWithMeasureNamesAsDimension()
    {
        return this.feedWithMeasureAsDimension;
    }

    public void setFeedWithMeasureAsDimension(IFeed feed)
    {
        this.feedWithMeasureAsDimension = feed;
    }
}
