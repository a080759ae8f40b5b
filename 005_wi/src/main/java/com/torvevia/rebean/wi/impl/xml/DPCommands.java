package com.torvevia.rebean.wi.impl.xml;

import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.List;

/**
 * The data provider commands of one server call, numbered in the order they are added.
 */
public class DPCommands
{
	private final List<DPCommand> commands = new ArrayList<DPCommand>(1);

	public void add(DPCommand command)
	{
		Check.isNotNull(command, "command");
		command.setID(this.commands.size());
		this.commands.add(command);
	}

	public List<DPCommand> getCommands()
	{
		return this.commands;
	}
}
