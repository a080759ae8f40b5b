package com.torvevia.rebean.wi.model.reportspec.visualization;

public interface IPalette<T>
{

	/**
	 * Maximum number of items in a palette: 256.
	 */
	public static final int MAXSIZE = 256;

	/**
	 * Number of items defining the palette.
	 * 
	 * @return the size of the palette
	 */
	int getSize();

}
