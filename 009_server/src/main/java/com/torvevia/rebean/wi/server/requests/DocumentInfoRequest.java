package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request sent to the server to get the document information.
 */
@Qualified(DocumentInfoRequest.QNAME)
public class DocumentInfoRequest implements IServerRequest {

	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.DocumentInfoRequest";

	/**
	 * Free-form string, not checked against any set of modes here. It is null when the empty
	 * constructor is used.
	 */
	private String outputMode;

	/**
	 * Creates a new DocumentInfoRequest.
	 *
	 * @param outputMode the output mode to use for the document.
	 */
	public DocumentInfoRequest(String outputMode) {
		this.outputMode = outputMode;
	}

	/**
	 * Creates an empty DocumentInfoRequest.
	 */
	public DocumentInfoRequest() {
	}

	/**
	 * Gets the output mode to use for the document.
	 *
	 * @return the output mode to use for the document.
	 */
	public String getOutputMode() {
		return outputMode;
	}

    /**
     * Sets the output mode to use for the document.
     *
     * @param outputMode the output mode to use for the document.
     */
    public final void setOutputMode(String outputMode) {
        this.outputMode = outputMode;
    }
}
