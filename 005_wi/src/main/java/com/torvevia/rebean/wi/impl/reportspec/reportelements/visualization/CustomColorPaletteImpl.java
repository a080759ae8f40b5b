package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;

/**
 * A color palette defined by a user or by the corporate configuration, with a name.
 */
public class CustomColorPaletteImpl extends ColorPaletteImpl implements ICustomColorPalette
{
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
