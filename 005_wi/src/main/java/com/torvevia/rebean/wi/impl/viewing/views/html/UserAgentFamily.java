/*
 * Lists three browser families, each carrying the display name that getName returns.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

public enum UserAgentFamily
{
	// IE 9+
	Msie9p("Internet_Explorer_9+"),
	
	// Mozilla like
	Mozilla("Mozilla"),
	
	// Chrome
	Chrome("Chrome");
	
	UserAgentFamily(String name)
	{
		this.name = name;
	}
	
	public String getName() { return name; }
	
	private final String name;
}
