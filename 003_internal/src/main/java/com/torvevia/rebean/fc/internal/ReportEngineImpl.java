package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.internal.util.storage.ClusterStorageManager;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.ConfigurationException;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.FontMapping;
import com.torvevia.rebean.wi.FormatNumber;
import com.torvevia.rebean.wi.FormatNumberType;
import com.torvevia.rebean.wi.NewDocumentParameters;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.OutputCacheEntry;
import com.torvevia.rebean.wi.PlatformType;
import com.torvevia.rebean.wi.ReportEngine;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.Skin;
import com.torvevia.rebean.wi.SkinReportElementType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;

/**
 * Session-level report engine. All documents it opens share one cluster storage manager and read
 * the session locale at open time. It is Externalizable, so its state can be written out and
 * restored across the cluster. Fields are restored by readExternal after the public no-arg
 * constructor runs.
 */
public final class ReportEngineImpl implements ReportEngine, Externalizable
{
    private static final SLogger s_logger = SLogger.getInstance(ReportEngineImpl.class.getName());
    // locale for the session
    private String m_sLocale = "";
    // comadapter for the session
    private ReportEngineComAdapter m_comadapter = null;
    
    private ClusterStorageManager m_storageMgr;
            
    /**
     * readExternal for serialization support
     * 
     */
    public void readExternal (ObjectInput in) throws IOException, ClassNotFoundException
    {
        
        if (s_logger.isDebugEnabled())
          s_logger.debug ("reportengine deserialized");
        
        // The read order must match the write order in writeExternal: comadapter, storage manager,
        // then locale. Reordering either method breaks deserialization of existing streams.
        m_comadapter = (ReportEngineComAdapter) in.readObject();
        
        m_storageMgr = (ClusterStorageManager) in.readObject();
        
        m_sLocale = (String) in.readObject();
    }
    
    /**
     * writeExternal for serialization support
     * 
     */
    public void writeExternal (ObjectOutput out) throws IOException
    {
        
        if (s_logger.isDebugEnabled())
          s_logger.debug ("reportengine serialized");
        
        // The write order is mirrored by readExternal. Any field added here must be read back at
        // the same position there.
        out.writeObject(m_comadapter);
        
        out.writeObject(m_storageMgr);
        
        out.writeObject(m_sLocale);
    }
    
    /**
     * constructor for serialization support
     * 
     */
    public ReportEngineImpl()
    {
    }

    
    /**
     * constructor 
     * 
     * @param sLocale value passed on to the cluster storage manager
     * @param comadapter the comadapter
     */
    public ReportEngineImpl(String sLocale,
                            ReportEngineComAdapter comadapter)
    {
        // The sLocale argument only reaches the storage manager. m_sLocale still holds its initial
        // "" here, so this check always passes and the session locale always starts as the JVM
        // default locale.
        m_storageMgr = new ClusterStorageManager(sLocale, true, false, ClusterStorageManager.REP_TYPE, "REP_");
        
        m_comadapter = comadapter;
        
        if(m_sLocale == null || m_sLocale.length() == 0)
        {
            m_sLocale = Locale.getDefault().toString();
        }
    }
    
    //-------------------------------------------------------------
    // ReportEngine
    //-------------------------------------------------------------

    /**
     * close the ReportEngine
     * 
     * @throws  CommunicationException
     * @throws  ServerException
     * @throws  ConfigurationException
     */
    public void close() throws CommunicationException, ServerException,
                               ConfigurationException
    {
        // Locking on this serializes close with the locale accessors and with other close calls,
        // including the one from finalize.
        synchronized(this)
        {
            if (s_logger.isInfoEnabled())
                s_logger.info("ReportEngine.close()");
                
                m_storageMgr.release();
        }
    }

    /**
     * Get the locale information of the report engine session
     *
     * @return locale for the session
     */
    public String getLocale()
    {
        String sLocale = "";

        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getLocale()");
        
        synchronized(this)
        {
            // Copied under the lock so the caller sees a locale set by setLocale on another
            // thread.
            sLocale = m_sLocale;
        }
        return sLocale;
    }

    /**
     * Get the userformatting locale information of the report engine session
     *
     * @return user formatting locale for the session
     */
    public String getUserFormattingLocale()
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getUserFormattingLocale()");
        
