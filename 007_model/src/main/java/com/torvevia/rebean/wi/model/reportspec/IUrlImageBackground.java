/*
 * Bitmap background whose image comes from a literal URL or a formula expression. Setters control
 * its tiling and its vertical and horizontal alignment.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

public interface IUrlImageBackground extends IBitmapBackground, IReportSpecInstanciable {

	public void setUrl(String url);

	public void setUrlExpression(IFormulaExpression urlExpression);

	public void setTiletype(BackgroundType tileType);

	public void setVerticalAlignment(BackgroundVAlign valign);

	public void setHorizontalAlignment(BackgroundHAlign align);

	/**
	 * Deprecated enum distinguishing embedded from URL images, returned only by the deprecated
	 * getImageType below.
	 */
	@Deprecated
	public static enum UrlImageType {
		EMBEDDED, URL
	}

	@Deprecated
	public UrlImageType getImageType();
}
