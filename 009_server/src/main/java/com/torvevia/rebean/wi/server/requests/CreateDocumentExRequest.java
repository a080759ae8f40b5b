/*
 * Holds a data source description and a template id as a serializable server request. It is filled
 * either through the two-argument constructor or through the empty constructor followed by the
 * setters.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request to create a document from a data source description and a template.
 */
@Qualified(CreateDocumentExRequest.QNAME)
public class CreateDocumentExRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.CreateDocumentExRequest";

    private String dataSourceDesc;
    private String templateId;

    /**
     * Stores both arguments as given, with no null check, so either field may be null.
     */
    public CreateDocumentExRequest(String dataSourceDesc, String templateId) {
        this.dataSourceDesc = dataSourceDesc;
        this.templateId = templateId;
    }

    /**
     * Creates an empty CreateDocumentExRequest.
     */
    public CreateDocumentExRequest() {
    }

    public String getDataSourceDesc() {
        return this.dataSourceDesc;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setDataSourceDesc(String dataSourceDesc) {
        this.dataSourceDesc = dataSourceDesc;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

}
