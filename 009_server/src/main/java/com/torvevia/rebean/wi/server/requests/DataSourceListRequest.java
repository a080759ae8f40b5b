package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request sent to the server to get the list of the datasources used by a document.
 */
@Qualified(DataSourceListRequest.QNAME)
public class DataSourceListRequest implements IServerRequest {

	private static final long serialVersionUID = 1L;
	/**
	 * The class has no fields; the qualified name alone identifies the request.
	 */
	public static final String QNAME = "rebean.DataSourceListRequest";

    /**
     * Creates a new DataSourceListRequest.
     */
	public DataSourceListRequest() {
    }
}
