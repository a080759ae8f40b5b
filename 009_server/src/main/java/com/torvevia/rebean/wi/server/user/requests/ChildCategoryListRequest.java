package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request for a list of child category information
 * 
 */
@Qualified(ChildCategoryListRequest.QNAME)
public class ChildCategoryListRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ChildCategoryListRequest";
	/**
	 * Both default to 0 until set; no constructor takes them, so an unset request reports parent
	 * id 0 and parent type 0.
	 */
	private int parentId;
	private int parentType;

	/**
	 * Set parent category id
	 * @param id the parent category id
	 */
	public void setParentId(int id)
	{
		this.parentId = id;
	}

	/**
	 * Set parent category type
	 * @param type the parent category type
	 */
	public void setParentType(int type)
	{
		this.parentType = type;
	}

	/**
	 * Get parent id
	 * @return parentId the parent category id
	 */
	public int getParentId()
	{
		return this.parentId;
	}

	/**
	 * Get parent type
	 * @return parentType the parent category type
	 */
	public int getParentType()
	{
		return this.parentType;
	}

}
