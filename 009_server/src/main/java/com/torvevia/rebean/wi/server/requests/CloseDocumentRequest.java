package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request sent to the server indicating that the document should be closed.
 * 
 */
@Qualified(CloseDocumentRequest.QNAME)
public class CloseDocumentRequest implements IServerRequest {
    
    private static final long serialVersionUID = 1L;

    /**
     * The class has no fields; the qualified name alone identifies the request.
     */
    public static final String QNAME = "rebean.CloseDocumentRequest";

}
