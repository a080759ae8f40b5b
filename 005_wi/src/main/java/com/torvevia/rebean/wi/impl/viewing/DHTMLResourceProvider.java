/*
 * Serves named binary objects of one document instance. Each id becomes a blob request to the
 * report engine output service, using the context and document stored at construction, and the
 * result is wrapped as a resource.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IResource;
import com.torvevia.rebean.wi.model.viewing.IResourceProvider;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;

/**
 * This provider is used for retrieving resources requested during DHTML view.
 */
public class DHTMLResourceProvider implements IResourceProvider {

	private final IContext context;
	private final IDocumentInstance document;

	public DHTMLResourceProvider(IContext context,
			IDocumentInstance document) {
		this.context = context;
		this.document = document;
	}

	@Override
	public IResource getResource(String objectId) {
		// The service is looked up per request rather than stored.
		final IReportEngineOutputService outputService = Core
				.getService(IReportEngineOutputService.class);

		// The blob is wrapped in DocumentOutputResource so that its MIME type, length and stream
		// can be read through the resource interface.
		return new DocumentOutputResource(outputService.getBlob(context,
				document, objectId));
	}
}
