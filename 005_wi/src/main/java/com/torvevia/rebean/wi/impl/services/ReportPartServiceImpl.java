/*
 * Builds a composite output source from the given report-element references, sends it to the
 * document's server as a get-pages request and wraps the parsed blob ID and outputs in a
 * ReportPartsOutput. getReportParts assembles the source and hands it to internalGetPages, which
 * reads the document's runtime options, sends the request and parses the reply. When parsing
 * throws EmptyPermanentReferenceException, the exception's param carries the GetPagesResponse.
 * getReportParts replaces that param with a ReportPartsOutput and rethrows, so callers see the
 * same output type on both paths.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.impl.model.viewing.ReportPartsOutput;
import com.torvevia.rebean.wi.impl.xml.parser.GetPagesParser;
import com.torvevia.rebean.wi.impl.xml.parser.GetPagesResponse;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportEngineCompositeOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSourceFactory;
import com.torvevia.rebean.wi.model.viewing.IReportPartsOutput;
import com.torvevia.rebean.wi.server.requests.GetPagesRequest;
import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportPartService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.google.inject.Inject;

/**
 * The implementation of IReportPartService.
 * 
 */
public class ReportPartServiceImpl extends AbstractRebeanService implements IReportPartService {

    /**
     * Used on every internalGetPages call to read the document's runtime options, so it must be
     * injected before any request is made.
     */
    @Inject
    private IDocumentInstanceService docService = null;

    /**
     * Only checked by the assert in getReportParts; nothing in this class calls it.
     */
    @Inject
    private IReportEngineOutputService outputService;

    /**
     * {@inheritDoc}
     */
    @Override
    public IReportPartsOutput getReportParts(IContext context, IDocumentInstance document,
            IReportEngineOutputProperties properties, String... references) {
        Check.isNotNull(properties, "properties"); //$NON-NLS-1$
        Check.isNotNull(references, "references"); //$NON-NLS-1$
        // An empty array is rejected here, but an array holding only empty strings passes and
        // leaves compositeSource null, which the not-null check on source in internalGetPages then
        // rejects.
        Check.isTrue(references.length > 0, "references"); //$NON-NLS-1$

        assert null != outputService;

        IReportEngineOutputSourceFactory factory = Core.create(IReportEngineOutputSourceFactory.class);

        IReportEngineCompositeOutputSource compositeSource = null;

        // Empty references are skipped. The first non-empty one creates the composite and later
        // ones are appended in order: for {"A", "", "B"}, the composite is created from A and then
        // B is added.
        for (String ref : references) {
            if (!Strings.isEmpty(ref)) {
                IReportEngineOutputSource source = factory.createReportElementOutputSource(ref);
                //if not create new composite source
                if (null == compositeSource) {
                    compositeSource = factory.createCompositeOutputSource(source);
                } else {
                    compositeSource.addSource(source);
                }
            }
        }

        GetPagesResponse response = null;

        try {
            // The request always uses NORMAL mode here.
            response = internalGetPages(context, document, compositeSource, properties, PagesMode.NORMAL);
        } catch (ReportExceptions.EmptyPermanentReferenceException e) {
            // The cast relies on the parser storing its GetPagesResponse as the exception's param.
            response = (GetPagesResponse) e.getParam();
            ReportPartsOutput reportPartsOutput = new ReportPartsOutput(response.getBlobID());
            reportPartsOutput.setReportParts(response.getOutputs());
            // Callers that catch this exception get the same ReportPartsOutput type that the
            // normal return gives.
            e.setParam(reportPartsOutput);
            throw e;
        }
        ReportPartsOutput reportPartsOutput = new ReportPartsOutput(response.getBlobID());
        reportPartsOutput.setReportParts(response.getOutputs());
        return reportPartsOutput;

    }

    /**
     * Gets the pages. The function can be called for multiple mode NORMAL and PRINT
     * 
     * @param source
     *            the source
     * @param properties
     *            the properties
     * @param getpagesMode
     *            the property
     * 
     * @return the pages that are specified in range and Presentation Data
     */
    private GetPagesResponse internalGetPages(IContext context, IDocumentInstance document, IReportEngineOutputSource source,
            IReportEngineOutputProperties properties, PagesMode getpagesMode) {
        Check.isNotNull(source, "source"); //$NON-NLS-1$
        // The request's last argument is the negation of the OpenForAutoRefresh option: it is
        // false only when that option equals "true" in any letter case.
        Check.isNotNull(properties, "properties"); //$NON-NLS-1$

        //Retrieve autorefresh data 
        boolean autorefresh = "true".equalsIgnoreCase(docService.getDocumentRuntimeOptions(context, document).getProperty(
                "OpenForAutoRefresh"));

        //Create and send request
        XmlReader reader = sendRequest(getServer(context, document),
                new GetPagesRequest(source.getPageRange(), XmlUtilities.toString((IXmlWriteable) properties), getpagesMode,
                        !autorefresh));

        GetPagesResponse response = null;
        try {
            response = (new GetPagesParser(reader)).parse();
        } catch (ReportExceptions.EmptyPermanentReferenceException e) {
            //Just re-throw, this exception must be handled elsewhere
            throw e;
        } catch (XmlException e) {
            // Malformed XML in the reply is reported as an invalid server response, with the
            // XmlException kept as the cause.
            throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, e);
        }

        return response;

    }

}
