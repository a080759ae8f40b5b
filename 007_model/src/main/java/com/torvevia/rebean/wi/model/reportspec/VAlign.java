/*
 * Maps each vertical alignment constant to a lowercase name and back; fromString compares
 * case-sensitively and returns null for null or unmatched text.
 */
package com.torvevia.rebean.wi.model.reportspec;

@Deprecated
public enum VAlign
{
	NONE("none"),
	
	TOP("top"),
	
	CENTER("center"),
	
	BOTTOM("bottom");
	
	private String internalName;
	
	private VAlign(String name)
	{
		this.internalName = name;
	}
	
	public String getName()
	{
		return this.internalName;
	}
	
	public static VAlign fromString(final String type)
	{
		if (type != null)
		{
			for (VAlign value : values())
			{
				if (type.equals(value.internalName))
				{
					return value;
				}
			}
		}
		
		return null;
	}
}
