/*
 * Carries two string-to-string maps, document properties and options, as an IServerRequest, with
 * nothing checked on the way in.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Map;

@Qualified(SetDocumentPropertiesRequest.QNAME)
public class SetDocumentPropertiesRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.SetDocumentPropertiesRequest";
	
	/**
	 * Both maps are stored by reference, not copied, so any change a caller makes to a map after
	 * passing it in shows up in this request.
	 */
	private Map<String, String> props;
	private Map<String, String> options;
	
	
	public SetDocumentPropertiesRequest(Map<String, String> props, Map<String, String> options) 
	{
		this.props = props;
		this.options = options;
	}
	
	
    public SetDocumentPropertiesRequest()
    {
    }
	
	public Map<String, String> getProps()
	{
		return props;
	}
	
	public Map<String, String> getOptions()
	{
		return options;
	}
	
	/**
	 * Declared final, like setOptions, so a subclass cannot override either setter.
	 */
	public final void setProps(Map<String, String> props) 
	{
	    this.props = props;
	}
	
	public final void setOptions(Map<String, String> options) 
    {
        this.options = options;
    }
}
