package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.DataSeriesStyleMapImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.StyleAssignmentMapImpl;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyleMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IVisualizationStyleService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuStyles;
import com.google.inject.Inject;

/**
 * Gives the color and data series style assignments of a visualization, read from and written to
 * the maps of its graphic instance.
 */
public class VisualizationStyleServiceImpl implements IVisualizationStyleService
{
    @Inject
    private final VisualizationServiceImpl vizService = null;

    @Override
    public IStyleAssignmentMap<RGBAColor> getColorAssignmentMap(IContext context, IRSVisualization visualization)
    {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        return new StyleAssignmentMapImpl<RGBAColor, VisuColor>(
                this.vizService.getGraphicInstance(context, viz).getColorMap(), viz);
    }

    @Override
    public IDataSeriesStyleMap<IDataSeriesStyles> getDataSeriesStyleAssignmentMap(IContext context,
            IRSVisualization visualization)
    {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        return new DataSeriesStyleMapImpl<IDataSeriesStyles, VisuStyles>(
                this.vizService.getGraphicInstance(context, viz).getVisuStyleMap(), viz);
    }
}
