/*
 * Bundles what a send-document request holds: document properties, the recipients as one
 * groupsAndUsers string, a sendInfo string and an overwrite flag. The four-argument constructor
 * sets all of them at once. The no-argument constructor leaves the strings null and overwrite
 * false until the setters fill them in. No field is validated or transformed.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(SendDocumentRequest.QNAME)
public class SendDocumentRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.SendDocumentRequest";
	
    private String properties;
    /**
     * Groups and users share this single string field instead of having separate lists.
     */
    private String groupsAndUsers;
    private String sendInfo;
    private boolean overwrite;
    
    
    public SendDocumentRequest(String properties, String groupsAndUsers, String sendInfo, boolean overwrite)
    {
        this.properties = properties;
        this.groupsAndUsers = groupsAndUsers;
        this.sendInfo = sendInfo;
        this.overwrite = overwrite;
    }
    
    
    public SendDocumentRequest()
    {
    }
    
    public String getProperties()
    {
        return properties;
    }
    
    public String getGroupsAndUsers()
    {
        return groupsAndUsers;
    }
    
    public String getSendInfo()
    {
        return sendInfo;
    }
    
    public boolean isOverwrite()
    {
        return overwrite;
    }
    
    public void setProperties(String properties) 
    {
        this.properties = properties;
    }
    
    public void setGroupsAndUsers(String groupsAndUsers) 
    {
        this.groupsAndUsers = groupsAndUsers;
    }
    
    public void setSendInfo(String sendInfo) 
    {
        this.sendInfo = sendInfo;
    }
    
    public void setOverwrite(boolean overwrite) 
    {
        this.overwrite = overwrite;
    }
}