        // There is no separate formatting locale; this always returns the session locale.
        return getLocale();
    }

    /**
     * Get the background skins available on the server for the specified report
     * element type.
     *
     * @return an array of Skins that can be used as backgrounds for the
     *            specified report element type.
     */
    public Skin[] getBackgroundSkins(SkinReportElementType type)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getBackgroundSkins()");
        
        // No skins are offered for any element type; callers get an empty array, never null.
        return new Skin[0];        
    }

    /**
     * set the locale information of the report engine session
     *
     * @param sLocale the locale for the session.
     */
    public void setLocale(String sLocale)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.setLocale()" + sLocale);
        
        synchronized(this)
        {
            // No validation: null or an empty string is stored as given, and getLocale then
            // returns it unchanged.
            m_sLocale = sLocale;
        }
    }

    /**
     * Get the session string of the report engine session
     *
     * @return session string for the session
     */
    public String getSessionID()
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getSessionID()");
        
        // No session string is kept; this always returns an empty string.
        return "";
    }

    /**
     * Check if the report engine can open documents
     *
     * @return always true
     */
    public boolean isReady()
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.isReady()");
        
        // No server connection is needed, so the engine reports ready from construction on. Both
        // init overloads therefore do nothing.
        return true;
    }

    /**
     * put the report engine into ready status:
     * do nothing since the report engine is already ready
     *
     * @param server corba object server
     * @param corbaName corba name server
     */
    public void init(Object server, String corbaName)
        throws CommunicationException, ConfigurationException, ServerException
    {
        
    }

    /**
     * put the report engine into ready status:
     * do nothing since the report engine is already ready
     */
    public void init(Object server)
        throws CommunicationException, ConfigurationException, ServerException
    {
        
    }

    /**
     * open document with document info in IDT Report Engine
     *
     * @param nDocID the document id to open
     * @return an instance of the opened document.
     */
    public DocumentInstance openDocument(int nDocID) throws ServerException, CommunicationException
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("openDocument"+nDocID);
        String sLocale = "";
        // The locale is copied under the lock, so a concurrent setLocale cannot change it partway
        // through this call. Locale reads and writes lock on this.
        synchronized(this)
        {
            sLocale = m_sLocale;
        }
        DocumentInstanceImpl doc = m_comadapter.openDocument(m_storageMgr, sLocale, nDocID);
        
        // check the refreshonopen property
        String sRefreshOnOpen = doc.getProperties().getProperty("refreshonopen"); 
        // Refresh runs only when the property is present and equals "true", ignoring case. A
        // missing property or any other value opens the document without a refresh.
        if (sRefreshOnOpen != null && sRefreshOnOpen.equalsIgnoreCase("true"))
        {
            doc.refresh();
        }
        
        return doc;
    }

    /**
     * open document with document info in IDT Report Engine
     *
     * @param sServerName not used
     * @param sDocID the document id to open
     * @param sPassword not used
     * @param sSessionID not used
     * @return an instance of the opened document.
     */
    public DocumentInstance openDocument(String sServerName, String sDocID,
                                         String sPassword, String sSessionID)
                                         throws ServerException,
                                                CommunicationException
    {
        
        // Only sDocID is used. A null or non-numeric id makes Integer.parseInt throw
        // NumberFormatException before any document is opened.
        return openDocument(Integer.parseInt(sDocID));
    }

    /**
     * open document with document info in IDT Report Engine
     *
     * @param nDocID the document id to open
     * @param oParams the parameters used to open the document
     * @return an instance of the opened document.
     */
    public DocumentInstance openDocument(int nDocID,
                                         OpenDocumentParameters oParams)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("openDocument"+nDocID);
        String sLocale = "";
        synchronized(this)
        {
            sLocale = m_sLocale;
        }
        // The parameters go to the adapter for the open and are also stored on the returned
        // document afterwards.
        DocumentInstanceImpl doc = m_comadapter.openDocument(m_storageMgr, sLocale, nDocID, oParams);
        doc.setParameters(oParams);
        
        return doc;
    }

    /**
     * open document from storage token
     *
     * @param sStorageToken the storage token 
     * @return an instance of the opened document.
     */
    public DocumentInstance getDocumentFromStorageToken(String sStorageToken)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("calling getDocumentFromStorageToken() token:"+sStorageToken);
        String sLocale = "";
        synchronized(this)
        {
            sLocale = m_sLocale;
        }
        // The token is resolved through the shared storage manager with a snapshot of the session
        // locale.
        return m_comadapter.getDocumentFromStorageToken(m_storageMgr, sLocale, sStorageToken);
    }
    /**
     * create a new document based on the config file; not supported
     *
     * @param configFileName the configuration path
     * @return always null
     */
    public DocumentInstance newDocument(String configFileName)
        throws ServerException, CommunicationException,
               ConfigurationException
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.newDocument()");
        // Document creation is not supported; callers must handle the null result.
        return null;
    }

    /**
     * create a new document based on the config file; not supported
     *
     * @param sConfigFilePath the configuration path
     * @param oNewDocumentParameters the parameters used to create the
     *            document
     * @return always null
     */
    public DocumentInstance newDocument(String sConfigFilePath,
                                        NewDocumentParameters
                                              oNewDocumentParameters)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.newDocument()");

        return null;
    }

    /**
     * Get the names of installed fonts
     *
     * @return names of installed fonts
     */
    public String[] getInstalledFontNames()
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getInstalledFontNames()");

        return new String[0];
    }

    /**
     * Get the mappings of fonts that are installed on the server to the
     * corresponding fonts on the specified client platform
     *
     * @param platform the client platform for which the font mapping is to be
     *            returned
     * @return an array of fonts installed on the server with the corresponding
     *            equivalent fonts for the specified client platform
     */
    public FontMapping[] getInstalledFontNames(PlatformType platform)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getInstalledFontNames(Platform)");

        return new FontMapping[0];
    }

    /**
     * Get the reportengine version
     *
     * @return version of the ReportEngine
     */
    public String getVersion()
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getVersion()");
        
        return "11.5.0";
    }


    public String createServerInstance() throws CommunicationException
    {
    	if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.createServerInstance()");
    	// No server instance is created; both overloads return an empty string without waiting.
    	return "";
    }

    public String createServerInstance(int waitPeriod) throws CommunicationException
    {
    	if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.createServerInstance()");
    	return "";
    }
    /**
     ** get the accepted format number list based on format number type (DateTime/Number/Currency/PreDefinedFormat)
     ** @param  formatNumberType DateTime/Number/Currency/PreDefinedFormat
     ** @return the format numbers 
     */
    public FormatNumber[] getFormatNumbers( FormatNumberType formatNumberType ){
    	return new com.torvevia.rebean.wi.FormatNumber[0];
    }
    /**
     ** get the default format number based on format number type (DateTime/Number/Currency/PreDefinedFormat)
     ** @param  formatNumberType DateTime/Number/Currency/PreDefinedFormat
     ** @return the default format numbers 
     */

    public FormatNumber getDefaultFormatNumber( FormatNumberType formatNumberType ){
    	return null;
    }
    
 
	protected void finalize()
	{
		// Releases the storage manager when the engine is garbage collected, so a caller that
		// never calls close still frees its storage.
		close();
	}
	
    public boolean getCanDrillInDocument()
    {
    	return false;
    }
    
    public boolean getCanEditDocument()
    {
    	return false;
    }
    
    public boolean getCanCreateNewDocument()
    {
    	return false;
    }
    
	public int getStorageTokenStackSize() {
        String sLocale = "";
        synchronized(this)
        {
            sLocale = m_sLocale;
        }

        // m_storageMgr is null only for an instance built with the no-arg constructor and never
        // deserialized, or one deserialized from a null entry. That case is reported as a
        // ConfigurationException worded in the session locale.
        if(m_storageMgr != null)
        {
            return m_storageMgr.getStorageTokenMaxStackSize();
        }
        else
        {
            ExceptionInfo info = new ExceptionInfo(sLocale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_STORAGETOKEN_FAILED), true);
            throw new ConfigurationException(info.locMessage,  info.locMessage,  info.errorCode,  info.fullErrorCode, null);
        }
	}

	public boolean isStorageTokenValid(String the_storagetoken) {
	
        String sLocale = "";
        synchronized(this)
        {
            sLocale = m_sLocale;
        }
        // Same null guard as getStorageTokenStackSize. A missing storage manager throws rather
        // than reporting the token as invalid.
        if(m_storageMgr != null)
        {
            return m_storageMgr.isStorageTokenValid(the_storagetoken);
        }
        else
        {
            ExceptionInfo info = new ExceptionInfo(sLocale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_STORAGETOKEN_FAILED), true);
            throw new ConfigurationException(info.locMessage,  info.locMessage,  info.errorCode,  info.fullErrorCode, null);
        }
	}
	
    public boolean getCanTrackData()
    {
    	return false;
    }

    public boolean getCanPreloadOutputCache()
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("ReportEngine.getCanPreloadOutputCache()"); 

        return false;
    }
        
	/**
     ** Not supported; always throws a NotImplementedException.
     ** @param  version Version of the output cache document protocol
     ** @param prefixKey The prefix key which is used by the SDK as the qualifying key
     ** @param documents Array of output cache documents.
	 */
    public void preloadOutputCache(int version, String prefixKey, OutputCacheEntry[] documents)
    {
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("ReportEngine.preloadOutputCache(int, String, OutputCacheEntry[])");
        }
		// Always throws, since preloading is not supported; getCanPreloadOutputCache reports false
		// to match.
		ExceptionInfo info = new ExceptionInfo(m_sLocale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage,  info.locMessage,  info.errorCode,  info.fullErrorCode);
    }
}
