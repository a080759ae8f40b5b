package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request sent to the server to load a state identified by a token.
 * 
 */
@Qualified(LoadStateRequest.QNAME)
public class LoadStateRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.LoadStateRequest";

    /**
     * Null when the empty constructor is used, until setToken is called.
     */
    private String token;

    /**
     * Creates a new LoadStateRequest.
     * 
     * @param token the document token.
     */
    public LoadStateRequest(String token) {
        // Stored as given, without validation.
        this.token = token;
    }

    /**
     * Creates an empty LoadStateRequest.
     */
    public LoadStateRequest() {
    }

    /**
     * Gets the document token.
     * 
     * @return the document token.
     */
    public String getToken() {
        return this.token;
    }

    /**
     * Sets the document token.
     * 
     * @param token the document token.
     */
    public void setToken(String token) {
        this.token = token;
    }

}
