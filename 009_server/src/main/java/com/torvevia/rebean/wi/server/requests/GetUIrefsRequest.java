package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request for UI elements named by irefs, optionally computed synchronously.
 */
@Qualified(GetUIrefsRequest.QNAME)
public class GetUIrefsRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.GetUIrefsRequest";

    /**
     * All irefs travel as one string and are not split or checked here.
     */
    private String irefs;
    
    /**
     * Whether the result is computed synchronously.
     *
     */
    private boolean synchronous;
    
    /**
     * Creates a new GetUIrefsRequest.
     * 
     * @param irefs the irefs of the UI elements to retrieve.
     * @param synchronous whether the result is computed synchronously.
     */
    public GetUIrefsRequest(String irefs, boolean synchronous) {
        this.irefs = irefs;
        // Without this constructor, synchronous stays false until setSynchronous is called.
        this.synchronous = synchronous;
    }

    /**
     * Creates an empty GetUIrefsRequest.
     */
    public GetUIrefsRequest() {
    }

    /**
     * Gets the irefs of the UI elements to retrieve.
     * 
     * @return the irefs of the UI elements to retrieve.
     */
    public String getIrefs() {
        return this.irefs;
    }

    /**
     * Returns whether the result is computed synchronously.
     * 
     * @return synchronous mode
     */
    public boolean isSynchronous() {
        return this.synchronous;
    }

    /**
     * Sets the irefs of the UI elements to retrieve.
     * 
     * @param irefs irefs of the elements to retrieve.
     */
    public void setIrefs(String irefs) {
        this.irefs = irefs;
    }

    /**
     * Sets whether the result is computed synchronously.
     * 
     * @param synchronous synchronous mode
     */
    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

}
