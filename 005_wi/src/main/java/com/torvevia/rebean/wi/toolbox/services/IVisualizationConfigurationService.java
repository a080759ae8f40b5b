/*
 * Declares one lookup returning the corporate IColorPalette for a context and document instance,
 * as a Rebean service.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

/**
 * Toolbox service giving the visualization configuration.
 */
public interface IVisualizationConfigurationService extends IRebeanService {

    IColorPalette getCorporatePalette(IContext context, IDocumentInstance document);
}
