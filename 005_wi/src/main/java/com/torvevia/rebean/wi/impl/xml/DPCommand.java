/*
 * Holds one data provider command for the server. The action and the output option list are
 * required and fixed at construction. The id is assigned by DPCommands.add, and the track data
 * settings stay null or false until their setters are called. The command name is read from the
 * action, so each ProcessDPAction shown here gives "tdc".
 */
package com.torvevia.rebean.wi.impl.xml;

import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;
import java.util.Map;

/**
 * One data provider command: its action, the outputs asked for in return and the track data
 * setting it carries.
 */
public class DPCommand
{
	private final ProcessDPAction action;
	private final List<OutputOption> outputMode;
	/**
	 * Zero until DPCommands.add sets it to the number of commands added before, so the first
	 * command gets 0 and the third gets 2.
	 */
	private int id;
	private ReferenceUpdateMode tdcMode;
	private boolean docAsReference;
	private List<ITrackDataOption> tdcOptions;
	private Map<String, Boolean> tdcDisplayChange;
	private Map<String, ?> tdcDisplayParams;

	/**
	 * The output options list is kept as given, so options added to it later are sent too.
	 */
	public DPCommand(ProcessDPAction action, List<OutputOption> outputMode)
	{
		// Both checks run before any field is set, so getCommandName and getOutputMode never meet
		// a null.
		Check.isNotNull(action, "action");
		Check.isNotNull(outputMode, "outputMode");
		this.action = action;
		this.outputMode = outputMode;
	}

	public int getID()
	{
		return this.id;
	}

	/**
	 * Package-private, so only code in this package, such as DPCommands.add, can number a command.
	 */
	void setID(int id)
	{
		this.id = id;
	}

	public String getCommandName()
	{
		return this.action.getCommandName();
	}

	public ProcessDPAction getCommandParameter()
	{
		return this.action;
	}

	public List<OutputOption> getOutputMode()
	{
		return this.outputMode;
	}

	public ReferenceUpdateMode getTDCMode()
	{
		return this.tdcMode;
	}

	public void setTDCMode(ReferenceUpdateMode mode)
	{
		this.tdcMode = mode;
	}

	public boolean isDocAsReference()
	{
		return this.docAsReference;
	}

	public void setDocAsReference(boolean docAsReference)
	{
		this.docAsReference = docAsReference;
	}

	public List<ITrackDataOption> getTDCOptions()
	{
		return this.tdcOptions;
	}

	public void setTDCOptions(List<ITrackDataOption> options)
	{
		this.tdcOptions = options;
	}

	public Map<String, Boolean> getTDCDisplayChange()
	{
		return this.tdcDisplayChange;
	}

	public void setTDCDisplayChanges(Map<String, Boolean> displayChange)
	{
		this.tdcDisplayChange = displayChange;
	}

	public Map<String, ?> getTDCDisplayParams()
	{
		return this.tdcDisplayParams;
	}

	public void setTDCDisplayParams(Map<String, ?> displayParams)
	{
		this.tdcDisplayParams = displayParams;
	}
}
