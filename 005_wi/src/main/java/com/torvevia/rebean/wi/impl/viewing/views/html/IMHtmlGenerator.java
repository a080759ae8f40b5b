package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.wi.model.viewing.IHtmlGenerator;
import com.torvevia.rebean.wi.model.viewing.IResource;

/**
 * Interface implemented by MHtmlPageGenerator.
 * 
 */
public interface IMHtmlGenerator extends IHtmlGenerator
{
	/**
	 * Returns the image specified by the unit id.
	 * @param unitId 
	 * @return the image.
	 */
	IResource getImage(String unitId);

	/**
	 * Add reference of new resource (image).
	 * @param resourceId image's blob id
	 */
	void addResourceId(String resourceId);
}
