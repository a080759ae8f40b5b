/*
 * Pairs a destination folder path with a string of save properties for a save-to-path request.
 * Both stay null after the no-argument constructor until their setters run, and neither is checked
 * or changed on the way in or out.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(SaveToPathRequest.QNAME)
public class SaveToPathRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.SaveToPathRequest";
    
    private String destinationFolderPath;
    /**
     * Stored as a single string; nothing in this class parses it.
     */
    private String xmlSaveProperties;
    
    public SaveToPathRequest(String destinationFolderPath, String xmlSaveProperties)
    {
        this.destinationFolderPath = destinationFolderPath;
        this.xmlSaveProperties = xmlSaveProperties;
    }
    
    
    public SaveToPathRequest()
    {
    }
    
    public String getDestinationFolderPath()
    {
        return destinationFolderPath;
    }
    
    public String getXmlSaveProperties()
    {
        return xmlSaveProperties;
    }
    
    public void setDestinationFolderPath(String destinationFolderPath) 
    {
        this.destinationFolderPath = destinationFolderPath;
    }
    
    public void setXmlSaveProperties(String xmlSaveProperties) 
    {
        this.xmlSaveProperties = xmlSaveProperties;
    }
}
