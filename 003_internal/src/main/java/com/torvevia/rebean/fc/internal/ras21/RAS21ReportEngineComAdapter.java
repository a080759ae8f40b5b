/*
 * Opens report documents over RAS sessions and rebuilds stored documents from storage tokens,
 * keeping a small cache of live server connections keyed by connection ID. openDocument takes a
 * new ID from a counter, opens a session through XMLviaRAS21Encode for this adapter's session,
 * locale and docId, caches the connection, and hands the rest to a RAS21DocumentComAdapter.
 * getDocumentFromStorageToken fetches a stored document and reattaches a cached connection by ID.
 * When that ID is not cached, it opens and caches a new session instead, then finishes the
 * document's setup. Only the session is written during externalization, so the cache and counter
 * start afresh in each deserialized instance.
 */
package com.torvevia.rebean.fc.internal.ras21;

import com.torvevia.rebean.fc.internal.DocumentInstanceImpl;
import com.torvevia.rebean.fc.internal.ReportEngineComAdapter;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.internal.util.storage.HashQueue;
import com.torvevia.rebean.internal.util.storage.IStorageManager;
import com.torvevia.rebean.internal.util.storage.InternalStorageException;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.ConfigurationException;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.ServerException;
import com.crystaldecisions.sdk.occa.ras21.IRASConnection;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Adapter implementation that allows a connection to a RAS server
 */
public class RAS21ReportEngineComAdapter implements  ReportEngineComAdapter, Externalizable 
{
	
/**
 * Construct a new adapter with an occa session 
 * @param occaSession the occa session
 */
	public RAS21ReportEngineComAdapter(RAS21SessionID occaSession) {
		m_occaSession = occaSession;
	}
/**
 * Constructor for externalizable interface
 */
	public RAS21ReportEngineComAdapter(){
	};
	
	/**
	 * Reads back only the session written by writeExternal; the transient cache is rebuilt by the
	 * instance initializer, which runs because externalization calls the public no-arg
	 * constructor.
	 */
	public void readExternal(ObjectInput objectInput) throws 
																	IOException, ClassNotFoundException{
		m_occaSession = (RAS21SessionID)objectInput.readObject();																
	}
	public void writeExternal(ObjectOutput objectOutput) throws IOException	{
		objectOutput.writeObject(m_occaSession);
	}
public DocumentInstanceImpl openDocument(IStorageManager storeManager, String locale, int docId) throws ServerException, CommunicationException, NumberFormatException
{
	// Delegates with no open parameters.
	return openDocument(storeManager, locale, docId, null);
}
	
	
	public DocumentInstanceImpl openDocument(IStorageManager storeManager, String locale, int docId, OpenDocumentParameters openDocParams) throws ServerException, CommunicationException, NumberFormatException
	{
		DocumentInstanceImpl di = null;
		String connectionID = null;
		// The counter is shared by both open paths, so it is read and advanced under the cache's
		// lock. The modulo keeps it from overflowing: Integer.MAX_VALUE - 1 steps to 0.
		synchronized(m_connectionCache){
			// pick the next connection ID
			m_lastConnectionID = (m_lastConnectionID + 1)%Integer.MAX_VALUE;
			connectionID = Integer.toString(m_lastConnectionID);
		}
		RAS21CPIConnection cpiConnection = null;

			// The session is opened outside the lock, so a slow server call does not block other
			// threads using the cache; an exception here propagates before anything is cached.
			cpiConnection = XMLviaRAS21Encode.newSession(m_occaSession, locale, docId, connectionID);
		
			// maintain a map of the .Connection objects against the supplied connection ID
				RAS21DocumentComAdapter dca = null;
			synchronized(m_connectionCache){
				dca = new RAS21DocumentComAdapter(locale, cpiConnection);
				// The cache key comes from the connection object itself, not from the local
				// connectionID string that is logged below.
				m_connectionCache.enqueue(cpiConnection.getConnectionID(), cpiConnection.getConnection());
			}
			if(s_logger.isDebugEnabled())
				s_logger.debug("RAS21ReportEngineComAdapter.openDocument , enqueued docID:"+docId+" with ConnID:"+connectionID);
			// The document is opened only after its connection has been cached.
			di = dca.openDocument(storeManager, openDocParams);
			if(s_logger.isDebugEnabled()){
				s_logger.debug("Done init work, now opening document...");
			}
	
			return di;
	}
	
