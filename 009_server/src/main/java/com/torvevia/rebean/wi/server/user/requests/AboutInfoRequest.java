package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Locale;

/**
 * Request for server property information
 * 
 */
@Qualified(AboutInfoRequest.QNAME)
public class AboutInfoRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.AboutInfoRequest";
	private Locale locale;

	public AboutInfoRequest(Locale locale)
	{
		// Rejects a null locale here only; the no-argument constructor and setLocale do not check,
		// so getLocale can still return null.
		Check.isNotNull(locale, "locale");
		this.locale = locale;
	}

	public AboutInfoRequest()
	{
	}

	/**
	 * Returns the locale to be used
	 *
	 * @return the locale to be used in server
	 */
	public Locale getLocale()
	{
		return locale;
	}

	/**
	 * Defines the locale to be used on server side
	 */
	public void setLocale(Locale aLocale)
	{
		this.locale = aLocale;
	}

}
