package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerService;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

/**
 * Base of the ReBean services that talk to the server of a document: finds the server of a
 * document, sends it a request and reads the reply, and finds the report engine context of a call.
 */
public abstract class AbstractRebeanService
{
    /**
     * The document must be a DocumentInstance: its server is looked up by its server key.
     */
    protected IServer getServer(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(document, "document");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        IServerService serverService = Core.getService(IServerService.class);
        return serverService.retrieveServer(context, doc.getServerKey());
    }

    /**
     * Processes the request on the server and gives a reader over the XML data of its reply.
     */
    protected XmlReader sendRequest(IServer server, IServerRequest request)
    {
        Check.isNotNull(server, "server");
        return new XmlReader(new ByteArrayInputStream(server.process(request).getData()));
    }

    /**
     * A ReportEngineContext is used directly and a CoreContext through its ReportEngineContext
     * sub-context. Any other context is rejected as an illegal argument.
     */
    protected ReportEngineContext getContext(IContext context)
    {
        if (context instanceof ReportEngineContext)
        {
            return (ReportEngineContext) context;
        }
        if (context instanceof CoreContext)
        {
            return CoreContext.getSubContext(context, ReportEngineContext.class);
        }
        throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, new Serializable[] {"context"});
    }
}
