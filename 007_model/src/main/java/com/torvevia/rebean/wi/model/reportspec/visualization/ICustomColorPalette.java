package com.torvevia.rebean.wi.model.reportspec.visualization;

import java.util.List;

/**
 * An Interface describing a CustomColorPalette.
 * Custom ColorPalettes are palettes that contains a set of RGBAColor.<br />
 * In addition to the ColorPalette behavior, this one has also a name.
 */
public interface ICustomColorPalette extends IColorPalette {

    /** This method outdates the previous colors with the ones passed as parameters.
     * 
     * @param colors list of RGBAColor to be set in the palette.
     */
    @Override
    void setColors(List<RGBAColor> colors);
    
    /**
	 * This method sets the name of the CustomColorPalette
	 * @param name the custom colorpalette name.
     */
	void setName(String name);
	
	/**
	 * This method retrieves the name of the CustomColorPalette
	 * @return the CustomColorPalette name.
	 */
	String getName();
}
