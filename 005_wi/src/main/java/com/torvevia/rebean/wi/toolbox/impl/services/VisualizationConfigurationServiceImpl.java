/*
 * Lazily loads the corporate colour palette from the VisualizationConfig.xml blob, fetched through
 * the report engine output service and parsed with VisualizationConfigurationParser. The first
 * call does the loading; later calls return the cached palette regardless of the document passed
 * in. Fetch, XML and I/O failures are only logged at error level and leave the palette null.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.parser.VisualizationConfigurationParser;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;

public class VisualizationConfigurationServiceImpl implements  IVisualizationConfigurationService { 
	/**
	 * Set after the first load attempt whether or not it succeeded, so a failed load is not
	 * retried.
	 */
	private boolean isLoaded = false;
	private IColorPalette corporatePalette = null;
	
	private static final ILogger LOGGER = LoggerFactory.getLogger(VisualizationConfigurationServiceImpl.class);


	@Override
	public IColorPalette getCorporatePalette(IContext context, IDocumentInstance document) {
		if(isLoaded == false) {
			parseConfiguration(context, document);
		}
		return corporatePalette;
	}
	
	private void parseConfiguration(IContext context, IDocumentInstance document) {
		Check.isNotNull(context, "context");
		
		IReportEngineOutputService reos = Core.getService(IReportEngineOutputService.class);
		IDocumentOutput output = null;
		try {
			// Any exception from the fetch leaves output null, skipping parsing.
			output = reos.getBlob(context, document, "boimg://VisualizationConfig.xml");  
		} catch (Exception e) {
			if(LOGGER.isEnabled(Level.ERROR)){
				LOGGER.log(Level.ERROR, e.getMessage());
			}
		}
		if(output != null) {
			final InputStream stream = output.getInputStream();
			VisualizationConfigurationParser parser;
			// try-with-resources closes the blob stream after parsing, including when parsing
			// throws.
			try (InputStream in = stream) {
				parser = new VisualizationConfigurationParser(new XmlReader(stream));
				corporatePalette = parser.parse();	
			} catch (XmlException xe) {
				if(LOGGER.isEnabled(Level.ERROR)){
					LOGGER.log(Level.ERROR, xe.getMessage());
				}
			} catch (IOException ioe) {
				if(LOGGER.isEnabled(Level.ERROR)){
					LOGGER.log(Level.ERROR, ioe.getMessage());
				}
			}	
		}
		
		// Reached on every path, making a null palette the cached result after a failure.
		isLoaded = true;		
		
	}
}
