package com.torvevia.rebean.wi;

import java.io.Serializable;
import java.util.Properties;

/**
 * Represents the parameters for the open document API.<br> 
 *
 * @see com.torvevia.rebean.wi.MultilingualOptions
 * @see java.util.Properties
 */

public final class OpenDocumentParameters implements Serializable
{
    /**
     * Creates standard instance. It sets default parameter values.
     */
    public OpenDocumentParameters()
    {
        // Same values the fields would hold by default; properties stays null until getProperties
        // is first called.
        this.tdcReferenceDocId = 0;
        this.ignoreRefreshOnOpen = false;
        this.forScheduling = false;
    }
     
	/**
	 * Creates an instance containing the parameters
	 * @param tdcReferenceDocId Track Data Context reference document ID
	 * @param ignoreRefreshOnOpen boolean with true when the document should open without refresh
	 * @param forScheduling boolean with true when the document is opening for a scheduling job
	 */
    public OpenDocumentParameters(int tdcReferenceDocId, boolean ignoreRefreshOnOpen, boolean forScheduling)
	{
		// The multilingual options are not a constructor argument; they always start as a fresh
		// enabled instance and are changed through getMultilingualOptions.
		this.tdcReferenceDocId = tdcReferenceDocId;
		this.ignoreRefreshOnOpen = ignoreRefreshOnOpen;
		this.forScheduling = forScheduling;
	}
    
	/**
	 * Obtains the Track Data Context (TDC) reference document ID 
	 * @return int document id for TDC of document instance
	 */
	public int getTrackDataReferenceDocId()
	{
		// Zero is the value set by the no-argument constructor.
		return tdcReferenceDocId;
	}

	/**
	 * Sets the Track Data Context (TDC) reference document ID
	 * @param tdcReferenceDocId Track Data Context reference document ID
	 */
	public void setTrackDataReferenceDocId(int tdcReferenceDocId)
	{
		this.tdcReferenceDocId = tdcReferenceDocId;
	}

	/**
	 * Flag that determines if at opening a document if the Refresh On Open property should be ignored
	 * @return boolean true when refresh on open will be ignored
	 */
	public boolean isIgnoreRefreshOnOpen()
	{
		return ignoreRefreshOnOpen;
	}

	/**
	 * Sets if at opening a document if the Refresh On Open property should be ignored
	 * @param ignoreOnOpen boolean when flag should be set with true	
	 */
	public void setIgnoreRefreshOnOpen(boolean ignoreOnOpen)
	{
		ignoreRefreshOnOpen = ignoreOnOpen;
	}

	/**
	 * Specifies if the document is to be opened for scheduling
	 * <p>Allowed Values:</p>
	 * <ul>
	 * <li>true : the document is to be opened for scheduling</li>
	 * <li>false : the document is not to be opened for scheduling</li>
	 * </ul>
	 * 
	 * @return boolean flag true when the document is opening for scheduling
	 */
	public boolean isForScheduling()
	{
		return forScheduling;
	}
	
	/**
	 * Sets whether the document instance is opened for scheduling
	 * @param forScheduling true when the document is opening for scheduling
	 */
	public void setForScheduling(boolean forScheduling)
	{
		this.forScheduling = forScheduling;
	}
    
    /**
     * Obtains the multilingual options to be applied to the document instance on open, by default multilingual is enabled
     * @return MultilingualOptions multilingualOptions  
     * @see com.torvevia.rebean.wi.MultilingualOptions
     */
    public MultilingualOptions getMultilingualOptions()
    {
        // Returns the same final instance every time, so changes a caller makes to it are kept in
        // these parameters.
        return multilingualOptions;
    }
    
    /**
     * Obtain the props for the document instance, created on first access
     * @return Properties props for the document
     * @see java.util.Properties
     */
    public Properties getProperties()
    {
        // Created on first access so callers never get null, and later calls return the same
        // instance, keeping any properties already set.
        if(properties == null)
        {
            properties = new Properties();
        }
        return properties;
    }
    
    
	//Properties
    /**
     * Multilingual options.
     */
    private final MultilingualOptions multilingualOptions = new MultilingualOptions();
    /**
     * Properties
     */
    private Properties properties;
	/**
	* Track Data Context reference document ID
	*/
	private int tdcReferenceDocId;
	/**
	* flag true when the document should open without refresh
	*/	
	private boolean ignoreRefreshOnOpen;
	/**
	* flag true when the document is opening for a scheduling job
	*/
	private boolean forScheduling;
}
