package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the palettes: an ordered list of items, empty when created.
 */
public abstract class PaletteImpl<T> implements IPalette<T>
{
	protected List<T> elements = new ArrayList<T>();

	protected PaletteImpl()
	{
	}

	public int getSize()
	{
		return elements.size();
	}

	/**
	 * @return the item at the given position
	 */
	protected T getItem(int index)
	{
		return elements.get(index);
	}

	/**
	 * @return the live list of the items
	 */
	protected List<T> getElements()
	{
		return elements;
	}
}
