package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyleMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.sdk.core.context.IContext;

import java.util.Map;

/**
 * Service giving the style assignments a user made on the data of a visualization: colors and
 * data series styles, by data context.
 */
public interface IVisualizationStyleService extends IRebeanService {

    IStyleAssignmentMap<RGBAColor> getColorAssignmentMap(IContext context, IRSVisualization visualization);

    IDataSeriesStyleMap<IDataSeriesStyles> getDataSeriesStyleAssignmentMap(IContext context, IRSVisualization visualization);

    /**
     * @param values the value of each data container of the visualization in the context, by data
     *            container id
     * @return the data context of the visualization holding these values
     */
    IVisualizationDataContext createDataContext(IContext context, IRSVisualization visualization, Map<String, String> values);
}
