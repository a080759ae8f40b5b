package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request for category information
 * 
 */
@Qualified(CategoryInfoRequest.QNAME)
public class CategoryInfoRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.CategoryInfoRequest";
	/**
	 * Both values default to 0 when their setters are never called; no constructor sets them, and
	 * neither setter checks its range.
	 */
	private int categoryId;
	private int categoryType;

	/**
	 * Set the category id
	 * @param id the category id
	 */
	public void setCategoryId(int id)
	{
		this.categoryId = id;
	}

	/**
	 * Get the category id
	 * @return categoryId the category id
	 */
	public int getCategoryId()
	{
		return this.categoryId;
	}

	/**
	 * Set the category type
	 * @param type the category type
	 */
	public void setCategoryType(int type)
	{
		this.categoryType = type;
	}


	/**
	 * Get the category type
	 * @return categoryType the category type
	 */
	public int getCategoryType()
	{
		return this.categoryType;
	}
}
