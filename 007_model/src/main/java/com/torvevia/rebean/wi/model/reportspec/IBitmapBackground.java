package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

/**
 * The IBitmapBackground class defines the bitmap background of a block.
 * 
 */
public interface IBitmapBackground extends IBackground {

	/**
	 * @return URL of this background.
	 */
    public String getUrl();

    /**
	 * @return url expression of the background.
	 */
    public IFormulaExpression getUrlExpression();
    
    /**
	 * Get the tile type of the background image.
	 * 
	 * @return tile type of background image.
	 */
    public BackgroundType getTiletype();
    
    /**
	 * Get the vertical alignment of the background image.
	 * 
	 * @return vertical alignment of the image.
	 */
	public BackgroundVAlign getVerticalAlignment();
	
	/**
	 * Get the horizontal alignment of the background image.
	 * 
	 * @return horizontal alignment of the image.
	 */
	public BackgroundHAlign getHorizontalAlignment();
}
