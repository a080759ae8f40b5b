/*
 * Describes one comment operation of a fixed kind. Each constructor picks the kind and sets only
 * the fields that kind uses, leaving the rest null or -1. The mutable command id is assigned later
 * by CommentCommands.add.
 */
package com.torvevia.rebean.wi.impl.xml;

import com.torvevia.rebean.wi.model.commentary.CommentContent;
import com.torvevia.sdk.core.contract.Check;

public class CommentCommand
{
	public static enum Type
	{
		ADD("add"), 
		UPDATE("update"), 
		DELETE("delete"), 
		GET("get"), 
		RELOAD("reload"), 
		DUPLICATE("duplicate");

		private String name;

		private Type(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return this.name;
		}
	}

	private final Type type;
	private final CommentContent content; 		/* non null in case of add or update */
	private final int id; 						/* -1 when there is no content */
	private final String oldcuid;				/* non null in case of duplicate */
	/**
	 * Position of this command in its CommentCommands list; it stays 0 until setCommentID is
	 * called.
	 */
	private int cID;

	public CommentCommand(CommentCommand.Type type, CommentContent content)
	{
		Check.isNotNull(type, "type");
		
		this.type = type;
		this.content = content;
		// With no content the id falls back to -1; otherwise it is copied from the content.
		if (content == null)
			this.id = -1;
		else
			this.id = content.getID();
		
		this.oldcuid = null;
	}

	/**
	 * A delete carries only the id of the comment to remove, so no content is kept.
	 */
	public CommentCommand(int id)
	{
		this.type = Type.DELETE;
		this.content = null;
		this.id = id;
		this.oldcuid = null;
	}
	
	public CommentCommand(String oldcuid)
	{
		this.type = Type.DUPLICATE;
		this.content = null;
		this.id = -1;
		this.oldcuid = oldcuid;
	}

	public CommentCommand()
	{
		this.type = Type.RELOAD;
		this.content = null;
		this.id = -1;
		this.oldcuid = null;
	}

	public CommentCommand.Type getType()
	{
		return this.type;
	}

	public CommentContent getContent()
	{
		return this.content;
	}

	public int getID()
	{
		return this.id;
	}
	
	public String getOldCUID()
	{
		return this.oldcuid;
	}

	public void setCommentID(int id)
	{
		this.cID = id;
	}

	public int getCommentID()
	{
		return this.cID;
	}
}
