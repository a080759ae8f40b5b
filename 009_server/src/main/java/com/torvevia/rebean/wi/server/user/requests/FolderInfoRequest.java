package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request for folder information
 * 
 */
@Qualified(FolderInfoRequest.QNAME)
public class FolderInfoRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.FolderInfoRequest";
	private int folderId;
	private int folderType;
	private String cuid = null;

	/**
	 * Set folder id
	 * @param id the folder id
	 */
	public void setFolderId(int id)
	{
		this.folderId = id;
		// Setting an id clears any cuid, so only the last call of setFolderId or setCuid
		// identifies the folder.
		this.cuid = null;
	}

	/**
	 * Get folder id
	 * @return id folder id
	 */
	public int getFolderId()
	{
		return this.folderId;
	}

	/**
	 * Set folder type
	 * @param type folder type
	 */
	public void setFolderType(int type)
	{
		this.folderType = type;
	}

	/**
	 * Get folder type
	 * @return type folder type
	 */
	public int getFolderType()
	{
		return this.folderType;
	}

	/**
	 * Get cuid identifying the folder
	 * @return cuid CUID
	 */
	public String getCuid()
	{
		return this.cuid;
	}

	/**
	 * Set CUID identifying the folder
	 * @param cuid folder CUID
	 */
	public void setCuid(String cuid)
	{
		this.cuid = cuid;
		// Setting a cuid resets folderId to -1, so the earlier id is lost and getFolderId returns
		// -1.
		this.folderId = -1;
	}
}
