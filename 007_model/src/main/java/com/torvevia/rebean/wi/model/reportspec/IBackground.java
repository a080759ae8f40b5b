package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;

/**
 * IBackground is an interface which represents the background in the reports.
 * 
 */
public interface IBackground extends IReportSpecElement, com.torvevia.rebean.common.model.Cloneable, IPropertyBagOwner {
	/**
	 * Get the fill type of this background.
	 * 
	 * @return solid color or bitmap.
	 * @deprecated Use {@link #PROPERTY_IMAGE_TYPE}
	 */
	@Deprecated
	public static final PropertyDef PROPERTY_FILLTYPE =  new PropertyDef("IBackground/FillType"); //$NON-NLS-1$
	
	/**
	 * Get the height of this background.
	 * 
	 * @return height of this background.
	 * @see IBackground#setHeight(int)
	 */
	public static final PropertyDef PROPERTY_HEIGHT =  new PropertyDef("IBackground/Height"); //$NON-NLS-1$;
	
	/**
	 * Get the width of this background.
	 * 
	 * @return width of this background.
	 * @see IBackground#setWidth(int)
	 */
	public static final PropertyDef PROPERTY_WIDTH =  new PropertyDef("IBackground/Width"); //$NON-NLS-1$;
	
	/**
	 * Get the color of the background.
	 * 
	 * @return color of this background
	 */
	public static final PropertyDef PROPERTY_COLOR =  new PropertyDef("IBackground/Color"); //$NON-NLS-1$;
	
	/**
	 * Get the URL of the background.
	 * 
	 * @return URL of this background.
	 */
	public static final PropertyDef PROPERTY_URL =  new PropertyDef("IBackground/Url"); //$NON-NLS-1$;
	
	/**
	 * Get the url expression of the background.
	 * 
	 * @return url expression of the background.
	 */
	public static final PropertyDef PROPERTY_URL_EXPRESSION =  new PropertyDef("IBackground/UrlExpression"); //$NON-NLS-1$;
	
	/**
	 * Get the tile type of the background.
	 * 
	 * @return tile type of the background.
	 */
	public static final PropertyDef PROPERTY_TILE_TYPE = new PropertyDef("IBackground/Tiletype"); //$NON-NLS-1$;
	
	/**
	 * Get the vertical alignment of the background.
	 * 
	 * @return vertical alignment of the background.
	 */
	public static final PropertyDef PROPERTY_VERTICAL_ALIGNMENT = new PropertyDef("IBackground/VerticalAlignment"); //$NON-NLS-1$;
	
	/**
	 * Get the horizontal alignment of the background.
	 * 
	 * @return horizontal alignment of the background.
	 */
	public static final PropertyDef PROPERTY_HORIZONTAL_ALIGNMENT = new PropertyDef("IBackground/HorizontalAlignment"); //$NON-NLS-1$;
	
	/**
	 * Get the name of this background.
	 * 
	 * @return name of this background.
	 */
	public static final PropertyDef PROPERTY_NAME = new PropertyDef("IBackground/Name"); //$NON-NLS-1$;
	
	/**
	 * The background image type of this background.
	 */
	@ReadOnly
	public static final PropertyDef PROPERTY_IMAGE_TYPE = new PropertyDef("IBackground/BackgroundImageType"); //$NON-NLS-1$;
	
	/**
	 * Get the fill type of this background.
	 * 
	 * @return solid color or bitmap.
	 */
	public FillType getFillType();
	
	/**
	 * 
	 * @return height of this background.
	 * @see IBackground#setHeight(int)
	 */
	public int getHeight();
	
	/**
	 * Set height of this background.
	 * 
	 * @param height of this background.
	 * @see IBackground#getHeight()
	 */
	public void setHeight(int height);
	
	/**
	 * 
	 * @return width of this background.
	 * @see IBackground#setWidth(int)
	 */
	public int getWidth();

	/**
	 * Set width of this background.
	 * 
	 * @param width of this background.
	 * @see IBackground#getWidth()
	 */
	public void setWidth(int width);
	
	/**
	 * Get the source type of the image.
	 * 
	 * @return the source type of the image.
	 */
	public BackgroundImageType getBackgroundImageType();
}
