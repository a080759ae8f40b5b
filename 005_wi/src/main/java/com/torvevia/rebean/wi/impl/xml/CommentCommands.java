/*
 * Collects comment commands in insertion order and numbers each one by its index, so a command's
 * id can later look it back up.
 */
package com.torvevia.rebean.wi.impl.xml;

import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.List;

public class CommentCommands
{
	private final List<CommentCommand> commands;

	public CommentCommands()
	{
		this.commands = new ArrayList<CommentCommand>(1);
	}

	public void add(CommentCommand command)
	{
		Check.isNotNull(command, "command");

		// The size is read before the add, so the first command gets id 0, the second 1, and so
		// on.
		command.setCommentID(this.commands.size());
		this.commands.add(command);
	}

	public int getCount()
	{
		return this.commands.size();
	}

	CommentCommand getCommand(int index)
	{
		Check.isTrue(index >= 0, "index");

		return this.commands.get(index);
	}
	
	public CommentCommand getCommandById(int commandId)
	{
		Check.isTrue(commandId >= 0, "commandId");
		// Command ids are zero-based: the command index is the id
		return this.commands.get( commandId );
	}

	public List<CommentCommand> getCommands()
	{
		return this.commands;
	}
}
