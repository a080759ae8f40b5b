package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Map;

/**
 * A request sent to the server indicating that the Document should be opened.
 * 
 */

@Qualified(OpenDocumentRequest.QNAME)
public class OpenDocumentRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.OpenDocumentRequest";

    /**
     * The id constructor sets path to null, and the path constructor sets id to -1, so one of them
     * identifies the document. The empty constructor leaves id 0 and path null, and the setters do
     * not clear the other field.
     */
    private int documentId;
    private String documentPath;
    /**
     * The map is held by reference, not copied.
     */
    private Map<String, String> options;

    /**
     * Creates a new OpenDocumentRequest.
     * 
     * @param documentId the document ID to open.
     * 
     * @param options the open document options.
     */
    public OpenDocumentRequest(int documentId, Map<String, String> options) {
        this.documentId = documentId;
        this.documentPath = null;
        this.options = options;
    }
    
    /**
     * Creates a new OpenDocumentRequest.
     * 
     * @param path the document path to open.
     * 
     * @param options the open document options.
     */
    public OpenDocumentRequest(String path, Map<String, String> options) {
        // -1 marks the absence of a document id for path-based opening.
        this.documentId = -1;
        this.documentPath = path;
        this.options = options;
    }

    /**
     * Creates an empty OpenDocumentRequest.
     */
    public OpenDocumentRequest() {
    }

    /**
     * Gets the document id to open.
     * 
     * @return the document id to open.
     */
    public int getDocumentId() {
        return this.documentId;
    }
    
    /**
     * Gets the document path to open.
     * 
     * @return the document path to open.
     */
    public String getDocumentPath() {
        return this.documentPath;
    }

    /**
     * Gets the open document options.
     * 
     * @return the open document options.
     */
    public Map<String, String> getOptions() {
        return this.options;
    }

    /**
     * Sets the document id to open.
     * 
     * @param documentId the document id to open.
     */
    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }
    
    /**
     * Sets the document path to open.
     * 
     * @param documentPath the document path to open.
     */
    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    /**
     * Sets the open document options.
     * 
     * @param options the open document options.
     */
    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

}
