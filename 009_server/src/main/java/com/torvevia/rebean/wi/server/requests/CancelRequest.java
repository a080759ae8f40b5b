package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.Synchronized;

/**
 * A request sent to the server indicating that the pending changes should be canceled.
 * 
 * The way of canceling is given by a {@link CancelMode}.
 * 
 */
@Qualified(CancelRequest.QNAME)
@Synchronized(Synchronized.Type.NO)
public class CancelRequest implements IServerRequest {

	/**
	 * Changing this value stops instances serialized with the old value from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Referenced by the Qualified annotation; changing it changes the class's qualified name.
	 */
	public static final String QNAME = "rebean.CancelRequest";
	/**
	 * Null when the empty constructor is used, until setCancelMode is called.
	 */
	private CancelMode cancelMode;

	/**
	 * Creates a new CancelRequest.
	 * 
	 * @param cancelMode how to cancel.
	 */
	public CancelRequest(CancelMode cancelMode) {
		this.cancelMode = cancelMode;
	}

	/**
	 * Creates an empty CancelRequest.
	 */
	public CancelRequest() {
	}

	/**
	 * Gets how to cancel.
	 * 
	 * @return how to cancel.
	 */
	public CancelMode getCancelMode() {
		return cancelMode;
	}

    /**
     * Sets how to cancel.
     * 
     * @param cancelMode how to cancel.
     */
    public void setCancelMode(CancelMode cancelMode) {
        this.cancelMode = cancelMode;
    }
}
