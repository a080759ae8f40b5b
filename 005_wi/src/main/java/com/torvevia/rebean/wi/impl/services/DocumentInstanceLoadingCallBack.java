package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecLoadingService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

/**
 * Loads the report spec parts of a server reply into a document while the reply is parsed: the
 * report spec (full or lean) and the CSS mapping. The document's report spec is created first
 * when it has none.
 */
public class DocumentInstanceLoadingCallBack
{
    private final IContext context;
    private final DocumentInstance document;

    public DocumentInstanceLoadingCallBack(IContext context, DocumentInstance document)
    {
        Check.isNotNull(document, "document");
        this.context = context;
        this.document = document;
    }

    /**
     * Loads the report spec read from the reader, then restores the document's cache from it.
     */
    public void loadReportSpec(XmlReader reader) throws XmlException
    {
        ReportSpecLoadingService loadingService = Core.getService(ReportSpecLoadingService.class);
        synchronized (this.document)
        {
            loadingService.createReportSpec(this.context, this.document, null);
            this.document.getReportSpec().getDocumentSession().loadXML(reader);
            loadingService.restoreCache(this.context, this.document);
        }
    }

    /**
     * Loads the CSS mapping read from the reader into the document's report spec.
     */
    public void loadCssMapping(XmlReader reader) throws XmlException
    {
        ReportSpecLoadingService loadingService = Core.getService(ReportSpecLoadingService.class);
        synchronized (this.document)
        {
            loadingService.createReportSpec(this.context, this.document, null);
            this.document.getReportSpec().getDocumentSession().loadCssMapping(reader);
        }
    }
}
