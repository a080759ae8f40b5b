/*
 * Declares how a DocumentInstanceImpl is obtained through a given storage manager: open a named
 * document with a locale code and optional open parameters, or restore one from a storage token.
 * Every operation may throw ServerException or CommunicationException.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.internal.util.storage.IStorageManager;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.ServerException;

public interface ReportEngineComAdapter
{
	public DocumentInstanceImpl openDocument(IStorageManager storageManager, String documentName,
			int locale) throws ServerException,
			CommunicationException;

	public DocumentInstanceImpl openDocument(IStorageManager storageManager, String documentName,
			int locale, OpenDocumentParameters openDocumentParameters) throws ServerException,
			CommunicationException;

	public DocumentInstanceImpl getDocumentFromStorageToken(IStorageManager storageManager,
			String storageToken, String documentName)
			throws ServerException,
			CommunicationException;

}
