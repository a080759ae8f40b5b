/*
 * Carries out document operations over a RAS21CPIConnection. Most methods build a request context
 * from prompt values, have XMLviaRAS21Encode send the call through the connection, and pass its
 * result to XMLviaRAS21Decode to build the return value. Only top-level prompt values go into the
 * request context. The locale is used for error messages and for new report maps. Serialization
 * writes the locale and then the connection, and closeDocument frees the connection, after which
 * requests through it throw CommunicationException.
 */
package com.torvevia.rebean.fc.internal.ras21;

import com.torvevia.rebean.fc.internal.DocumentComAdapter;
import com.torvevia.rebean.fc.internal.DocumentInstanceImpl;
import com.torvevia.rebean.fc.internal.LovImpl;
import com.torvevia.rebean.fc.internal.PromptImpl;
import com.torvevia.rebean.fc.internal.PromptsImpl;
import com.torvevia.rebean.fc.internal.ReportMapImpl;
import com.torvevia.rebean.fc.internal.ReportMapNodeImpl;
import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.util.Helper;
import com.torvevia.rebean.internal.util.storage.IStorageManager;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.Image;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.PaginationMode;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.SortType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class RAS21DocumentComAdapter implements DocumentComAdapter, Externalizable
{
	private static SLogger s_logger = 
		SLogger.getInstance(RAS21DocumentComAdapter.class.getName());
	/**
	 * The same connection is used for every request; once closeDocument frees it, it stays
	 * unusable until setConnection gives it a live connection again.
	 */
	private RAS21CPIConnection _ras21CPIConnection = null;
	private String m_locale;

	public RAS21DocumentComAdapter(String locale, RAS21CPIConnection connection)
	{
		_ras21CPIConnection = connection;
		m_locale = locale;
	}
	public RAS21DocumentComAdapter()
	{
	}
	public RAS21CPIConnection getCPIConnection()
	{
		return _ras21CPIConnection;
	}
	public DocumentInstanceImpl openDocument(IStorageManager storageManager)
		throws ServerException, CommunicationException
	{
		return openDocument(storageManager, null);
	}
	/**
	 * The request context carries no prompt values here; the decoder gets this adapter and the
	 * storage manager to build the document instance.
	 */
	public DocumentInstanceImpl openDocument(IStorageManager storageManager, OpenDocumentParameters openDocParameters)
		throws ServerException, CommunicationException
	{
		return XMLviaRAS21Decode.openDocument(XMLviaRAS21Encode.openDocument(
			makeRequestContext(null), _ras21CPIConnection, openDocParameters), this,storageManager);
	}
	/**
	 * An empty prompt set is treated like null, so the request context holds a null array of
	 * values rather than an empty one.
	 */
	public PromptsImpl getPrompts(DocumentInstanceImpl document)
		throws ServerException, CommunicationException
	{
		PromptsImpl preparedPrompts = 
			document.getCurrentRequestContextPrompts();
		if (null != preparedPrompts) {
			if (0 == preparedPrompts.getCount()) {
				preparedPrompts = null;
			}
		}
		return XMLviaRAS21Decode.getPromptList(XMLviaRAS21Encode.getPromptList(makeRequestContext(preparedPrompts), _ras21CPIConnection), document);
	}
	public void saveDocumentTo(DocumentInstanceImpl document, boolean replace, 
		String fileName, int format, List customProps, List folders, PromptsImpl requestContextPrompts
	    ) {
		XMLviaRAS21Decode.saveDocumentAs(
		    XMLviaRAS21Encode.saveDocumentAs(makeRequestContext(requestContextPrompts), _ras21CPIConnection, 
    		        document, replace, fileName, format, customProps, folders));
	}
	/**
	 * The connection is freed right after the close request has been sent and decoded.
	 */
	public void closeDocument(PromptsImpl requestContextPrompts)
	{
		XMLviaRAS21Decode.closeDocument(
	        XMLviaRAS21Encode.closeDocument(makeRequestContext(requestContextPrompts), _ras21CPIConnection));
		_ras21CPIConnection.free();
	}
	/**
	 * Creates the report map when none is passed; with no node an empty reference is sent, and the
	 * map handed to the decoder is the one returned.
	 */
	public ReportMapImpl getReportMap(DocumentInstanceImpl document, ReportMapImpl reportMap, ReportMapNodeImpl node)
		throws ServerException, CommunicationException
	{
		if (reportMap == null)
			reportMap = new ReportMapImpl(m_locale, document);
		if (node != null)
			XMLviaRAS21Decode.getMap(XMLviaRAS21Encode.getMap(makeRequestContext(document.getCurrentRequestContextPrompts()), 
				_ras21CPIConnection, node.getREF()), reportMap, node);
		else
			XMLviaRAS21Decode.getMap(XMLviaRAS21Encode.getMap(makeRequestContext(document.getCurrentRequestContextPrompts()), 
				_ras21CPIConnection, ""), reportMap, node);
		return reportMap;
	}
	public DocumentComAdapter.GetViewResult getView(String ref, String viewToken, String format, String baseURL, 
		String pageSet, PaginationMode paginationMode, PromptsImpl requestContextPrompts
		) throws ServerException, CommunicationException
	{
		// HTML output needs the base URL inserted afterwards; other formats send an empty base URL
		// and page set and report -1 for last page and page found.
		if (format.equals("html"))
		{
			// the server writes this placeholder where the base URL belongs
			String placeholder = Helper.transliterate(baseURL.length(), RAS21Constants.StorageTokenPlaceholder);
			RAS21CPIConnection.ProcessRequestResult result = 
				XMLviaRAS21Encode.getView(makeRequestContext(requestContextPrompts), _ras21CPIConnection, ref, viewToken, 
					format, placeholder, pageSet, paginationMode.toString());
			XMLviaRAS21Decode.GetViewResult viewResult =
				XMLviaRAS21Decode.getView(result);
			// throw communication exception if there is no body in the result
			if (viewResult == null)
			{
				ExceptionInfo info = new ExceptionInfo(m_locale, 
					MessageID.fromInt(MessageID.I_FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT),true);
				throw new CommunicationException(info.locMessage,info.locMessage, info.errorCode,info.fullErrorCode, null);
			}
			// replace the placeholder with the base URL in the IMG and DIV tags of the html
			byte[][] tags = new byte[2][1];
			// The replacement rewrites result.m_data after the view has been decoded; if UTF-8 is
			// refused, the fallback encodes with the platform default charset.
			try {
				tags[0] = "IMG".getBytes("UTF-8");
				tags[1] = "DIV STYLE='background-image".getBytes("UTF-8");
				Helper.simpleFindAndReplaceInHTMLTag(tags, placeholder.getBytes("UTF-8"), baseURL.getBytes("UTF-8"), result.m_data);
			} catch (UnsupportedEncodingException e) {
				if (s_logger.isErrorEnabled())
					s_logger.error("unsupported encoding", e);
				Helper.simpleFindAndReplaceInHTMLTag(tags, placeholder.getBytes(), baseURL.getBytes(), result.m_data);
			}
			return new DocumentComAdapter.GetViewResult(
				viewResult.m_bytes,viewResult.m_nLastPage, viewResult.m_nPageFound);
		}
		else
		{
			XMLviaRAS21Decode.GetViewResult viewResult =
				XMLviaRAS21Decode.getView(XMLviaRAS21Encode.getView(makeRequestContext(requestContextPrompts), _ras21CPIConnection, 
					ref, viewToken, format, "", "", paginationMode.toString()));
			// throw communication exception if there is no body in the result
			if (viewResult == null)
			{
				ExceptionInfo info = new ExceptionInfo(m_locale, 
					MessageID.fromInt(MessageID.I_FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT),true);
				throw new CommunicationException(info.locMessage,info.locMessage, info.errorCode,info.fullErrorCode, null);
			}
			return new DocumentComAdapter.GetViewResult(viewResult.m_bytes, -1, -1);
		}
	}

	/**
	 * One entry per top-level prompt, in prompt order; nested prompts are not included, and null
	 * input gives a null array rather than an empty one.
	 */
	private static XMLviaRAS21Encode.PromptValues[] makeTopLevelPromptValues(PromptsImpl pprompts)
	{
		XMLviaRAS21Encode.PromptValues[] paPromptValues = null;
		if (pprompts != null)
		{
			paPromptValues = new XMLviaRAS21Encode.PromptValues[pprompts.getCount()];
			for (int i = 0; i < pprompts.getCount(); ++i)
			{
				paPromptValues[i] = new XMLviaRAS21Encode.PromptValues(
					((PromptImpl)pprompts.getItem(i)).getPromptId(),pprompts.getItem(i).getCurrentValues());
			}
		}
		return paPromptValues;
	}
	/**
	 * Collects top-level and filled nested prompt values without duplicates, ordered by the
	 * TreeMap's key order on prompt id; for example, prompt A with nested B followed by a
	 * top-level B gives two entries.
	 */
	private static XMLviaRAS21Encode.PromptValues[] makeAllPromptValues(PromptsImpl pprompts)
	{
		XMLviaRAS21Encode.PromptValues[] paPromptValues = null;
		if (null != pprompts)
		{
			TreeMap map = new TreeMap();
			makePromptValuesHelper(pprompts, map);
			paPromptValues = new XMLviaRAS21Encode.PromptValues[map.size()];
			Iterator mapIter = map.values().iterator();
			for (int index = 0; mapIter.hasNext(); index++)
			{
				paPromptValues[index] = (XMLviaRAS21Encode.PromptValues)mapIter.next();
			}
		}
		return paPromptValues;
	}

	/**
	 * The first prompt seen for an id wins, and a prompt whose id is already present is skipped
	 * together with its nested prompts, which also ends recursion when nested prompts lead back to
	 * a visited id. Nested prompts are followed only when the LOV reports them filled and they are
	 * non-null.
	 */
	private static void makePromptValuesHelper(PromptsImpl pprompts, TreeMap map)
	{
		if (null != pprompts && null != map)
		{
			for (int i = 0; i < pprompts.getCount(); ++i)
			{
				PromptImpl prompt = (PromptImpl)pprompts.getItem(i);
				if (!map.containsKey(prompt.getPromptId()))
				{
					map.put(prompt.getPromptId(), new XMLviaRAS21Encode.
						PromptValues(prompt.getPromptId(), prompt.getCurrentValues()));
					// add values from nested prompts.
					if (prompt.hasLOV())
					{
						LovImpl lov = (LovImpl)prompt.getLOV();
						if (null != lov)
						{
							PromptsImpl nestedPrompts = lov.getRawNestedPrompts();
							if (lov.getRawNestedPromptsHaveBeenFilled()&&
								null != nestedPrompts)
							{
								makePromptValuesHelper(nestedPrompts, map);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Every request sends only top-level prompt values, built fresh from the given prompts.
	 */
	private static XMLviaRAS21Encode.RequestContext makeRequestContext(PromptsImpl pprompts)
	{
		return new XMLviaRAS21Encode.RequestContext(makeTopLevelPromptValues(pprompts));
	}

	public DocumentComAdapter.RefreshResult setPrompts(DocumentInstanceImpl document,
		PromptsImpl requestContextPrompts) throws CommunicationException, ServerException
	{
		return XMLviaRAS21Decode.setPrompts(
			document, XMLviaRAS21Encode.setPrompts(
				makeRequestContext(requestContextPrompts), _ras21CPIConnection));
	}
	public Image getImage(String imageName, PromptsImpl requestContextPrompts)
	{
		return XMLviaRAS21Decode.getImage(
			XMLviaRAS21Encode.getImage(makeRequestContext(requestContextPrompts), 
				_ras21CPIConnection, imageName), imageName);
	}
	
	/**
	 * Two prompt sets are sent: explicit values from requestContextPrompts, and a request context
	 * built from the document's current prompts.
	 */
	public DocumentComAdapter.GetLOVBatchResult getLOVBatch(DocumentInstanceImpl document, PromptImpl prompt, PromptsImpl requestContextPrompts, 
		boolean includeLabels, String searchString, boolean isSearchMatchExact, String pattern, String query, SortType sortAxis, int sortColumn, 
		int rowOffset, int nbRows) throws CommunicationException, ServerException
	{
		XMLviaRAS21Encode.PromptValues[] paPromptValues = makeTopLevelPromptValues(requestContextPrompts);
		// ASCENDING sends "DOWN" and DESCENDING sends "UP"; any other sort type, null included,
		// sends "DEFAULT".
		String sortDir = "DEFAULT";
		if (SortType.ASCENDING == sortAxis)
			sortDir = "DOWN";
		else if (SortType.DESCENDING == sortAxis)
			sortDir = "UP";

		// rowOffset counts pages of nbRows, so the first row sent is rowOffset * nbRows, e.g. 2
		// and 50 give 100; the decoder still gets the original rowOffset and nbRows.
		return XMLviaRAS21Decode.getLOVBatch(XMLviaRAS21Encode.getLOVBatch(
			makeRequestContext(document.getCurrentRequestContextPrompts()),_ras21CPIConnection,
			paPromptValues, sortDir, sortColumn, rowOffset * nbRows, nbRows, searchString, 
			isSearchMatchExact, includeLabels, pattern, query
			), document, prompt, rowOffset, nbRows);
	}
	public byte[] getDataProviderResults(String dataProviderId,Integer maxSize, 
		String dataProviderURL, String dataProviderURI, String filter, String sort, PromptsImpl requestContextPrompts) throws CommunicationException, ServerException
	{
		return XMLviaRAS21Decode.getDataProviderResult(XMLviaRAS21Encode.getDataProviderResult(
			dataProviderId, maxSize, dataProviderURL, dataProviderURI, filter,
			sort, _ras21CPIConnection, makeRequestContext(requestContextPrompts)));
	}
	// implement Externalizable
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
	{
		// Reads in the order writeExternal writes; the connection comes back without its live
		// IRASConnection, so setConnection must be called on it before any request.
		m_locale = (String)input.readObject();
		_ras21CPIConnection = (RAS21CPIConnection)input.readObject();
	}
	public void writeExternal(ObjectOutput output) throws IOException
	{
		output.writeObject(m_locale);
		output.writeObject(_ras21CPIConnection);
	}
	public PromptsImpl prepareRefresh(DocumentInstanceImpl document, PromptsImpl requestContextPrompts)
	{
		return XMLviaRAS21Decode.prepareRefresh(XMLviaRAS21Encode.prepareRefresh(
			makeRequestContext(requestContextPrompts), _ras21CPIConnection), document);
	}
}
