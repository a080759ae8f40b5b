package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.server.common.blob.IBlob;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Adapter class which maps an IBlob to an IDocumentOutput.
 */
class BlobAdapter implements IDocumentOutput {

	private final IBlob blob;
	private final List<IBaseException> warnings;

	/**
	 * Constructs a blob adapter which wraps a blob.
	 * 
	 * @param blob
	 *            the blob that is being wrapped by this adapter.
	 */
	public BlobAdapter(IBlob blob) {
		// With this constructor, getWarnings returns null rather than an empty list.
		this(blob, null);
	}

	/**
	 * Constructs a blob adapter which wraps a blob.
	 * 
	 * @param blob
	 *            the blob that is being wrapped by this adapter.
	 * @param warnings
	 *            the list of warnings which were found when retrieving this
	 *            output
	 */
	public BlobAdapter(IBlob blob, List<IBaseException> warnings) {
		this.blob = blob;
		this.warnings = warnings;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getLength() {
		return blob.getLength();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getMimeType() {
		return blob.getMimeType();
	}

	/**
	 * {@inheritDoc}
	 */
	public final InputStream getInputStream() {
		// Final, so writeContent always copies the wrapped blob's own stream, even in a subclass.
		return blob.getBlobStream();
	}

	/**
	 * Returns the list of warnings which were found when retrieving this
	 * output; this can be null if there are no warning.
	 */
	@Deprecated
	public List<IBaseException> getWarnings() {
		return warnings;
	}

	/**
	 * Copies the blob content into the given output stream.
	 */
	public int writeContent(OutputStream output) throws IOException {
		// A null output fails the contract check before the blob stream is opened.
		Check.isNotNull(output, "output");
		return IOUtil.copy(getInputStream(), output);
	}
}
