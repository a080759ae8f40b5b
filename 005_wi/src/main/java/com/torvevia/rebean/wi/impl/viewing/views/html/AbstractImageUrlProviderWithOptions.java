/*
 * Routes both convenience getImageUrl overloads into the abstract options-map form. No options
 * becomes a null map, and a MIME type becomes a one-entry map under mime_type.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import java.util.Collections;
import java.util.Map;

public abstract class AbstractImageUrlProviderWithOptions implements IImageUrlProviderWithOptions {

	public String getImageUrl(String bid) {
		return getImageUrl(bid, (Map<String,Object>)null);
	}
	
	public String getImageUrl(String bid, String mimeType) {
		return getImageUrl(bid, Collections.singletonMap("mime_type", mimeType));
	}
	
	public abstract String getImageUrl(String bid, Map<String, ?> options);
}
