/*
 * An immutable request that carries one locale string, fixed when the object is constructed.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(ChangePreferredViewingLocaleRequest.QNAME)
public class ChangePreferredViewingLocaleRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ChangePreferredViewingLocaleRequest";
	/**
	 * The field is final and has no setter, and the class has no no-argument constructor, so the
	 * value can only come from the constructor; null is stored without a check.
	 */
	private final String pvLocale;
	
	public ChangePreferredViewingLocaleRequest(String pvLocale)
	{
		this.pvLocale = pvLocale;
	}
	
	public String getPreferredViewingLocale()
	{
		return this.pvLocale;
	}
}
