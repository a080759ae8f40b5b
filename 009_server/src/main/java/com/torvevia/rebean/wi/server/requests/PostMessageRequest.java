package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Send a document message.
 *
 */
@Qualified(PostMessageRequest.QNAME)
public class PostMessageRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.PostMessageRequest";

    private int messageId;
    /**
     * Null until setMessageData is called. The array is stored and returned without copying, so
     * later changes show through. messageId is 0 when the empty constructor is used.
     */
    private byte[] messageData;

    /**
     * Creates a new PostMessageRequest.
     */
    public PostMessageRequest() {
    }

    /**
     * Creates a new PostMessageRequest.
     * 
     * @param messageId the ID of the message to pass.
     */
    public PostMessageRequest(int messageId) {
        // Goes through the setter, which is final, so a subclass cannot override it during
        // construction.
        this.setMessageId(messageId);
    }

    /**
     * Gets the ID of the message.
     * 
     * @return the ID of the message.
     */
    public final int getMessageId() {
        return this.messageId;
    }

    /**
     * Sets the ID of the message.
     * 
     * @param messageId ID of the message.
     */
    public final void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Gets the message data.
     * 
     * @return the message data.
     */
    public final byte[] getMessageData() {
        return this.messageData;
    }
    
    /**
     * Sets the message data.
     * 
     * @param messageData the message data to set.
     */
    public final void setMessageData(byte[] messageData) {
        this.messageData = messageData;
    }

}
