package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.data.MetaDataDictionary;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Map;

/**
 * HtmlPartGenerator converts a Report Output XML to an HTML part (ie. without header, footer etc...).
 * 
 */
public final class HtmlPartGenerator extends DHtmlGeneratorBase
{

	/**
	 * Constructs an instance of HtmlPartGenerator.
	 * @param imageUrlProvider
	 *            the instance that helps generate URLs for the images included in the HTML page.
	 * @param nameMapper
	 *            the instance that helps localize the chart name displayed in each chart cell.
	 * @param commentContext
	 *            the context containing the mapping between Java object and the property values returned by
	 *            ISyncService#getComments.
	 * @param arguments
	 *            raw arguments (to be interpreted) passed from Intelligence Portal.
	 * @param sanitizerHelper
	 *            the instance that help escape any potential malicious codes from BO data.
	 */
	public HtmlPartGenerator(IImageUrlProvider imageUrlProvider, IChartNameLocalizer nameMapper, 
			ICommentIdProvider commentContext, Map<String, String> arguments, ISanitizerHelper sanitizerHelper)
	{
		super(imageUrlProvider, nameMapper, null, commentContext, arguments, sanitizerHelper);
	}

	@Override
	protected final FlatStyleDictionary initStyleDictionary()
	{
		return new FlatStyleDictionary(this);
	}

	@Override
	protected final String prepareReportTemplate(ReportOutputXmlReader reader)
	{
		StringWriter sw = new StringWriter();
		HtmlWriter hw = new HtmlWriter(sw);

		try
		{
			if (!reader.readToStartElement(XMLTags.Namespace, "document"))
			{
				throw ExceptionBuilder.make(InvalidROException.class,
						new Serializable[] { "No DOCUMENT tag in RO." });
			}

			String rtl = reader.getAttributeValue("dir");
			if ("rtl".equalsIgnoreCase(rtl))
			{
				getContext().setRtl(true);
			}
			
			boolean hasReport = false;

			if (reader.readToStartElement(XMLTags.Namespace, "report"))
			{
				hasReport = true;
				if (reader.readToStartElement(XMLTags.Namespace, "styledict"))
				{
					getStyleDictionary().generateCssStyles(reader, hw);
				}
				
				// The placeholder is written only inside the report branch, so a document without
				// a report has nowhere to put the page.
				hw.writeRaw("###PAGEGOESHERE###");

			}
		}
		catch (XmlException e)
		{
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}

		return sw.toString();
	}

	@Override
	protected void parsePage(ReportOutputXmlReader reader, HtmlWriter htmlwriter)
	{
		if (reader.readToStartElement(XMLTags.Namespace, "page"))
		{
			// With no head in a part, header information and the generation type go at the start
			// of each page's output. Nothing is written when there is no page.
			MetaDataDictionary.writeHeaderInformation(getContext(), htmlwriter);
			writeGenerationType(htmlwriter);
			
			PageElement.generate(this, reader, htmlwriter);
			
		}
		else
		{
			getContext().getReturnInfo().setPageInfo(new HtmlGenerationInfo.PageInfo(true, false));
		}
	}

	@Override
	public boolean isReportPart()
	{
		return true;
	}
}
