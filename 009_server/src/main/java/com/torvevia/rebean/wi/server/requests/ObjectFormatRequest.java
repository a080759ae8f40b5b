package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Locale;

/**
 * A request sent to the server to get object formats for the given locales.
 * 
 */
@Qualified(ObjectFormatRequest.QNAME)
public class ObjectFormatRequest implements IServerRequest {

	private static final long serialVersionUID = 1L;

	public static final String QNAME = "rebean.ObjectFormatRequest";

	private Locale uiLocale;
    /**
     * Filled from the constructor's contentLocale parameter.
     */
    private Locale userContentLocale;

    /**
     * Creates a new ObjectFormatRequest.
     * 
     * @param uiLocale the user interface locale.
     * @param contentLocale the user content locale.
     */
	public ObjectFormatRequest(Locale uiLocale, Locale contentLocale) {
		// Neither locale is checked, and both stay null when the empty constructor is used.
		this.uiLocale = uiLocale;
		this.userContentLocale = contentLocale;
	}

	/**
	 * Creates an empty ObjectFormatRequest.
	 */
	public ObjectFormatRequest() {
		
	}
    /**
     * Gets the user content locale.
     * 
     * @return the user content locale.
     */
	public Locale getUserContentLocale() {
		return userContentLocale;
	}

    /**
     * Sets the user content locale.
     * 
     * @param locale the user content locale to set.
     */
	public void setUserContentLocale(Locale locale) {
		this.userContentLocale = locale;
	}

	/**
	 * Gets the user interface locale.
	 * 
	 * @return the user interface locale.
	 */
	public Locale getUiLocale() {
		return uiLocale;
	}

    /**
     * Sets the user interface locale.
     * 
     * @param locale the user interface locale to set.
     */
	public void setUiLocale(Locale locale) {
		this.uiLocale = locale;
	}
}
