package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request a password change
 * 
 */
@Qualified(ChangePasswordRequest.QNAME)
public class ChangePasswordRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.ChangePasswordRequest";
	private String oldPwd;
	private String newPwd;

	/**
	 * Constructor
	 * @param oldPwd the old password
	 * @param newPwd the new password
	 */
	public ChangePasswordRequest(String oldPwd, String newPwd)
	{
		// Both passwords are stored as given, with no null or empty check; the no-argument
		// constructor leaves them null.
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}
	
	/**
	 * Constructor
	 */
	public ChangePasswordRequest()
	{
	}

	/**
	 * Get the old password
	 * @return oldPwd the old password
	 */
	public String getOldPwd()
	{
		return this.oldPwd;
	}

	/**
	 * Get the new password
	 * @return newPwd the new password
	 */
	public String getNewPwd()
	{
		return this.newPwd;
	}

	/**
	 * Set the old password
	 * @param aPwd the old password
	 */
	public final void setOldPwd(String aPwd)
	{
		// The password setters are final, so a subclass cannot change how these fields are
		// assigned.
		this.oldPwd = aPwd;
	}

	/**
	 * Set the new password
	 * @param aPwd the new password
	 */
	public final void setNewPwd(String aPwd)
	{
		this.newPwd = aPwd;
	}
}
