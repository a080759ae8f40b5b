/*
 * Adapts an options-based image URL request to a provider that needs a context and document. The
 * context and document stored at construction are supplied on every call, and an optional MIME
 * type is taken from the options map.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.impl.viewing.views.html.AbstractImageUrlProviderWithOptions;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider;
import com.torvevia.sdk.core.context.IContext;

import java.util.Map;

/**
 * This provider wraps parameterized provider calls, with default
 * context/document.
 */
public class DHTMLImageUrlProvider extends AbstractImageUrlProviderWithOptions {

	private final IContext context;
	private final IDocumentInstance document;
	private final IHtmlImageUrlProvider provider;

	public DHTMLImageUrlProvider(IContext context, IDocumentInstance document,
			IHtmlImageUrlProvider provider) {
		super();
		this.context = context;
		this.document = document;
		this.provider = provider;
	}

	@Override
	public String getImageUrl(String imageId, Map<String, ?> options) {
		// With no options map, the three-argument provider call is used.
		if (options == null) {
			return provider.getImageUrl(context, document, imageId);
		}

		// Only a String under "mime_type" selects the four-argument overload. An absent key or a
		// non-String value falls through to the three-argument call.
		Object mimeType = options.get("mime_type");
		if (mimeType instanceof String) {
			return provider.getImageUrl(context, document, imageId,
					(String) mimeType);
		}
		return provider.getImageUrl(context, document, imageId);
	}

}
