package com.torvevia.rebean.wi.server.requests.ie;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request to process data provider commands.
 * 
 */
@Qualified(ProcessDataProviderCmdsRequest.QNAME)
public class ProcessDataProviderCmdsRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ProcessDataProviderCmdsRequest";
	private String command;
	private boolean synchronous;

	public ProcessDataProviderCmdsRequest(String command, boolean synchronous)
	{
		this.command = command;
		this.synchronous = synchronous;
	}

	/**
	 * Leaves command null and synchronous false until the setters are called.
	 */
	public ProcessDataProviderCmdsRequest()
	{
	}

	/**
	 * Get the command.
	 * 
	 * @return the command
	 */
	public String getCommand()
	{
		return this.command;
	}

	/**
	 * Get the synchronous flag.
	 * 
	 * @return the synchronous flag
	 */
	public boolean isSynchronous()
	{
		return this.synchronous;
	}

	/**
	 * Set the command.
	 * 
	 * @param command the command to set
	 */
	public void setCommand(String command)
	{
		this.command = command;
	}

	/**
	 * Set the synchronous flag.
	 * 
	 * @param synchronous the synchronous flag to set
	 */
	public void setSynchronous(boolean synchronous)
	{
		this.synchronous = synchronous;
	}

}
