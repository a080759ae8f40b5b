/*
 * Turns a chart type key into its display name in a fixed locale. The locale is given directly or
 * taken from the document instance service for a context and document. On each lookup, the
 * visualization service implementation is fetched and asked for the graphic of that type.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.visualization.VisualizationClient;

import java.util.Locale;

public class DHTMLChartNameLocalizer implements IChartNameLocalizer {

	private final Locale locale;

	public DHTMLChartNameLocalizer(final Locale locale) {
		this.locale = locale;
	}

	public DHTMLChartNameLocalizer(final IContext context, final IDocumentInstance document) {
		final IDocumentInstanceService docInstanceService = Core.getService(IDocumentInstanceService.class);
		// The locale is resolved once here and reused for every later name lookup.
		locale = docInstanceService.getDocumentLocale(context, document);
	}

	@Override
	public String getLocalizedChartName(final String chartType) {
		// The service is cast to its implementation class to reach the visualization client, and
		// it is fetched again on every call.
		final VisualizationClient vizClient = ((VisualizationServiceImpl) Core
				.getService(VisualizationServiceImpl.class)).getVisualizationClient();

		return vizClient.getGraphic(chartType).getName(locale);
	}

}
