/*
 * Declares the operations that fill a DocumentInstance from the server: from requested output
 * components or output options, from a reader over a reply, or from OutputResponse objects already
 * parsed.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.xml.OutputComponent;
import com.torvevia.rebean.wi.impl.xml.OutputOption;
import com.torvevia.rebean.wi.impl.xml.parser.OutputResponse;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;
import java.util.List;

/**
 * Service loading the parts of a document instance from the server.
 */
public interface IDocumentLoadingService extends IRebeanService {

    /**
     * Components are varargs, so a call may pass none, one or several.
     */
    void fillDocumentByComponents(IContext context, DocumentInstance document, OutputComponent... components);

    void fillDocumentByOptions(IContext context, DocumentInstance document, OutputOption... options);

    void loadOutput(IContext context, DocumentInstance document, XmlReader reader);

    void updateWithOutputResponses(IContext context, DocumentInstance document, List<OutputResponse> responses);
}
