/*
 * Produces HTML output for a document output by passing its input stream, the document's image
 * option and a set of generator parameters to the HTML generation service. Callers choose the
 * format and whether to render a report part or a page, and may set the user agent, head extension
 * and body attributes. They then ask for the content as a string, into a writer, or as a stream
 * read back from temporary storage. All three content routes go through generateOutput, so
 * setOutputFormat must be called first. The parameters object lives as long as the view, so values
 * put by one call stay for later ones.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.HTMLView;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.exception.HtmlTransformationException;
import com.torvevia.rebean.wi.impl.model.ITemporaryStorage;
import com.torvevia.rebean.wi.impl.services.ITemporaryStorageService;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.HtmlFormat;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.services.IHtmlGenerationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;
import com.google.inject.Inject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, IDocumentOutput.class })
public class WIHtmlView extends AbstractContextedObjectWrapper<IDocumentOutput, WIHtmlView> implements HTMLView {

    // Both injected fields are set to null in the constructor and filled by the injector
    // afterwards; generateOutput and getStream assert that they are set.
    @Inject
    private final IHtmlGenerationService service;
    @Inject
    private final ITemporaryStorageService fileService;

    // Created once per view and reused for every generation; it collects the userAgent,
    // headExtension and bodyAttributes entries.
    private final IHtmlGeneratorParameters parameters;
    // Stays null until setOutputFormat is called; generateOutput asserts that it holds one of the
    // three allowed formats.
    private OutputFormatType format;
    // Chooses between the service's report-part and report-page generation; it defaults to false,
    // which selects the page.
    private boolean reportPart;

    // Serves both as the charset of the stream written in getStream and as the value getEncoding
    // reports, so the two always agree.
    private static final String ENCODING = "UTF-8";

    /**
     * Constructor
     */
    public WIHtmlView() {
        super();
        this.fileService = null;
        this.service = null;
        this.parameters = Core.create(IHtmlGeneratorParameters.class);
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#setOutputFormat(com.torvevia.rebean.wi.OutputFormatType)
     */
    public void setOutputFormat(OutputFormatType format) {
        // Only HTML, DHTML and MHTML pass this check. HTML is accepted here, and generateOutput
        // then throws NotImplementedException for it.
        Check.isTrue(format == OutputFormatType.HTML || format == OutputFormatType.DHTML
                || format == OutputFormatType.MHTML,"format");

        this.format = format;
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#setGenerateReportPart(boolean)
     */
    public void setGenerateReportPart(boolean reportPart) {
        this.reportPart = reportPart;
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#getContent(java.io.Writer, java.lang.String, java.lang.String)
     */
    public void getContent(Writer writer, String headExtension, String bodyParameters) {
        Check.isNotNull(writer,"writer");
        assert parameters != null;
        // These entries are stored in the shared parameters and are not removed afterwards, so a
        // later getContent() or getStream() call reuses them.
        parameters.put("headExtension", headExtension);
        parameters.put("bodyAttributes", bodyParameters);

        generateOutput(writer);
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#getStringPart(java.lang.String)
     */
    @Deprecated
    public String getStringPart(String part) throws REException {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#getStringPart(java.lang.String, boolean)
     */
    @Deprecated
    public String getStringPart(String part, boolean delimIncluded) throws REException {
        throw ExceptionBuilder.make(NotImplementedException.class);
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#getUserAgent()
     */
    public String getUserAgent() {
        assert parameters != null;
        return Strings.emptyForNull(parameters.get("userAgent"));
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#setUserAgent(java.lang.String)
     */
    public void setUserAgent(String userAgent) {
        assert parameters != null;
        parameters.put("userAgent", userAgent);
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#getContent()
     */
    public String getContent() {
        // Generates into an in-memory buffer and returns the whole text, so the full output is
        // held in memory at once.
        StringWriter writer = new StringWriter();

        generateOutput(writer);

        return writer.toString();
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#getEncoding()
     */
    public String getEncoding() {
        return ENCODING;
    }

    /**
     * @see com.torvevia.rebean.wi.HTMLView#getStream()
     */
    public InputStream getStream() {
        assert null != fileService;
        // Output is written to a temporary storage created for the current context. The writer is
        // flushed and closed before the storage's input stream is returned, so the generated
        // content is written out before it is read back.
        ITemporaryStorage temporaryStorage = fileService.createStorage(getCtx());
        try {
            OutputStreamWriter writer = new OutputStreamWriter(temporaryStorage.getOutputStream(), ENCODING);
            try {
                generateOutput(writer);
                writer.flush();
            } finally {
                writer.close();
            }
            return temporaryStorage.getInputStream();
        } catch (FileNotFoundException fnfe) {
            // Both I/O failures are wrapped in HtmlTransformationException. FileNotFoundException
            // is a subclass of IOException, so its catch must come first.
            throw ExceptionBuilder.make(HtmlTransformationException.class, fnfe);
        } catch (IOException ioe) {
            throw ExceptionBuilder.make(HtmlTransformationException.class, ioe);
        }
    }

    private void generateOutput(Writer writer) {
        Check.isNotNull(writer,"writer");
        assert service != null;

        assert format == OutputFormatType.HTML || format == OutputFormatType.DHTML
                || format == OutputFormatType.MHTML;

        // The document's image option is cast to WIImageOption, which also implements
        // IHtmlImageUrlProvider, and is handed to the service along with the parameters.
        WIImageOption imageoption = (WIImageOption) Rebean3.getDocument(getCtx(), getDoc()).getImageOption();
        // Plain HTML is not generated. DHTML is produced with HtmlFormat.HTML, and any other
        // format reaches the last branch and uses HtmlFormat.MHTML.
        if (format == OutputFormatType.HTML) {
            throw ExceptionBuilder.make(NotImplementedException.class);
        } else if (format == OutputFormatType.DHTML) {
            // The reportPart flag picks generateReportPart over generateReportPage. Each
            // generation calls getWrapped().getInputStream() anew to get its input.
            if (reportPart) {
                service.generateReportPart(getCtx(), getDoc(), getWrapped().getInputStream(), writer,
                        HtmlFormat.HTML, imageoption, parameters);
            } else {
                service.generateReportPage(getCtx(), getDoc(), getWrapped().getInputStream(), writer,
                        HtmlFormat.HTML, imageoption, parameters);
            }
        } else {
            if (reportPart) {
                service.generateReportPart(getCtx(), getDoc(), getWrapped().getInputStream(), writer,
                    HtmlFormat.MHTML, imageoption, parameters);
            } else {
                service.generateReportPage(getCtx(), getDoc(), getWrapped().getInputStream(), writer,
                    HtmlFormat.MHTML, imageoption, parameters);
            }
        }
    }

}
