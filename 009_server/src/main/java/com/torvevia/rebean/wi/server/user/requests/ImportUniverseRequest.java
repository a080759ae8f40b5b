package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request to import a universe of a given type, identified by id, name, parent id and cuid
 * 
 */
@Qualified(ImportUniverseRequest.QNAME)
public class ImportUniverseRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ImportUniverseRequest";
	private int id;
	private String name;
	private int parentId;
	private String cuid;
	private int type;

	public ImportUniverseRequest()
	{
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getParentId()
	{
		return parentId;
	}

	public void setParentId(int parentId)
	{
		this.parentId = parentId;
	}

	public String getCuid()
	{
		return cuid;
	}

	public void setCuid(String cuid)
	{
		this.cuid = cuid;
	}

	/**
	 * The universe type, as the server numbers it
	 */
	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
