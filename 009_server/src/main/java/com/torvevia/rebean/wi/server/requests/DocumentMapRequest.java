package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request sent to the server to get the document map.
 */
@Qualified(DocumentMapRequest.QNAME)
public class DocumentMapRequest implements IServerRequest {

	private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.DocumentMapRequest";

	private String path;
	/**
	 * startIndex and maxCount are not checked, so zero or negative values pass through as given.
	 * Both are 0 when the empty constructor is used.
	 */
	private int startIndex;
	private int maxCount;

	/**
	 * Creates a new DocumentMapRequest.
	 * 
	 * @param path the path.
	 * @param startIndex the start index.
	 * @param maxCount the maximum count.
	 */
	public DocumentMapRequest(String path, int startIndex, int maxCount) {
		// The path is stored as given; null is kept.
		this.path = path;
		this.startIndex = startIndex;
		this.maxCount = maxCount;
	}

	/**
	 * Creates an empty DocumentMapRequest.
	 */
	public DocumentMapRequest() {
	}

	/**
	 * Gets the path.
	 * 
	 * @return the path.
	 */
	public String getPath() {
		return this.path;
	}

	/**
     * Gets the start index.
     * 
     * @return the start index.
     */
	public int getStartIndex() {
		return this.startIndex;
	}

    /**
     * Gets the maximum count.
     * 
     * @return the maximum count.
     */
    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * Sets the path.
     * 
     * @param path the path to set.
     */
    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * Sets the start index.
     * 
     * @param startIndex the start index to set.
     */
    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Sets the maximum count.
     * 
     * @param maxCount the maximum count to set.
     */
    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
	
}
