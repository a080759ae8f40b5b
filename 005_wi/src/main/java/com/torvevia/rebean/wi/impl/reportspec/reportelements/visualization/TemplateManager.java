package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.exception.VisualizationFrameworkExceptions.VisualizationFrameworkException;
import com.torvevia.rebean.wi.impl.services.CVOMVisualizationServiceDelegate;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.VisualizationEngine;
import com.torvevia.visualization.graphic.VisuTemplate;

import java.util.List;

/**
 * Gives the visualization templates known to the visualization engine, by name, and applies them
 * to graphic instances.
 */
public final class TemplateManager
{
    private static final TemplateManager INSTANCE = new TemplateManager();

    private TemplateManager()
    {
    }

    public static TemplateManager getInstance()
    {
        return INSTANCE;
    }

    private static VisualizationEngine getEngine()
    {
        return CVOMVisualizationServiceDelegate.getVisualizationClient().getEngine();
    }

    /**
     * @return the template of that name, null when there is none
     */
    public VisuTemplate getTemplate(String name)
    {
        return (name == null) ? null : getEngine().getTemplate(name);
    }

    /**
     * @return the names of the templates
     */
    public List<String> getTemplates()
    {
        return getEngine().getTemplateNames();
    }

    /**
     * Applies the template of that name to the graphic; an unknown name raises a
     * VisualizationFrameworkException.
     */
    public void applyTemplate(String name, GraphicInstance graphicInstance)
    {
        VisuTemplate template = getTemplate(name);
        if (template == null)
        {
            throw ExceptionBuilder.make(VisualizationFrameworkException.class);
        }
        graphicInstance.getGraphic().initFromTemplate(template);
    }
}
