package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.internal.util.storage.IStorageManager;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.Image;
import com.torvevia.rebean.wi.PaginationMode;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.SortType;

import java.util.List;
import java.util.Properties;

/**
 * Interface of an adapter used by a document instance to communicate with the server.
 */
public interface DocumentComAdapter 
{
	/**
	 * Result of a view request: the raw bytes plus two page numbers. The -1 field defaults are
	 * always replaced by the constructor's arguments.
	 */
	static class GetViewResult
	{
		public byte[] m_bytes;
		public int m_nLastPage = -1;
		public int m_nPageFound = -1;

		public GetViewResult(byte[] bytes, int nLastPage, int nPageFound) 
		{
			// The array is kept by reference, so the caller and this result share the same bytes.
			m_bytes = bytes;
			m_nLastPage = nLastPage; 
			m_nPageFound = nPageFound;
		}
	}

	DocumentInstanceImpl openDocument(IStorageManager storageManager) throws ServerException, CommunicationException;

	/**
	 * Result of setting prompts: the returned properties and data providers, plus whether prompts
	 * must be filled. The two-argument constructor sets that flag to false.
	 */
	static class RefreshResult
	{
		public RefreshResult(Properties properties, DataProvidersImpl dps)
		{
			m_properties = properties;
			m_dps = dps;
			m_mustfillprompts = false;
		}
			
		public RefreshResult(Properties properties, DataProvidersImpl dps, boolean mustfillprompts)
		{
			m_properties = properties;
			m_dps = dps;
			m_mustfillprompts = mustfillprompts;
		}

		public Properties m_properties;
		public DataProvidersImpl m_dps;
		public boolean m_mustfillprompts = false;
	}

	ReportMapImpl getReportMap(
		DocumentInstanceImpl doc,
		ReportMapImpl reportMap,
		ReportMapNodeImpl reportMapNodeImpl) throws ServerException, CommunicationException;

	void saveDocumentTo(DocumentInstanceImpl doc,
						boolean replace,
						String fileName,
						int exportType,
						List whichDPs,
						List whichRepor,
						PromptsImpl prompts);

	void closeDocument(PromptsImpl prompts);

	RefreshResult setPrompts(DocumentInstanceImpl doc, PromptsImpl prompts) throws CommunicationException, ServerException;

	PromptsImpl getPrompts(DocumentInstanceImpl doc) throws ServerException, CommunicationException;
	Image getImage(String key, PromptsImpl prompts);

	GetViewResult getView(String ref, String viewToken, String format, String baseURL, String pageSet,	PaginationMode paginationMode, PromptsImpl prompts) throws ServerException, CommunicationException;

	/**
	 * Pairs the prompts with the list of values returned by one list-of-values batch. The fields
	 * are package-private, so only classes in this package read them.
	 */
	static class GetLOVBatchResult
	{
		PromptsImpl m_prompts;
		ValuesImpl m_values;

		public GetLOVBatchResult(PromptsImpl prompts, ValuesImpl values) 
		{
			m_prompts = prompts;
			m_values = values;
		}
	}

	/**
	 * The first index and record limits set which slice of the list of values is requested.
	 */
	GetLOVBatchResult getLOVBatch(DocumentInstanceImpl doc, PromptImpl prompt,
										   PromptsImpl prompts, boolean isBIPrompt, String instanceKey,
										   boolean isTopLevel, String pattern, String queryInitiator,
										   SortType sortType, int firstIdx, int maxNumRecords,
										   int maxInsertNumRecords) throws CommunicationException,
																		   ServerException;

/**
 * Return the results of the data provider results
 * @param sDocumentID The existing document ID
 * @param nDataProviderIndex The data provider index
 * @param sContentType The content type
 * @param refreshSessionId The refresh session ID
 * @param reportName The report name
 * @param viewId The report View ID
 * @param prompts The Prompts
 * @return The data provider results. 
 * @throws CommunicationException In case of failure 
 * @throws ServerException In case of failure 
 */
byte[] getDataProviderResults(
		String sDocumentID,
		Integer nDataProviderIndex,
		String sContentType,
		String refreshSessionId,
		String reportName,
		String viewId,
		PromptsImpl prompts) throws CommunicationException, ServerException;
PromptsImpl prepareRefresh(DocumentInstanceImpl doc, PromptsImpl prompts) throws ServerException, CommunicationException;
}
