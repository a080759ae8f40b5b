package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;

import java.util.Map;

/**
 *	IImageUrlProviderWithOptions allows the user to pass image options
 */
public interface IImageUrlProviderWithOptions extends IImageUrlProvider
{
	/*
	 * Image options
	 */
	public static final String MIME_TYPE = "mime_type";
	/**
	 * Keys expected in the imageOptions map given to getImageUrl. The values are typed as ?, so
	 * any value type is accepted.
	 */
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";

	/**
	 * Returns the URL of the image with the specified image hashId and options.
	 * 
	 * @param hashId
	 *            image unit hashId.
	 * @param imageOptions
	 * 			  map of image options
	 * @return the URL of the image.
	 */
	public String getImageUrl(String hashId, Map<String, ?> imageOptions);
}
