package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/** 
 * A request sent to the server to get the document drill information.
 * 
 */
@Qualified(DrillInfosRequest.QNAME)
public class DrillInfosRequest implements IServerRequest {

	private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.DrillInfosRequest";

	/**
	 * Null when the empty constructor is used, until setReportId is called.
	 */
	private String reportId; 
	
    /**
     * Creates a new DrillInfosRequest.
     * 
     * @param reportId the report's id.
     */
	public DrillInfosRequest(String reportId) {
		// Stored as given, without validation.
		this.reportId = reportId;
	}

    /**
     * Creates an empty DrillInfosRequest.
     */
    public DrillInfosRequest() {
    }

	/**
     * Gets the report's id.
     * 
     * @return the report's id.
     */
	public String getReportId() {
		return this.reportId;
	}

    /**
     * Sets the report's id.
     * 
     * @param reportId The report's id to set.
     */
    public final void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
