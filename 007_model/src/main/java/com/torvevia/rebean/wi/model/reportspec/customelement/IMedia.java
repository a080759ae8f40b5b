package com.torvevia.rebean.wi.model.reportspec.customelement;

/**
 * Interface describing Medias supported by an helper 
 *
 */
public interface IMedia {

	/**
	 * Returns whether this media is used as default by the helper or not
	 * @return true if it is the default media, false else
	 */
	boolean isDefault();

	/**
	 * The mime type handled by the helper for this media
	 * 
	 * @return the mime type
	 */
	String getMimeType();
}
