package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider;
import com.torvevia.sdk.core.context.IContext;

import java.io.InputStream;
import java.io.Writer;
import java.util.Map;

/**
 * Abstract class for generating html page parts.
 */
public abstract class HtmlPartGeneratorBase extends HtmlGenerator
{
	
	protected PageElement PageElements;
	
	/**
	 * Constructor
	 * @param context Core context
	 * @param document Associated document
	 * @param stream Document content
	 * @param writer HTML output writer
	 * @param urlProvider URL provider
	 * @param arguments HTML options
	 */
	public HtmlPartGeneratorBase(IContext context,
								 IDocumentInstance document,
								 InputStream stream,
								 Writer writer,
								 IHtmlImageUrlProvider urlProvider,
								 Map<String, String> arguments)
	{
		super(context, document, stream, writer, urlProvider, arguments);
		// This replaces the style dictionary set up by the superclass constructor. Part output
		// uses a flat dictionary.
		styleDictionary = new FlatStyleDictionary(this);
		// The page element is created only after the flat dictionary is in place.
		PageElements = new PageElement(this);
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGenerator#isReportPart()
	 */
	@Override
	public boolean isReportPart()
	{
		// True marks this output as a report part, not a full page.
		return true;
	}	
}
