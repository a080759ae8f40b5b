package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyleMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service giving the style assignments a user made on the data of a visualization: colors and
 * data series styles, by data context.
 */
public interface IVisualizationStyleService extends IRebeanService {

    IStyleAssignmentMap<RGBAColor> getColorAssignmentMap(IContext context, IRSVisualization visualization);

    IDataSeriesStyleMap<IDataSeriesStyles> getDataSeriesStyleAssignmentMap(IContext context, IRSVisualization visualization);
}
