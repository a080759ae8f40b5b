/*
 * Wraps one format string for a validate-object-format request, set either by the one-argument
 * constructor or by setFormat after the no-argument constructor.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(ValidateObjectFormatRequest.QNAME)
public class ValidateObjectFormatRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ValidateObjectFormatRequest";
	private String format;
	
	public ValidateObjectFormatRequest(String format)
	{
		this.format = format;
	}
	
	
    public ValidateObjectFormatRequest()
    {
    }

	public String getFormat()
	{
		return format;
	}
	
	/**
	 * The parameter is named data, but it sets the format field.
	 */
	public void setFormat(String data)
    {
        this.format = data;
    }
}
