package com.torvevia.rebean.wi.impl.viewing.views.html.zip;

import com.torvevia.rebean.wi.impl.viewing.views.html.AbstractImageUrlProviderWithOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides a local URL for images
 */
public class LocalUrlProvider extends AbstractImageUrlProviderWithOptions {
	/**
	 * Keyed by the source URL; insertion order is kept, so getImageNames lists images in
	 * first-request order.
	 */
	private final Map<String, String> names = new LinkedHashMap<String, String>();
	private final boolean raylight;
	
	public LocalUrlProvider(boolean raylight) {
		this.raylight = raylight;
	}

	/**
	 * Gets the name of the images associated with all the image URLs
	 * @return the names of the images associated with the image URLs
	 */
	public Map<String, String> getImageNames() {
		// Returns the live map, so names generated after this call also appear in it.
		return this.names;
	}

	@Override
	public String getImageUrl(String url, Map<String, ?> options) {
		// Get the image name
		String name = this.names.get(url);
		
		// If the image name is not found, we must generate it
		if (name == null) {
			// Begin by replacing a few characters by _
			name = url.replace('*', '_');
			
			// Replace the '://' of the known schemes by another string
			name = name.replace("boimg://", "__boimg__"); //$NON-NLS-1$ //$NON-NLS-2$
			// Replacing the scheme separator removes "://", leaving a name usable as a relative
			// path under images/.
			name = name.replace("bores://", "__bores__"); //$NON-NLS-1$ //$NON-NLS-2$
			name = name.replace("boblob://", "__boblob__"); //$NON-NLS-1$ //$NON-NLS-2$
	
			// Add the image directory location
			name = "images/" + name; //$NON-NLS-1$
			
			// Save the image name
			this.names.put(url, name);			
		}		
		
		if (this.raylight) {
			return name;
		} else {
			return "../" + name; //$NON-NLS-1$
		}		
	}
}
