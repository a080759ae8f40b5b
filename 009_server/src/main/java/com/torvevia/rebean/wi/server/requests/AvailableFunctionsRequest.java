package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Locale;

/**
 * A request sent to the server asking for the functions available in formulas, described in the
 * user interface locale.
 * 
 */
@Qualified(AvailableFunctionsRequest.QNAME)
public class AvailableFunctionsRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.AvailableFunctionsRequest";

    private Locale uiLocale;

    /**
     * Creates a new AvailableFunctionsRequest.
     * 
     * @param uiLocale the user interface locale.
     */
    public AvailableFunctionsRequest(Locale uiLocale) {
        this.uiLocale = uiLocale;
    }

    /**
     * Creates an empty AvailableFunctionsRequest.
     */
    public AvailableFunctionsRequest() {
    }

    /**
     * Gets the user interface locale.
     * 
     * @return the user interface locale.
     */
    public Locale getUiLocale() {
        return this.uiLocale;
    }

    /**
     * Sets the user interface locale.
     * 
     * @param locale the user interface locale.
     */
    public void setUiLocale(Locale locale) {
        this.uiLocale = locale;
    }

}
