package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * An expression on an axis of a visualization that no feed shows: its axis, and the feed and the
 * design view placement feed it belongs to when known.
 */
public class HiddenExpression
{
    /** The hidden expression. */
    public IFormulaExpression expression;

    /** The index of its axis, -1 when not known. */
    public int axisIndex;

    /** The feed it belongs to, null when not known. */
    public String feedID;

    /** The design view placement feed it belongs to, null when not known. */
    public String dvpFeedID;

    public HiddenExpression(IFormulaExpression expression, int axisIndex, String feedID, String dvpFeedID)
    {
        this.expression = expression;
        this.axisIndex = axisIndex;
        this.feedID = feedID;
        this.dvpFeedID = dvpFeedID;
    }

    public HiddenExpression(IFormulaExpression expression, String feedID, String dvpFeedID)
    {
        this(expression, -1, feedID, dvpFeedID);
    }

    public HiddenExpression(IFormulaExpression expression, int axisIndex)
    {
        this(expression, axisIndex, null, null);
    }

    /**
     * A copy of the given hidden expression; the expression itself is shared.
     */
    public HiddenExpression(HiddenExpression source)
    {
        this(source.expression, source.axisIndex, source.feedID, source.dvpFeedID);
    }
}
