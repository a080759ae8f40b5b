package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Map;

/**
 * A request sent to the server to create an empty document.
 * 
 */
@Qualified(CreateDocumentRequest.QNAME)
public class CreateDocumentRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.CreateDocumentRequest";

    /**
     * Null when the empty constructor is used.
     */
    private String templateId;

    /**
     * The map is held by reference, so changes the caller makes after construction show up in this
     * request. It is null until set.
     */
    private Map<String, String> options;

    /**
     * Creates a new CreateDocumentRequest.
     * 
     * @param templateId the template to use for the new document
     * @param options the document options.
     */
    public CreateDocumentRequest(String templateId, Map<String, String> options) {
        this.templateId = templateId;
        // Stored without copying or checking; a null map is kept.
        this.options = options;
    }

    /**
     * Creates an empty CreateDocumentRequest.
     */
    public CreateDocumentRequest() {

    }

    /**
     * Gets the template to use for the new document.
     * 
     * @return the template to use for the new document.
     */
    public String getTemplateId() {
        return this.templateId;
    }

    /**
     * Gets the document options.
     * 
     * @return the document options.
     */
    public Map<String, String> getOptions() {
        return this.options;
    }

    /**
     * Sets the template to use for the new document.
     * 
     * @param templateId the template to use for the new document.
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Sets the document options.
     * 
     * @param options the document options.
     */
    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

}
