/*
 * Keeps one FilterManager that every caller shares: the single helper is built when the class
 * loads, and getInstance and getFilterManager always hand back that same helper and manager.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.visualization.graphic.FilterManager;

/**
 * Holds the property filters of the visualizations, shared by all of them.
 */
public final class VisualizationPropertyHelper
{
    private static final VisualizationPropertyHelper INSTANCE = new VisualizationPropertyHelper();

    /**
     * Final and created with the helper, so a caller never sees it null or replaced.
     */
    private final FilterManager filterManager = new FilterManager();

    private VisualizationPropertyHelper()
    {
    }

    public static VisualizationPropertyHelper getInstance()
    {
        return INSTANCE;
    }

    public FilterManager getFilterManager()
    {
        return filterManager;
    }
}
