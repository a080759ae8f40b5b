package com.torvevia.rebean.wi.model.reportspec;

/**
 * The IBitmapColorBackground interface defines the bitmap and color background of a block.
 * 
 */
public interface IBitmapColorBackground extends IBackground, IReportSpecInstanciable{
	
	/**
	 * @return bitmap background of this document.
	 * @see IBitmapColorBackground#setBitmapBackground(IBitmapBackground)
	 */
	public IBitmapBackground getBitmapBackground();
	
	/**
	 * Set bitmap background for this document.
	 * 
	 * @param bitmapBackground
	 * @see IBitmapColorBackground#getBitmapBackground()
	 */
	public void setBitmapBackground(IBitmapBackground bitmapBackground);
	
	/**
	 * @return RGBColor object of this background.
	 * @see IBitmapColorBackground#setColor(RGBColor)
	 */
	public RGBColor getColor();

	/**
	 * Set RGBColor of background
	 * 
	 * @param color
	 * @see IBitmapColorBackground#getColor()
	 */
	public void setColor(RGBColor color);	
}
