package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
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

import java.io.StringWriter;
import java.util.Map;

/**
 * This class generate a report part in MHTML format
 * 
 */
public final class MHtmlPartGenerator extends MHtmlGeneratorBase {

    /**
     * Logger for the HTML write failures that are rethrown as AssertException below.
     */
    private static final ILogger LOGGER = LoggerFactory.getLogger(MHtmlPartGenerator.class);

    /**
     * Constructor used for a report part html generation.
     * 
     * @param chartNameLocalizer the object able to localize the chart
     * @param resourceProvider the resource provider
     * @param commentContext the commentContext
     */
    public MHtmlPartGenerator(final IChartNameLocalizer chartNameLocalizer, final IResourceProvider resourceProvider,
            final ICommentIdProvider commentContext, final Map<String, String> arguments,
            final ISanitizerHelper sanitizer) {
        super(null, chartNameLocalizer, resourceProvider, commentContext, arguments, sanitizer);

    }

    /**
     * Creates a flat style dictionary for this generator.
     */
    @Override
    final protected FlatStyleDictionary initStyleDictionary()
    {
        return new FlatStyleDictionary(this);
    }

    /**
     * Writes the report part as an MHTML document.
     */
    @Override
    protected void parseReportOutputXml(final ReportOutputXmlReader reader, final HtmlWriter htmlwriter) {
        try {
            // Without a document element the RO is rejected before anything is written, so the
            // MHTML output stays empty.
            if (!reader.readToStartElement(XMLTags.Namespace, "document")) {
                throw ExceptionBuilder.make(InvalidROException.class, "No DOCUMENT tag in RO.");
            }
            String rtl = reader.getAttributeValue("dir");
            // The dir value is compared ignoring case. Any other value, or none, leaves the
            // context's RTL flag as it already was; it is never reset to false here.
            if ("rtl".equalsIgnoreCase(rtl)) {
                this.getContext().setRtl(true);
            }
            // write MHtml preamble
            // MIME-Version:1.0
            // Content-Type:multipart/related;
            // boundary="boundary1";type="text/html"
            // Subject:Document WebI in MHTML format
            htmlwriter.writeRaw("MIME-Version:1.0");
            // MIME header lines end with CRLF. The blank line written after Subject ends the
            // top-level header block.
            htmlwriter.writeRaw("\r\n");
            htmlwriter.writeRaw("Content-Type: multipart/related");
            // This boundary value must match every "--boundary1" delimiter written below and in
            // generateResource.
            htmlwriter.writeRaw("; boundary=\"boundary1\"; type=\"text/html\"");
            htmlwriter.writeRaw("\r\n");
            htmlwriter.writeRaw("Subject: ");
            htmlwriter.writeRaw("Document WebI in MHTML format");
            htmlwriter.writeRaw("\r\n");
            htmlwriter.writeRaw("\r\n");

            // ----------------------HTML CONTENT BEGIN-------------------------

            // write MHTML header section
            // --boundary1
            // Content-Type:text/html
            // Content-Transfer-Encoding:quoted-printable
            // Content-Location:file://C:\tmp\tmp.html

            htmlwriter.writeRaw("--boundary1\r\n");
            htmlwriter.writeRaw("Content-Type: text/html\r\n");
            htmlwriter.writeRaw("Content-Transfer-Encoding: quoted-printable\r\n");
            htmlwriter.writeRaw("Content-Location: file://C:\\tmp\\tmp.html\r\n");
            htmlwriter.writeRaw("\r\n");
            // The HTML body is rendered into memory first so it can be quoted-printable encoded as
            // a whole before it goes into the MIME part.
            StringWriter sw = new StringWriter();
            HtmlWriter stringWriter = new HtmlWriter(sw);

            // Parse Html content and store in memory string buffer
            boolean hasReport = reader.readToStartElement(XMLTags.Namespace, "report");

            // Page info records what was found. With no report it is (false, false), and with a
            // report but no page it is (true, false). When there is a page, PageElement.generate
            // sets it.
            if (hasReport) {
                // Styles
                if (reader.readToStartElement(XMLTags.Namespace, "styledict")) {
                    // The CSS goes into the buffer ahead of the page markup.
                    this.getStyleDictionary().generateCssStyles(reader, stringWriter);
                }
                // Page elements
                if (reader.readToStartElement(XMLTags.Namespace, "page")) {
                    PageElement.generate(this, reader, stringWriter);
                }
                else {
                    this.getContext().getReturnInfo().setPageInfo(new HtmlGenerationInfo.PageInfo(true, false));
                }
            }
            else {
                this.getContext().getReturnInfo().setPageInfo(new HtmlGenerationInfo.PageInfo(false, false));
            }
            // QP encode string buffer before writing content
            StringBuffer s = sw.getBuffer();
            StringBuilder sb = new StringBuilder();
            // This is the quoted-printable form of the UTF-8 byte order mark. It is appended
            // already encoded, so it bypasses QPEncoder.
            sb.append("=EF=BB=BF");
            sb.append(QPEncoder.encode(s.toString()));
            // write QP encoded buffered string in MHTML file
            htmlwriter.writeRaw(sb.toString());
            htmlwriter.writeRaw("\r\n");
            // ----------------------HTML CONTENT END-------------------------
            // write image resources
            generateResource(htmlwriter);
            // write MHTML document closing tag
            htmlwriter.writeRaw("\r\n" + "--boundary1--" + "\r\n");

        }
        catch (XmlException e) {
            // XML errors become InvalidROException. HTML write errors are logged and then rethrown
            // as AssertException.
            throw ExceptionBuilder.make(InvalidROException.class, e);
        }
        catch (HtmlException he) {
            LOGGER.log(Level.ERROR, "HtmlPageGenerator.ParseReportOutputXml failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
    }

    /**
     * returns true as this generates a report part.
     */
    @Override
    public boolean isReportPart() {
        // PageElement checks this and adds dir="rtl" to the page div only for report parts.
        return true;
    }

}
