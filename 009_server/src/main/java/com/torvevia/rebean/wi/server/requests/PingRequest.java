package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.Synchronized;

/**
 * This PingRequest can be used to handle various ping commands. The {@link #getCommand()} returns a string for the
 * ping command to execute on the server.
 *
 */
@Qualified(PingRequest.QNAME)
@Synchronized(Synchronized.Type.NO)
public class PingRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Like CancelRequest, this class is annotated with Synchronized.Type.NO.
     */
    public static final String QNAME = "rebean.PingRequest";

    /**
     * Free-form command string; it is null when the empty constructor is used.
     */
    private String command;

    /**
     * Creates a new PingRequest.
     * 
     * @param command the ping command.
     */
    public PingRequest(String command) {
        this.command = command;
    }

    /**
     * Creates an empty PingRequest.
     */
    public PingRequest() {

    }

    /**
     * Gets the ping command.
     * 
     * @return the ping command.
     */
    public String getCommand() {
        return this.command;
    }

    /**
     * Sets the ping command.
     * 
     * @param command the ping command.
     */
    public void setCommand(String command) {
        this.command = command;
    }

}
