/*
 * Exposes a document output as a resource by passing each of the three queries straight to the
 * wrapped output.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IResource;

import java.io.InputStream;

public class DocumentOutputResource implements IResource {

	private final IDocumentOutput output;

	public DocumentOutputResource(IDocumentOutput output) {
		this.output = output;
	}

	@Override
	public String getMimeType() {
		return output.getMimeType();
	}

	@Override
	public long getLength() {
		return output.getLength();
	}

	@Override
	public InputStream getInputStream() {
		return output.getInputStream();
	}

}
