/*
 * Bitmap background identified by a skin name that can be read and replaced.
 */
package com.torvevia.rebean.wi.model.reportspec;

public interface ISkinBackground extends IBitmapBackground, IReportSpecInstanciable {

	public String getName();

	public void setName(String skinName);

}
