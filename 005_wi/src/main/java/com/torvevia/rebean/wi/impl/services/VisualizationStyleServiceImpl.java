/*
 * Adapts the graphic instance of a visualization, which it finds through the injected
 * VisualizationServiceImpl, to the public style and data context interfaces. Each method first
 * requires the argument to be an RSVisualization and then looks up its graphic instance. It then
 * wraps one part of that instance: the color map, the style map, or a data context built from the
 * data descriptor and a map of container ids to values.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.DataSeriesStyleMapImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.StyleAssignmentMapImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationDataContextImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationManager;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyleMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IVisualizationStyleService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.dataexchange.DataContext;
import com.torvevia.visualization.dataexchange.DimensionLabelsContext;
import com.torvevia.visualization.dataexchange.MeasureValuesContext;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DataDescriptor;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuStyles;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gives the color and data series style assignments of a visualization, read from and written to
 * the maps of its graphic instance.
 */
public class VisualizationStyleServiceImpl implements IVisualizationStyleService
{
    /**
     * Set by Guice field injection, not by a constructor; every method reaches the graphic
     * instance through this field.
     */
    @Inject
    private final VisualizationServiceImpl vizService = null;

    @Override
    public IStyleAssignmentMap<RGBAColor> getColorAssignmentMap(IContext context, IRSVisualization visualization)
    {
        // Check.isInstanceOf rejects any other IRSVisualization implementation and returns the
        // argument already cast, before any graphic instance lookup.
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        // Each call builds a new wrapper over the graphic instance's color map, typed with
        // RGBAColor and VisuColor and bound to the visualization.
        return new StyleAssignmentMapImpl<RGBAColor, VisuColor>(
                this.vizService.getGraphicInstance(context, viz).getColorMap(), viz);
    }

    @Override
    public IDataSeriesStyleMap<IDataSeriesStyles> getDataSeriesStyleAssignmentMap(IContext context,
            IRSVisualization visualization)
    {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        // Same pattern as the color map, over the instance's style map, with IDataSeriesStyles and
        // VisuStyles as type arguments.
        return new DataSeriesStyleMapImpl<IDataSeriesStyles, VisuStyles>(
                this.vizService.getGraphicInstance(context, viz).getVisuStyleMap(), viz);
    }

    /**
     * Builds the data context of the visualization made of the given values: each entry maps the
     * id of a data container of the visualization to its value (a dimension member, or a measure
     * value, read as a number when it is one). Entries naming no container are skipped.
     */
    @Override
    public IVisualizationDataContext createDataContext(IContext context, IRSVisualization visualization,
            Map<String, String> values)
    {
        RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class, "visualization");
        Check.isNotNull(values, "values");
        // The descriptor may be null; every entry then finds no container, and the result is a
        // data context with two empty arrays.
        DataDescriptor dd = this.vizService.getGraphicInstance(context, viz).getDataDescriptor();
        List<DimensionLabelsContext> dims = new ArrayList<DimensionLabelsContext>();
        List<MeasureValuesContext> measures = new ArrayList<MeasureValuesContext>();
        for (Map.Entry<String, String> entry : values.entrySet())
        {
            DataContainer dc = dd == null ? null : dd.getDataContainerById(entry.getKey());
            // A null container fails both instanceof tests, so an id naming no container is
            // dropped without error.
            if (dc instanceof DimensionLabels)
            {
                dims.add(new DimensionLabelsContext((DimensionLabels) dc, entry.getValue()));
            }
            else if (dc instanceof MeasureValues)
            {
                // Example: {"m1": "12.5"} gives the Double 12.5 and {"m1": "n/a"} keeps the String
                // "n/a"; dimension values above always stay strings.
                measures.add(new MeasureValuesContext((MeasureValues) dc, toNumber(entry.getValue())));
            }
        }
        // The array order follows the iteration order of the given map.
        DataContext dataContext = new DataContext(dims.toArray(new DimensionLabelsContext[dims.size()]),
                measures.toArray(new MeasureValuesContext[measures.size()]));
        return VisualizationManager.getWrapper(VisualizationDataContextImpl.class, dataContext);
    }

    /**
     * Double.valueOf also accepts surrounding whitespace and forms such as "1e3" (giving 1000.0)
     * or "NaN"; any other text is returned unchanged as a String, and null stays null.
     */
    private static Object toNumber(String value)
    {
        if (value == null)
        {
            return null;
        }
        try
        {
            return Double.valueOf(value);
        }
        catch (NumberFormatException e)
        {
            return value;
        }
    }
}
