package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.wi.model.viewing.IHtmlGenerator;

import java.util.Map;

/**
 * Interface implemented by DHtmlGenerator.
 * 
 */
public interface IDHtmlGenerator extends IHtmlGenerator
{
	/**
	 * Returns the URL of an image using the image unit id.
	 * @param unitId
	 * @param requestedImageOptions
	 * @return the URL of the image.
	 */
	String getImageUrl(String unitId, Map<String, Object> requestedImageOptions);
}
