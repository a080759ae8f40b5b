package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request for a list of child folder information
 * 
 */
@Qualified(ChildFolderListRequest.QNAME)
public class ChildFolderListRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ChildFolderListRequest";
	/**
	 * Both default to 0 until set; no constructor takes them, so an unset request reports parent
	 * id 0 and parent type 0.
	 */
	private int parentId;
	private int parentType;

	/**
	 * Set parent folder id
	 * @param id the parent folder id
	 */
	public void setParentId(int id)
	{
		this.parentId = id;
	}

	/**
	 * Set parent folder type
	 * @param type the parent folder type
	 */
	public void setParentType(int type)
	{
		this.parentType = type;
	}

	/**
	 * Get parent id
	 * @return parentId the parent folder id
	 */
	public int getParentId()
	{
		return this.parentId;
	}

	/**
	 * Get parent type
	 * @return parentType the parent folder type
	 */
	public int getParentType()
	{
		return this.parentType;
	}
}
