/*
 * Snapshots a document's storage token when constructed and, on restoreState, restores the
 * document from that token. compute does nothing; the class extends DocContextComputation only to
 * reuse its storage-token helpers. Token reads and writes are logged at INFO.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

final class DocStateRestorer
	extends DocContextComputation<Void, Void>
	implements StateRestorer {

	private DocStateRestorer(final DocContext docContext) {
		super(docContext);
		// Because the token is saved in the constructor, the snapshot is the document state at the
		// moment of(...) is called.
		this.saveState();
	}

	public static DocStateRestorer of(final DocContext docContext) {
		return new DocStateRestorer(docContext);
	}

	private String token = null;
	private void saveState() {
		this.token = this.getToken();
	}

	@Override
	public final void restoreState() {
		this.setToken(this.token);
	}

	@Override
	public Void compute(final Void useless) { return null; }

	private String getToken() {
		final String storageToken = this.getStorageToken();
		if (LOGGER.isEnabled(Level.INFO))
			LOGGER.log(Level.INFO, "getToken returned " + storageToken); //$NON-NLS-1$
		return storageToken;
	}

	/**
	 * The finally block only logs the failure at ERROR. The exception from the restore still
	 * propagates to the caller of restoreState.
	 */
	private void setToken(final String storageToken) {
		if (LOGGER.isEnabled(Level.INFO))
			LOGGER.log(Level.INFO, "setToken(" + storageToken + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		boolean restoreSucceeded = false;
		try {
			this.restoreDocumentFromStorageToken(storageToken);
			restoreSucceeded = true;
		}
		finally {
			if (!restoreSucceeded && LOGGER.isEnabled(Level.ERROR))
				LOGGER.log(Level.ERROR, "setToken(" + storageToken + ") failed, ignoring error"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	//

	private static final ILogger LOGGER = LoggerFactory.getLogger(DocStateRestorer.class);
}