	/**
	 * Returns the stored document with a live connection attached, or throws
	 * ConfigurationException with a localized message followed by the token.
	 */
	public DocumentInstanceImpl getDocumentFromStorageToken(IStorageManager storeManager, String locale, String storageToken) 
				throws ServerException, CommunicationException
				{
		DocumentInstanceImpl doc = null;
		try{
			doc = (DocumentInstanceImpl)storeManager.retrieveObject(storageToken);
		}
	catch(InternalStorageException e)
		{
					if(s_logger.isErrorEnabled())
				s_logger.error("getDocumentFromStorageToken Fail (ISE Exception) with token:"+storageToken);
			
					// Type 1 maps to the malformed-token message, type 2 to the obsolete-token
					// message, and any other type to the generic failure message; each wraps the
					// original exception as the cause.
					if(e.getType() == 1)
					{
						throw new ConfigurationException(SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED))+": " +storageToken, SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED))+": " +storageToken,-1,null,e);
					}
					else if(e.getType() == 2)
					{
						throw new ConfigurationException(SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+": " +storageToken, SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+": " +storageToken,-1,null,e);
					}
					else
						throw new ConfigurationException(SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED))+": " +storageToken, SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED))+": " +storageToken,-1,null,e);
				}
		
		catch(Exception e)
		{
			// Any other failure is reported as an obsolete token. A ConfigurationException thrown
			// from the catch block above does not land here, since sibling catch clauses never see
			// each other's exceptions.
			if(s_logger.isErrorEnabled())
				s_logger.error("getDocumentFromStorageToken Fail (System Exception:"+e.getMessage()+") with token:"+storageToken);
			
			throw new ConfigurationException(SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+": " +storageToken, SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+": " +storageToken,-1,null,e);
				
		}
		
		// A missing document, or one without an adapter, is also reported as obsolete, but with no
		// cause attached.
		if(doc==null || doc.getComAdapter() == null){
			if(s_logger.isErrorEnabled())
			s_logger.error("getDocumentFromStorageToken Fail, null doc returned");
			String errString = " Null doc with token:"+storageToken;
			throw new ConfigurationException(SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+errString, SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+errString,-1,null,null);
			
		}
		else

			{
			
	  	// match up the reconstructed CPIConnection with our server version
        	RAS21CPIConnection cpiConnection = ((RAS21DocumentComAdapter)(doc.getComAdapter())).getCPIConnection();
			   if (cpiConnection == null)
		        {					
		            if(s_logger.isErrorEnabled()) 
		            	s_logger.error("getDocumentFromStorageToken Fail No Connection");

		            String errString = " No CPI Connection:"+storageToken;
		            throw new ConfigurationException(SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+errString, SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE))+errString,-1,null,null);
		            
		        }
				Object objConn = null;
				synchronized(m_connectionCache){
					// A hit needs this ID to be in this instance's own cache, and a deserialized
					// adapter starts with an empty one.
					objConn = m_connectionCache.get(cpiConnection.getConnectionID());
				}
				if(objConn !=null){
					if(s_logger.isDebugEnabled())
						s_logger.debug("RAS21ReportEngineComAdapter.getDocumentFromStorageToken"+
					" , retrieved connection from cache"+
					", ConnID:"+cpiConnection.getConnectionID());
					// On a hit the document keeps its adapter, and only the live connection inside
					// it is swapped in.
					IRASConnection cnxn = (IRASConnection)objConn;
					// replace the cpiConnection connection field
					((RAS21DocumentComAdapter)doc.getComAdapter()).getCPIConnection().setConnection(cnxn);
				}
				else {
					if(s_logger.isDebugEnabled())
					s_logger.debug("RAS21ReportEngineComAdapter.getDocumentFromStorageToken"+
					" , could NOT retrieved connection from cache"+
					", ConnID:"+cpiConnection.getConnectionID());
					// On a cache miss, a new session for the same docId is opened under a fresh
					// ID, and the document gets a new adapter. That connection is added to the
					// cache here.
					String connectionID = null;
					synchronized(m_connectionCache){
						// pick the next connection ID
						m_lastConnectionID = (m_lastConnectionID + 1)%Integer.MAX_VALUE;
						connectionID = Integer.toString(m_lastConnectionID);
					}
					// NO cnxn, create a new one
					cpiConnection = XMLviaRAS21Encode.newSession(m_occaSession, locale, cpiConnection.getDocId(), connectionID);
					synchronized(m_connectionCache){
						m_connectionCache.enqueue(cpiConnection.getConnectionID(), cpiConnection.getConnection());
					}
					
					// Replacing the adapter points the document at the newly cached connection.
					doc.setComAdapter(new RAS21DocumentComAdapter(locale, cpiConnection));
				}
				// ok go ahead and complete init work
				// "reset" the storage info
				doc.initAfterStorageTokenReconstruction(storeManager, storageToken);
			} // end if doc found
	
		return(doc);
	}
	/**
	 * Only field written during externalization.
	 */
	private RAS21SessionID m_occaSession = null;
	// Log errors and tracing
	private static SLogger s_logger = SLogger.getInstance(RAS21ReportEngineComAdapter.class.getName());
	
	// recently used RAS connections, keyed by connection ID
	private transient HashQueue m_connectionCache = null;
	/**
	 * Capacity passed to the HashQueue constructor.
	 */
	private static final int MAX_CONNECTION_CACHE = 5;
	/**
	 * Transient, so a deserialized instance counts from 0 again; the first ID handed out is "1".
	 */
	private transient int m_lastConnectionID = 0;
{ // BEGIN: Initializers
{
// Runs for both constructors, including the no-arg one used on deserialization, so the transient
// cache is set up in every instance.
m_connectionCache = new HashQueue(MAX_CONNECTION_CACHE);
}
} // END: Initializers

}
