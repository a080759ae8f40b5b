package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.IResource;
import com.torvevia.rebean.wi.model.viewing.IResourceProvider;
import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;

import java.io.Writer;
import java.util.Map;

/**
 * Base class for generators converting a Report Output XML to an MHTML page.
 * 
 */
public abstract class MHtmlGeneratorBase extends HtmlGenerator implements IMHtmlGenerator
{
	/*
	 * Resources generator
	 */
	private MHtmlResourcesGenerator resoucesGen = new MHtmlResourcesGenerator(this);

	/**
	 * Constructs an instance of MHtmlGeneratorBase
	 * 
	 * @param imageUrlProvider
	 *            the instance that helps generate URLs for the images included in the HTML page.
	 * @param nameMapper
	 *            the instance that helps localize the chart name displayed in each chart cell.
	 * @param resourceProvider
	 *            the instance that helps retrieve the resources.
	 * @param commentContext
	 *            the provider that helps build the comment information.
	 * @param arguments
	 *            raw arguments (to be interpreted) passed from Intelligence portal.
	 * @param sanitizerHelper
	 *            the instance that help escape any potential malicious codes from BO data.
	 */
	public MHtmlGeneratorBase(IImageUrlProvider imageUrlProvider, IChartNameLocalizer nameMapper,
			IResourceProvider resourceProvider, ICommentIdProvider commentContext, 
			Map<String, String> arguments, ISanitizerHelper sanitizerHelper)
	{
		super(imageUrlProvider, nameMapper, resourceProvider, commentContext, arguments, sanitizerHelper);
	}

	@Override
	protected void transform(ReportOutputXmlReader reader, Writer writer)
	{
		// The whole document is written in a single pass, with no paging.
		try
		{
			parseReportOutputXml(reader, new HtmlWriter(writer));
		}
		finally
		{
			reader.close();
		}

		// This is set after parsing, so it overrides any next-page value set during generation.
		// MHTML output is always one page.
		getContext().getReturnInfo().getPageInfo().setHasNextPage(false);
	}

	protected abstract void parseReportOutputXml(ReportOutputXmlReader reader, HtmlWriter writer);

	@Override
	public void addResourceId(String resourceId)
	{
		// Resource ids collected during generation are output later by generateResource.
		resoucesGen.addResourceId(resourceId);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final IResource getImage(String unitId)
	{
		// Images come from the resource provider, not from an image URL. MHtmlPageGenerator passes
		// a null URL provider.
		return getResourceProvider().getResource(unitId);
	}

	protected final void generateResource(HtmlWriter htmlwriter)
	{
		resoucesGen.generateResource(htmlwriter);
	}

	@Override
	protected final boolean isMHtmlMode()
	{
		// Final, so every MHTML subclass reports MHTML mode.
		return true;
	}
}
