/*
 * Holds one folder change for the server as plain fields: action code, id, parent id, type, cuid,
 * name, new name and description. Getters hand back what setters stored; nothing is validated or
 * computed here.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request to create (action 0) or delete (any other action) a folder
 * 
 */
@Qualified(ManageFolderRequest.QNAME)
public class ManageFolderRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ManageFolderRequest";
	private int action;
	private int id;
	private int parentId;
	private int type;
	private String cuid;
	private String name;
	private String newName;
	private String description;

	/**
	 * Leaves every int at 0 and every string null, so an unset action reads as 0 and an unset name
	 * as null.
	 */
	public ManageFolderRequest()
	{
	}

	public int getAction()
	{
		return action;
	}

	public void setAction(int action)
	{
		this.action = action;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getParentId()
	{
		return parentId;
	}

	public void setParentId(int parentId)
	{
		this.parentId = parentId;
	}

	/**
	 * The folder type, as the server numbers it
	 */
	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getCuid()
	{
		return cuid;
	}

	public void setCuid(String cuid)
	{
		this.cuid = cuid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getNewName()
	{
		return newName;
	}

	public void setNewName(String newName)
	{
		this.newName = newName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
