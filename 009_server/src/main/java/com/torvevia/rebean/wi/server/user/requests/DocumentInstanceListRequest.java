package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request for a list of document instance information
 * 
 */
@Qualified(DocumentInstanceListRequest.QNAME)
public class DocumentInstanceListRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.DocumentInstanceListRequest";
	private int parentId;
	/**
	 * All three default to 0 when unset. The masks are held as plain ints with no range check, and
	 * getters return them unchanged.
	 */
	private int docTypeMask;
	private int statusMask;

	/**
	 * Set parent id
	 * @param id the parent id
	 */
	public void setParentId(int id)
	{
		this.parentId = id;
	}

	/**
	 * Get parent id
	 * @return id the parent id
	 */
	public int getParentId()
	{
		return this.parentId;
	}

	/**
	 * Set doc type mask
	 * @param mask doc type mask
	 */
	public void setDocTypeMask(int mask)
	{
		this.docTypeMask = mask;
	}

	/**
	 * Get doc type mask
	 * @return mask doc type mask
	 */
	public int getDocTypeMask()
	{
		return this.docTypeMask;
	}

	/**
	 * Set the status mask
	 * @param mask the status mask
	 */
	public void setStatusMask(int mask)
	{
		this.statusMask = mask;
	}

	/**
	 * Get the status mask
	 * @return mask the status mask
	 */
	public int getStatusMask()
	{
		return this.statusMask;
	}
}
