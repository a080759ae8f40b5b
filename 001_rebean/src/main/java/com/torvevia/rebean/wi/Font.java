package com.torvevia.rebean.wi;

/**
 * Defines a font object 
 */
public interface Font {

	/**
	 * Gets the name of the font.
	 * 
	 * @return The name of the font.
	 */
	public String getName();
	
	/**
	 * Sets the name of the font.
	 * 
	 * @param name - the name of the font
	 */
	public void setName(String name);
	
	/**
	 * Gets the size of the font.
	 * 
	 * @return The size of the font.
	 */
	public int getSize();
	
	/**
	 * Sets the size of the font.
	 * 
	 * @param size - the size of the font
	 */
	public void setSize(int size);
	
	/**
	 * Gets the style of the font.
	 * 
	 * @return The style of the font.
	 */
	public int getStyle();
	
	/**
	 * Sets the style of the font.
	 * 
	 * @param style - the style of the font
	 */
	public void setStyle(int style);

}
