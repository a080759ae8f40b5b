package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Identifiable;
import com.torvevia.sdk.core.model.Instanciable;

import java.util.List;

/**
 * A palette whose items are RGBAColor values, identified by a String ID. Outside chart code,
 * callers should not use setColors.
 */
public interface IColorPalette extends IPalette<RGBAColor>, Instanciable, Identifiable<String> 
{
	/**
	 * Get the color in the palette at a given position.
	 * @param index the position of the color.
	 * @return a RGBAColor.
	 */
	RGBAColor getColor(int index);
	
	/**
	 * Get the List of colors defining the color palette.
	 * @return a list of RGBAColor.
	 */
	List<RGBAColor> getColors();

	/**
	 * @deprecated This method is for chart internal use only and should not be used.
	 * @param colors the colors of the palette
	 */
	@Deprecated 
	void setColors(List<RGBAColor> colors);
}
