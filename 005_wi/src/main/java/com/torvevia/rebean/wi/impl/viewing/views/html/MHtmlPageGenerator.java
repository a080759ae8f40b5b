/*
 * Writes a whole report as one MIME multipart/related document. It opens with MIME headers and an
 * HTML part, continues with the embedded resources, and ends with a closing boundary. The HTML is
 * built in a separate buffer, then quoted-printable encoded behind an encoded byte-order mark.
 * This class generates the page inline instead of leaving a marker for a later step. The base
 * transform closes the reader and then marks that there is no next page.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IResourceProvider;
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
 * MHtmlPageGenerator converts a Report Output XML to MHtml page.
 * 
 */
public final class MHtmlPageGenerator extends MHtmlGeneratorBase
{
	/**
	 * Logger instance.
	 */
	private static final ILogger LOGGER = LoggerFactory.getLogger(MHtmlPageGenerator.class);

	/**
	 * Constructs an instance of MHtmlPageGenerator
	 * 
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
	public MHtmlPageGenerator(IChartNameLocalizer nameMapper, IResourceProvider resourceProvider, 
			ICommentIdProvider commentContext, Map<String, String> arguments, ISanitizerHelper sanitizerHelper)
	{
		// The image URL provider is null. Images are obtained by unit id through the resource
		// provider via getImage.
		super(null, nameMapper, resourceProvider, commentContext, arguments, sanitizerHelper);
	}

	@Override
	protected final FlatStyleDictionary initStyleDictionary()
	{
		return new FlatStyleDictionary(this);
	}

	@Override
	protected void parseReportOutputXml(ReportOutputXmlReader reader, HtmlWriter htmlwriter)
	{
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

			// MIME header lines end in CRLF. The empty line written after the Subject ends the
			// header block.
			htmlwriter.writeRaw("MIME-Version:1.0");
			htmlwriter.writeRaw("\r\n");
			htmlwriter.writeRaw("Content-Type: multipart/related");
			htmlwriter.writeRaw("; boundary=\"boundary1\"; type=\"text/html\"");
			htmlwriter.writeRaw("\r\n");
			htmlwriter.writeRaw("Subject: ");
			htmlwriter.writeRaw("Document WebI in MHTML format");
			htmlwriter.writeRaw("\r\n");
			htmlwriter.writeRaw("\r\n");

			// start html content
			htmlwriter.writeRaw("--boundary1\r\n");
			// This part header declares quoted-printable, which matches the encoding applied to
			// the HTML buffer before it is written.
			htmlwriter.writeRaw("Content-Type: text/html\r\n");
			htmlwriter.writeRaw("Content-Transfer-Encoding: quoted-printable\r\n");
			htmlwriter.writeRaw("Content-Location: file://C:\\tmp\\tmp.html\r\n");
			htmlwriter.writeRaw("\r\n");

			// The HTML goes into its own buffer because the quoted-printable encoding is applied
			// to the finished text as a whole.
			StringWriter sw = new StringWriter();
			HtmlWriter stringWriter = new HtmlWriter(sw);
			stringWriter.startElement("html");
			if (getContext().isRtl())
			{
				stringWriter.attribute("dir", "rtl");
			}

			stringWriter.startElement("head");
			// The declared UTF-8 charset matches the byte-order mark written ahead of the encoded
			// content.
			stringWriter.startElement("meta");
			stringWriter.attribute("http-equiv", "Content-Type");
			stringWriter.attribute("content", "text/html; charset=UTF-8");

			boolean hasReport = false;

			if (reader.readToStartElement(XMLTags.Namespace, "report"))
			{
				hasReport = true;
				if (reader.readToStartElement(XMLTags.Namespace, "styledict"))
				{
					getStyleDictionary().generateCssStyles(reader, stringWriter);
				}
			}
			
			if (getContext().isDrillEnabled())
			{
				// Report drill information is not generated in MHTML output
			}

			stringWriter.writeRaw(Strings.emptyForNull(getContext().getArguments().getHeadExtension()));

			stringWriter.endElement("head");

			if (hasReport)
			{
				stringWriter.startElement("body");

				writeBodyAttributes(stringWriter);

				// The page is generated directly into the body, so no marker and no second pass
				// are needed.
				if (reader.readToStartElement(XMLTags.Namespace, "page"))
				{
					PageElement.generate(this, reader, stringWriter);
				}
				else
				{
					// A report with no page element gives page info (true, false). Having no
					// report at all gives (false, false).
					getContext().getReturnInfo().setPageInfo(new HtmlGenerationInfo.PageInfo(true, false));
				}
				stringWriter.endElement("body");
			}
			else
			{
				getContext().getReturnInfo().setPageInfo(new HtmlGenerationInfo.PageInfo(false, false));
			}

			stringWriter.endElement("html");

			StringBuffer s = sw.getBuffer();
			StringBuilder sb = new StringBuilder();
			// =EF=BB=BF is the UTF-8 byte-order mark written in quoted-printable form. It is added
			// after encoding so that it is not encoded a second time.
			sb.append("=EF=BB=BF");
			sb.append(QPEncoder.encode(s.toString()));

			htmlwriter.writeRaw(sb.toString());
			htmlwriter.writeRaw("\r\n");

			// resource
			generateResource(htmlwriter);

			// The trailing double dash marks the final boundary and closes the multipart document.
			htmlwriter.writeRaw("\r\n--boundary1--\r\n");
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
	}

	@Override
	public boolean isReportPart()
	{
		// A full MHTML document, not a report part.
		return false;
	}
}
