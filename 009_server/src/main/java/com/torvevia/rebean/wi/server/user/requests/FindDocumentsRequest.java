package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for a list of document information
 * 
 */
@Qualified(FindDocumentsRequest.QNAME)
public class FindDocumentsRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.FindDocumentsRequest";
	/**
	 * Defaults when unset: selectTop, ancestorId, whereClauseId and whereClauseCond are -1,
	 * docTypeMask is 1, findCriteria is 0, whereClauseValue is empty and withACL is false.
	 */
	private boolean withACL = false;
	private int selectTop = -1;
	private int docTypeMask = 1;
	private int ancestorId = -1;
	private int findCriteria = 0;
	private int whereClauseId = -1;
	private int whereClauseCond = -1;
	private String whereClauseValue = "";
	private List<Integer> categIds = null;

	/**
	 * Constructor
	 */
	public FindDocumentsRequest()
	{
		// Always replaces the null initializer, so a new request starts with an empty, mutable
		// category list.
		this.categIds = new ArrayList<Integer>();
	}

	/**
	 * Get if needs to include the ACL in the request
	 * @return withACL true to include the ACL in the request 
	 */
	public boolean isWithACL()
	{
		return this.withACL;
	}

	/**
	 * Set if needs to include the ACL in the request
	 * @param withACL true to include the ACL in the request
	 */
	public void setWithACL(boolean withACL)
	{
		this.withACL = withACL;
	}

	/**
	 * Get the selectTop
	 * @return selectTop the select top
	 */
	public int getSelectTop()
	{
		return this.selectTop;
	}

	/**
	 * Set the selectTop
	 * @param selectTop the selectTop
	 */
	public void setSelectTop(int selectTop)
	{
		this.selectTop = selectTop;
	}

	/**
	 * Get the doc type mask
	 * @return docTypeMask the doc type mask
	 */
	public int getDocTypeMask()
	{
		return this.docTypeMask;
	}

	/**
	 * Set the doc type mask
	 * @param docTypeMask the doc type mask
	 */
	public void setDocTypeMask(int docTypeMask)
	{
		this.docTypeMask = docTypeMask;
	}

	/**
	 * Get the ancestor id
	 * @return ancestorId the ancestor id
	 */
	public int getAncestorId()
	{
		return this.ancestorId;
	}

	/**
	 * Set the ancestor id
	 * @param ancestorId the ancestor id
	 */
	public void setAncestorId(int ancestorId)
	{
		this.ancestorId = ancestorId;
	}

	/**
	 * Get the find criteria
	 * @return findCriteria the find criteria
	 */
	public int getFindCriteria()
	{
		return this.findCriteria;
	}

	/**
	 * Set the find criteria
	 * @param findCriteria the find criteria
	 */
	public void setFindCriteria(int findCriteria)
	{
		this.findCriteria = findCriteria;
	}

	/**
	 * Get the where clause id
	 * @return whereClauseId the where clause id
	 */
	public int getWhereClauseId()
	{
		return this.whereClauseId;
	}

	/**
	 * Set the where clause id
	 * @param whereClauseId the where clause id
	 */
	public void setWhereClauseId(int whereClauseId)
	{
		this.whereClauseId = whereClauseId;
	}

	/**
	 * Get the where clause condition
	 * @return whereClauseCond the where clause condition
	 */
	public int getWhereClauseCond()
	{
		return this.whereClauseCond;
	}

	/**
	 * Set the where clause condition
	 * @param whereClauseCond the where clause condition
	 */
	public void setWhereClauseCond(int whereClauseCond)
	{
		this.whereClauseCond = whereClauseCond;
	}

	/**
	 * Get the where clause value
	 * @return whereClauseValue the where clause value
	 */
	public String getWhereClauseValue()
	{
		return this.whereClauseValue;
	}

	/**
	 * Set the where clause value
	 * @param whereClauseValue the where clause value
	 */
	public void setWhereClauseValue(String whereClauseValue)
	{
		this.whereClauseValue = whereClauseValue;
	}

	/**
	 * Get a list of category id
	 * @return categIds the category ids
	 */
	public List<Integer> getCategIds()
	{
		// Returns the held list itself, not a copy; adding to it changes this request's category
		// ids.
		return this.categIds;
	}

	/**
	 * Set a list of category id
	 * @param categIds the category ids
	 */
	public void setCategIds(List<Integer> categIds)
	{
		// Keeps the caller's list by reference, so later changes to it show up here; null is
		// accepted and then returned by getCategIds.
		this.categIds = categIds;
	}

}
