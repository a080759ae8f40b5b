/*
 * Carries a command string and a synchronous flag as an IServerRequest. Both fields are set either
 * by the two-argument constructor or by the setters after the no-argument constructor.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(ProcessCommentCmdsRequest.QNAME)
public class ProcessCommentCmdsRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ProcessCommentCmdsRequest";
	
    private String command;
    /**
     * Primitive, so it reads false, not null, until it is set.
     */
    private boolean synchronous;
    
    public ProcessCommentCmdsRequest(String command, boolean synchronous)
    {
        this.command = command;
        this.synchronous = synchronous;
    }
    
    
    public ProcessCommentCmdsRequest()
    {
    }
    
    public String getCommand()
    {
        return command;
    }
    
    public boolean isSynchronous()
    {
        return synchronous;
    }
    
    public void setCommand(String command) 
    {
        this.command = command;
    }
    
    public void setSynchronous(boolean synchronous) 
    {
        this.synchronous = synchronous;
    }
}
