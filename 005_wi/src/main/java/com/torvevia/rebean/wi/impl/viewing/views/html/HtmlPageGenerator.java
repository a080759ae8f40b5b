/*
 * Builds the HTML shell of a full report page from Report Output XML, with the page content itself
 * left to a later step. prepareReportTemplate looks for document, media, report, styledict and
 * rep_drill in that sequence. Along the way it records right-to-left and drill settings in the
 * shared context and writes html, head and an optional body holding a marker string. parsePage
 * then generates the page element, or records empty page info when the XML has none.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.data.MetaDataDictionary;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Map;

/**
 * HtmlPageGenerator converts a Report Output XML to an HTML page.
 * 
 */
public class HtmlPageGenerator extends DHtmlGeneratorBase
{
	/**
	 * Logger instance.
	 */
	private static final ILogger LOGGER = LoggerFactory.getLogger(HtmlPageGenerator.class);

	/**
	 * Constructs an instance of HtmlPageGenerator.
	 * 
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
	public HtmlPageGenerator(IImageUrlProvider imageUrlProvider, IChartNameLocalizer nameMapper,
			ICommentIdProvider commentContext, Map<String, String> arguments, ISanitizerHelper sanitizerHelper)
	{
		// The third base-constructor argument is null because this constructor takes no value for
		// it.
		super(imageUrlProvider, nameMapper, null, commentContext, arguments, sanitizerHelper);
	}

	@Override
	protected final CssStyleDictionary initStyleDictionary()
	{
		// Styles go into a CSS dictionary whose class names take the style prefix from the request
		// arguments.
		return new CssStyleDictionary(this, getContext().getArguments().getStylePrefix());
	}

	@Override
	protected final String prepareReportTemplate(ReportOutputXmlReader reader)
	{
		StringWriter sw = new StringWriter();
		HtmlWriter hw = new HtmlWriter(sw);

		try
		{
			// Without a document element there is nothing to render, so the XML is rejected as
			// invalid report output.
			if (!reader.readToStartElement(XMLTags.Namespace, "document"))
			{
				throw ExceptionBuilder.make(InvalidROException.class,
						new Serializable[] { "No DOCUMENT tag in RO." });
			}
			
			// A missing dir attribute gives null, which equalsIgnoreCase treats as no match, so
			// the page stays left-to-right. The flag is only ever set here, never cleared.
			String rtl = reader.getAttributeValue("dir");
			if ("rtl".equalsIgnoreCase(rtl))
			{
				getContext().setRtl(true);
			}

			// Media is read before anything is written so that the drill flag is already known
			// when the head decides whether to emit drill data.
			if (reader.readToStartElement(XMLTags.Namespace, "media"))
			{
				readMediaProperties(reader);
			}

			boolean hasReport = false;

			if (getContext().getArguments().isW3C())
			{
				hw.writeRaw("<!DOCTYPE html>\n");
			}

			hw.startElement("html");
			if (getContext().isRtl())
			{
				hw.attribute("dir", "rtl");
			}

			hw.startElement("head");

			// The style dictionary is only looked for inside a report element. hasReport later
			// decides whether a body is written at all.
			if (reader.readToStartElement(XMLTags.Namespace, "report"))
			{
				hasReport = true;
				if (reader.readToStartElement(XMLTags.Namespace, "styledict"))
				{
					getStyleDictionary().generateCssStyles(reader, hw);
				}
			}

			MetaDataDictionary.writeHeaderInformation(getContext(), hw);
			
			if (getContext().isDrillEnabled())
			{
				if (reader.readToStartElement(XMLTags.Namespace, "rep_drill"))
				{
					MetaDataDictionary.writePageDrill(getContext(), reader, hw);
				}
			}
			
			writeGenerationType(hw);
			
			// A null head extension becomes an empty string, so nothing extra is written.
			hw.writeRaw(Strings.emptyForNull(getContext().getArguments().getHeadExtension()));

			hw.endElement("head");

			// Without a report element the output is an html element holding only a head, with no
			// body and no marker.
			if (hasReport)
			{
				hw.startElement("body");
				writeBodyAttributes(hw);

				// Placeholder later replaced by the page contents
				hw.writeRaw("###PAGEGOESHERE###");

				hw.endElement("body");
			}

			hw.endElement("html");
		}
		catch (XmlException e)
		{
			// XML errors become InvalidROException. Writer errors are logged and rethrown as
			// AssertException.
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}
		catch (HtmlException he)
		{
			LOGGER.log(Level.ERROR, "HtmlPageGenerator.ParseReportOutputXml failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}

		return sw.toString();
	}
	
	/**
	 * Walks events from the current position until the media end element. It stops early, after
	 * skipping to that end, once it finds a property element whose name attribute is drillmode.
	 */
	private void readMediaProperties(ReportOutputXmlReader reader)
	{
		try
		{
			for (;;)
			{
				if (XmlEventType.START_ELEMENT == reader.getEventType())
				{
					if (reader.getView().getProperty() == reader.getName())
					{
						String drillMode = Strings.emptyForNull(reader.getAttributeValue("name"));
						// A property with no name attribute becomes an empty string and is passed
						// over.
						if (drillMode.equals("drillmode"))
						{
							String propertyValue = Strings.emptyForNull(reader.readTextElement(XMLTags.Namespace, "property"));
							// Only the exact text yes turns drilling on. Yes, an empty value or a
							// missing value leaves it off.
							if (propertyValue.equals("yes"))
							{
								getContext().setDrillEnabled(true);
							}
							// The reader is moved to the end of media so that the caller's next
							// search starts after this block.
							reader.readToEndElement(XMLTags.Namespace, "media");
							break;
						}
					}
				}
				else if (XmlEventType.END_ELEMENT == reader.getEventType() && reader.getView().getMedia() == reader.getName())
				{
					break;
				}

				reader.next();
			}
		}
		catch (XmlException e)
		{
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}
	}

	@Override
	protected void parsePage(ReportOutputXmlReader reader, HtmlWriter htmlwriter)
	{
		// With no page element, page info is set to (false, false). The part generator uses (true,
		// false) in the same case.
		if (reader.readToStartElement(XMLTags.Namespace, "page"))
		{
			PageElement.generate(this, reader, htmlwriter);
		}
		else
		{
			getContext().getReturnInfo().setPageInfo(new HtmlGenerationInfo.PageInfo(false, false));
		}
	}

	@Override
	public boolean isReportPart()
	{
		// False marks this as a full page rather than a report part.
		return false;
	}
}
