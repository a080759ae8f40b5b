/*
 * Keeps the client-side state of one open document (properties, data providers, prompts, report
 * list, report map, LOV table and selected report index) and sends server work such as saving,
 * prompting, refreshing, images and the report map through a DocumentComAdapter. Results from the
 * adapter are cached in fields; refresh() and setPrompts() replace or clear those caches. After
 * some state changes the object writes itself back to an IStorageManager under a storage token, so
 * the same document can be found again. The token and storage manager are transient, so after
 * deserialization they must be restored with initAfterStorageTokenReconstruction() before storage
 * can be updated. Many interface operations return fixed answers or throw NotImplementedException,
 * and two nested classes hold a fixed table of supported output format and view mode pairs.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ErrorCode;
import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.fc.internal.util.Helper;
import com.torvevia.rebean.internal.util.storage.IStorageManager;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.ConfigurationException;
import com.torvevia.rebean.wi.Contexts;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DataProviders;
import com.torvevia.rebean.wi.DataSourceParameterValues;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.DocumentLocaleType;
import com.torvevia.rebean.wi.FormatNumber;
import com.torvevia.rebean.wi.FormatNumberType;
import com.torvevia.rebean.wi.Image;
import com.torvevia.rebean.wi.ImageOption;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.LovType;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.OpenDocumentInfo;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.Prompts;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.ReportContainer;
import com.torvevia.rebean.wi.ReportDictionary;
import com.torvevia.rebean.wi.ReportMap;
import com.torvevia.rebean.wi.ReportPart;
import com.torvevia.rebean.wi.ReportParts;
import com.torvevia.rebean.wi.ReportStructure;
import com.torvevia.rebean.wi.Reports;
import com.torvevia.rebean.wi.ResourceManager;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.SupportedView;
import com.torvevia.rebean.wi.SupportedViews;
import com.torvevia.rebean.wi.TrackData;
import com.torvevia.rebean.wi.ViewModeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * Represents an instance of an open document on the server.
 * 
 */
public final class DocumentInstanceImpl implements DocumentInstance, Serializable
{
	/**
	 * Fixed at 1, so stored copies deserialize as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so it is not part of the serialized state.
	 */
	private static final SLogger s_logger = SLogger.getInstance(DocumentInstanceImpl.class.getName());

	/* output format / view mode combinations supported by this implementation */
	private static final SupportedView[] s_supportedViewsArr = new SupportedView[] {
		new SupportedViewImpl(OutputFormatType.PDF, ViewModeType.Document),
		new SupportedViewImpl(OutputFormatType.PDF, ViewModeType.Report),

		new SupportedViewImpl(OutputFormatType.XLS, ViewModeType.Document),
		new SupportedViewImpl(OutputFormatType.XLS, ViewModeType.Report),

		new SupportedViewImpl(OutputFormatType.HTML, ViewModeType.Report),
		new SupportedViewImpl(OutputFormatType.HTML, ViewModeType.ReportPage),

		new SupportedViewImpl(OutputFormatType.DHTML, ViewModeType.Report),
		new SupportedViewImpl(OutputFormatType.DHTML, ViewModeType.ReportPage),

		new SupportedViewImpl(OutputFormatType.XML, ViewModeType.Report),

		new SupportedViewImpl(OutputFormatType.XML, ViewModeType.DataProviders),
		new SupportedViewImpl(OutputFormatType.XML, ViewModeType.DataProvider),

		new SupportedViewImpl(OutputFormatType.CSV, ViewModeType.DataProvider)
	};

	/**
	 * One shared instance for all documents. getView(OutputFormatType) looks up the Document view
	 * mode here, so only PDF and XLS pass; HTML, for example, has only Report and ReportPage
	 * entries and is rejected.
	 */
	private static final SupportedViews s_supportedViews = new SupportedViewsImpl(s_supportedViewsArr);

	/**
	 * The only DPI this class works with; setMediaDPI accepts this value and rejects any other.
	 */
	private static final int s_nMediaDPI = 96;

	/**
	 * Read for "refreshonopen" at construction and given "ispartiallyrefreshed" by
	 * replaceDataProviders(); refresh() and a completed setPrompts() replace the whole object with
	 * the adapter's result.
	 */
	private Properties m_properties = null;
	/**
	 * Built lazily from the report map by getReports() and set back to null by refresh().
	 */
	private Reports m_reports = null;
	/**
	 * Replaced by replaceDataProviders() and by the refresh result in refresh() and setPrompts().
	 */
	private DataProvidersImpl m_dataProviders = null;
	/**
	 * Filled once by getPromptsInternal() and replaced by prepareRefresh() in refresh();
	 * setPrompts() moves the answers of these same objects into their previous values.
	 */
	private PromptsImpl m_prompts = null;
	/**
	 * Starts from the refreshonopen property. It becomes true when refresh() finds prompts or the
	 * adapter still asks for answers, and false after a completed refresh.
	 */
	private boolean m_bMustFillPrompts = false;
	/**
	 * Returned as-is by getSupportedFormats(); it is separate from the view table above.
	 */
	private final static String[] s_formats = { "HTML", "PDF", "XLS", "XML" };

	/** token to find the document on the other side */
	private transient String m_sStorageToken = null;

	/**
	 * Null means the next getReportMap() asks the adapter again; refresh() and refreshReportMap()
	 * set it to null, and setPrompts() refreshes it in place.
	 */
	private ReportMapImpl m_reportMap = null;

	/**
	 * Created on first use by getImageOption() and reused after that.
	 */
	private ImageOptionImpl m_imageOption = null;

	/**
	 * LOVs keyed by their ID. It stays null until the first putLov(), and getLOV() answers null
	 * while it is null.
	 */
	private HashMap m_lovTable = null;

	/** index of the selected report */
	private int m_nReportSelected = 0;

	/** locale used for messages */
	private String m_locale;

	/**
	 * Every server call goes through this adapter. It is not transient, so it is part of the
	 * serialized state.
	 */
	private DocumentComAdapter m_comadapter = null;

	/**
	 * Transient, so it is null after deserialization until initAfterStorageTokenReconstruction()
	 * sets it. updateStorageToken() and getStorageToken() both depend on it.
	 */
	private transient IStorageManager m_storageManager;

	/** keep the current prompts sent by the user */
	private PromptsImpl m_currentrequestcontextprompts = null;

	/** keep track for the getPromptsInternal() method */
	private boolean getPromptsHaveBeenCalled = false;
	
	/**
	 * Read and written only by getParameters() and setParameters(); no other method here uses it.
	 */
	private OpenDocumentParameters parameters = null;



	/**
	 * Obtains the storage token once the other fields are set and the data providers point back
	 * at this document, so the first stored copy is complete; later state reaches storage through
	 * updateStorageToken(). getRefreshOnOpenInternal() runs before replaceDataProviders() so that
	 * null properties fail there, before replaceDataProviders() writes into them.
	 */
	public DocumentInstanceImpl(String locale, DocumentComAdapter comadapter, IStorageManager storageManager,
			int nReportSelected, Properties m_properties, DataProvidersImpl dps)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance()");
		}
		m_comadapter = comadapter;
		m_storageManager = storageManager;
		m_nReportSelected = nReportSelected;
		this.m_properties = m_properties;

		// Only the exact, case-sensitive text "true" sets the flag, so "TRUE" or a missing
		// property gives false.
		m_bMustFillPrompts = getRefreshOnOpenInternal(locale, this.m_properties);
		m_locale = locale;
		replaceDataProviders(dps);
		if (dps != null)
			dps.setDocumentInstance(this);

		m_sStorageToken = storageManager.persistObject(this);
	}

	/**
	 * Swaps the data providers and, when they are not null, overwrites "ispartiallyrefreshed" with
	 * "true" or "false" from their partial-result state. A null argument leaves the old property
	 * in place. A non-null argument needs non-null properties. Unlike the constructor, it does not
	 * link the providers back to this document and does not update storage.
	 */
	public void replaceDataProviders(DataProvidersImpl dps)
	{
		m_dataProviders = dps;
		
		//Override the previous value
		if(m_dataProviders != null)
			m_properties.put("ispartiallyrefreshed", m_dataProviders.isPartialResult() ? "true":"false");
	}
	public DocumentComAdapter getComAdapter()
	{
		return m_comadapter;
	}

	/**
	 * Puts back the two transient fields after the object is rebuilt from storage. It writes
	 * nothing to storage itself, but later calls that update storage need it to have run.
	 */
	public void initAfterStorageTokenReconstruction(IStorageManager storageManager, String sDocToken)
	{
		if (s_logger.isDebugEnabled())
		{
			s_logger.debug("calling initAfterStorageTokenReconstruction(...) called with token:" + sDocToken);
		}

		m_storageManager = storageManager;
		m_sStorageToken = sDocToken;

	}

	public void setComAdapter(DocumentComAdapter comAdapter)
	{
		m_comadapter = comAdapter;
	}

	/**
	 * Replaces the token without storing anything; a null or empty token makes later
	 * updateStorageToken() calls do nothing.
	 */
	public void setStorageToken(String sDocToken)
	{
		if (s_logger.isDebugEnabled())
		{
			s_logger.debug("calling setStorageToken(...) called with token:" + sDocToken);
		}
		m_sStorageToken = sDocToken;
	}
	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#save()
	 */

	public void save()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.save");
		}

		// The true flag with no name and format 0 means a plain save; the prompts answered in the
		// current request go along. The stored copy is updated only if the adapter returns without
		// throwing.
		m_comadapter.saveDocumentTo(this, true, null, 0, null, null, m_currentrequestcontextprompts);
		updateStorageToken();
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#saveAs(java.lang.String,
	 *      int, java.util.List, java.util.List)
	 */
	public void saveAs(String sDestDocName, int nFormat, List paramName, List paramValue)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.saveAs");
		}

		// A null destination name fails before any server call, with a localized
		// NullPointerException.
		if (sDestDocName == null)
		{
			throw new NullPointerException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_NAME_FOR_SAVEAS))); //$NON-NLS-1$
		}

		try {
			// False marks this as a save under a new name.
			m_comadapter.saveDocumentTo(this, false, sDestDocName, nFormat, paramName, paramValue, m_currentrequestcontextprompts);
		}
		catch(ServerException se)
		{
			// The adapter's code for this error is "RFC " followed by the number. Only on that
			// overwrite error is the stored copy updated before the exception is rethrown. Other
			// ServerExceptions pass through unchanged, and a successful call does not touch
			// storage.
			if (se.getCode().equals("RFC "+ErrorCode.FCSDK_ERR_SAVEAS_OVERWRITE))
				updateStorageToken();
			throw se;
		}
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#saveAs(java.lang.String,
	 *      int, java.util.List, java.util.List, boolean)
	 */
	public void saveAs(String sDestDocName, int nFormat, List paramName,
			List paramValue, boolean isSave)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.saveAs");
		}

		if (sDestDocName == null)
		{
			throw new NullPointerException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_NAME_FOR_SAVEAS))); //$NON-NLS-1$
		}

		try {
			m_comadapter.saveDocumentTo(this, isSave, sDestDocName, nFormat, paramName, paramValue, m_currentrequestcontextprompts);
		}
		catch(ServerException se)
		{
			if (se.getCode().equals("RFC "+ErrorCode.FCSDK_ERR_SAVEAS_OVERWRITE))
				updateStorageToken();
			throw se;
		}

	}


	/**
	 * The full client has no option to prompt on opening, so the last flag changes nothing.
	 */
	public void saveAs(String sDestDocName, int nFormat, List paramName,
			List paramValue, boolean isSave, boolean prompting)
	{
		saveAs(sDestDocName, nFormat, paramName, paramValue, isSave);
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#closeDocument()
	 */
	public void closeDocument()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.closeDocument");
		}

		// Only the adapter is told. The local caches and the stored copy are left as they are.
		m_comadapter.closeDocument(m_currentrequestcontextprompts);
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#cancelQueries()
	 */
	public void cancelQueries() throws CommunicationException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.cancelQueries");
		}

		// Always throws NotImplementedException, which carries the localized "not supported"
		// message.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);

	}


	/**
	 * Returns the current token without storing anything, unlike getStorageToken(), which persists
	 * the object again.
	 */
	String getSDKToken()
	{
		if (s_logger.isDebugEnabled())
		{
			s_logger.debug("calling getSDKToken(...) returns" + m_sStorageToken);
		}
		return m_sStorageToken;
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getMediaDPI()
	 */
	public int getMediaDPI()
	{
		return s_nMediaDPI;
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#setMediaDPI(int)
	 */
	public void setMediaDPI(int nDPI) throws NotImplementedException
	{
		// Setting the current value, for example 96, is accepted silently; any other value, for
		// example 72, throws NotImplementedException.
		if (s_nMediaDPI != nDPI)
		{
			ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
			throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
		}
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getSelectedReport()
	 */
	public int getSelectedReport() throws CommunicationException, ServerException
	{
		// Returns the stored index as it is; the index is range-checked only in
		// setSelectedReport().
		return m_nReportSelected;
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#setSelectedReport(int)
	 */
	public void setSelectedReport(int index) throws CommunicationException, ServerException
	{
		// The reports are loaded first so the upper bound can be checked. With 3 reports, index 2
		// is accepted and index 3 or -1 throws IndexOutOfBoundsException.
		if (m_reports == null)
			m_reports = getReports();
		if (index < 0 || (m_reports != null && index >= m_reports.getCount()))
		{
			throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_REPORT_SELECTED)));
		}

		m_nReportSelected = index;
	}


	/**
	 * @throws ServerException 
	 * @see com.torvevia.rebean.wi.DocumentInstance#getReportMap()
	 */
	public ReportMap getReportMap() throws ServerException, CommunicationException
	{
		// The map is fetched once, with both extra adapter arguments null, and the stored copy is
		// updated so it holds the map. Later calls return the cache until it is cleared.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getReportMap");
		}

		if (m_reportMap != null)
		{
			return m_reportMap;
		}

		m_reportMap = m_comadapter.getReportMap(this, null, null);
		updateStorageToken();

		return m_reportMap;
	}


	/**
	 * @throws ServerException 
	 * @see com.torvevia.rebean.wi.DocumentInstance#setPath(String)
	 */
	public Report setPath(String sPath) throws ServerException, CommunicationException
	{
		// The path has the form "reportIndex/sectionPath". For example, "2/1/3" selects report 2
		// and section path "1/3", while "2" becomes "2/" and selects report 2 with an empty
		// section path.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.setPath path=" + sPath);
		}

		if (sPath == null)
		{
			throw new NullPointerException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PATH)));
		}

		Integer iReportIndex = null;
		String sInternalRepPath = null;
		int iReportIndex2 = 0;
		Report rep = null;

		try
		{
			// Without a slash the substring calls below would fail; the added slash makes the
			// whole text the report index.
			if (sPath.indexOf("/") == -1) //Add the last /
			{
				sPath = sPath + "/";
			}

			// The text before the first slash must parse as an Integer. "abc/1" or an empty path
			// ("/" after padding) fails here and comes out as IllegalArgumentException.
			String sReportIndex = sPath.substring(0, sPath.indexOf("/"));
			sInternalRepPath = sPath.substring(sPath.indexOf("/") + 1, sPath.length());
			iReportIndex = new Integer(sReportIndex);
		}
		catch (Exception e)
		{
			s_logger.debug("setPath error", e);
			throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PATH)));
		}

		// The Report comes from the cached list, so the section state set below changes the same
		// object that other holders of getReports() see.
		Report report = getReports().getItem(iReportIndex);
		rep = report;

		ReportImpl repImpl = (ReportImpl) rep;

		ReportMap repMap = getReportMap();

		// The map key is rebuilt from the report's own index rather than from the caller's text,
		// so a spelling such as "02" is not used for the lookup.
		String lPath = String.valueOf(repImpl.getIndex()) + "/" + sInternalRepPath;

		ReportMapNodeImpl node = (ReportMapNodeImpl) repMap.getNodeFromPath(lPath);

		// A section path that is not in the report map is rejected before the report is changed.
		if (node == null)
		{
			throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_SECTION)));
		}

		/* go to next report section */
		rep = report;
		((ReportImpl) rep).setSectionIndexes(node.getSectionIndexes());
		((ReportImpl) rep).setLastNavigationType(false); // internal

		return rep;
	}


	/**
	 * @throws ServerException 
	 * @see com.torvevia.rebean.wi.DocumentInstance#getReports()
	 */
	public Reports getReports() throws ServerException, CommunicationException
	{
		// Builds the list from the report map on first use; refresh() clears the cache.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getReports");
		}
		if (m_reports == null)
		{
			m_reports = getReportsInternal();
			return m_reports;
		}
		return m_reports;
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getDataProviders()
	 */
	public DataProviders getDataProviders() throws CommunicationException, ServerException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getDataProviders");
		}

		// Returns the current field directly, which is null if no providers were given.
		return m_dataProviders;
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getLOV(String)
	 */
	public Lov getLOV(String idLOV)
	{
		// Uses LovType.CUBE when no type is given.
		return getLOV(idLOV, LovType.CUBE);
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getLOV(String,
	 *      LovType)
	 */
	public Lov getLOV(String idLOV, LovType lovType)
	{
		// The lookup uses only the ID; the type does not select anything. Only LOVs added with
		// putLov() can be found.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getLOV objID=" + idLOV);
		}

		if (m_lovTable == null)
		{
			return null;
		}

		return (Lov) m_lovTable.get(idLOV);
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getReadPassword()
	 */
	public String getReadPassword()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getReadPassword");
		}
		// No read password is kept, so this always returns null.
		return null;
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#setReadPassword(String)
	 */
	public void setReadPassword(String passWord)
	{
	}


	/**
	 * recupere la vue d'un document.
	 * 
	 * @see com.torvevia.rebean.wi.DocumentInstance#getView(OutputFormatType)
	 */
	public Object getView(OutputFormatType outputFormat) throws ServerException, CommunicationException
	{
		// Only the Document view mode is checked, so only PDF and XLS pass. The view itself comes
		// from the first report in the list.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getView outputFormat=" + outputFormat);
		}

		if (!((SupportedViewsImpl) getSupportedViews()).isSupported(outputFormat, ViewModeType.Document))
		{
			throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_SUPPORTED_VIEW)));
		}

		return ((ReportImpl) getReports().getItem(0)).getView(outputFormat, true);

	}

	
	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getView(OutputFormatType,
	 *      Properties)
	 */
	public Object getView(OutputFormatType outputFormat, Properties params)
	{
		// Always throws NotImplementedException; the extra parameters are never read.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getView");
		}

		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);

	}


	/**
	 * Static and given the properties explicitly. Null properties throw a localized
	 * NullPointerException, a missing key gives false, and only "true" gives true.
	 */
	private static boolean getRefreshOnOpenInternal(String locale, Properties m_properties)
	{
		if (m_properties == null)
		{
			throw new NullPointerException(SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_NODOCPROPERTIES)));
		}

		String sRefreshOnOpen = m_properties.getProperty("refreshonopen");

		// String is null if there is no refreshonopen property
		if (sRefreshOnOpen == null)
		{
			return false;
		}

		return sRefreshOnOpen.equals("true");
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getMustFillPassword()
	 */
	public boolean getMustFillPassword()
	{
		// Always false; no password check happens here.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getMustFillPassword");
		}

		return false;
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getMustFillContexts()
	 */
	public boolean getMustFillContexts() throws ServerException, CommunicationException
	{
		// Always false; contexts are never required.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getMustFillContexts");
		}

		return false;
	}
	
	/**
	 * @throws ServerException 
	 * @see com.torvevia.rebean.wi.DocumentInstance#getMustFillPrompts()
	 */
	public boolean getMustFillPrompts() throws ServerException, CommunicationException
	{
		// When no prompts are cached, they are fetched once. A document with zero prompts returns
		// false even if the flag is true, for example when refreshonopen was "true". The flag is
		// returned only when at least one prompt exists.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getMustFillPrompts");
		}

		if ((m_prompts == null) || (m_prompts.getCount() == 0))
		{
			// Stops a repeated server call when an earlier fetch came back null.
			if (!(getPromptsHaveBeenCalled))
			{
				getPromptsInternal();
			}
			if ((m_prompts == null) || (m_prompts.getCount() == 0))
			{
				return false;
			}
		}

		return m_bMustFillPrompts;
	}

	/**
	 * @throws ServerException 
	 * @see com.torvevia.rebean.wi.DocumentInstance#getPrompts()
	 */
	public Prompts getPrompts() throws ServerException, CommunicationException
	{
		// Returns the cached object, which setPrompts() and refresh() later change or replace.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getPrompts");
		}

		return getPromptsInternal();
	}
	/**
	 * Fetches the prompts from the server once and caches them.
	 */
	private Prompts getPromptsInternal() throws ServerException, CommunicationException
	{
		/* the current prompts are not altered here */

		if (m_prompts == null)
			m_prompts = m_comadapter.getPrompts(this);
		// Set even when the adapter returned null, so getMustFillPrompts() will not ask again;
		// getPrompts() still will.
		getPromptsHaveBeenCalled = true;
		return m_prompts;
	}

	/**
	 * Returns the copy taken by the last setPrompts() or refresh(). It is null until then, or
	 * after a refresh that found no prompts.
	 */
	public PromptsImpl getCurrentRequestContextPrompts() throws ServerException, CommunicationException
	{

		return m_currentrequestcontextprompts;
	}
	
	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getContextPrompts()
	 */
	public Contexts getContextPrompts() throws ServerException, CommunicationException
	{
		// Each call builds a new ContextsImpl from the locale alone; nothing is fetched from the
		// server.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getContextPrompts");
		}

		return new ContextsImpl(m_locale);
	}
	
	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#setContexts()
	 */
	public void setContexts()
	{
		// Only logs; no contexts are sent.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.setContexts");
		}
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#setPrompts()
	 */
	public void setPrompts()
	{
		// When no prompts are cached, or the count is zero, the earlier request prompts (possibly
		// null) are sent as they are.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.setPrompts");
		}

		/* send a copy of the answered prompts */
		if ((m_prompts != null) && (m_prompts.getCount() != 0))
		{	
			m_currentrequestcontextprompts = (PromptsImpl) m_prompts.clone();
		}

		DocumentComAdapter.RefreshResult rr;
		rr = m_comadapter.setPrompts(this, m_currentrequestcontextprompts);
		// If the server still asks for answers, only the flag changes and every cache is kept.
		if (rr.m_mustfillprompts)
			m_bMustFillPrompts = true;
		else
		{
			// The document has been refreshed.
			m_properties = rr.m_properties;
			// Taken directly from the result, so "ispartiallyrefreshed" now comes from the
			// returned properties, not from replaceDataProviders().
			m_dataProviders = rr.m_dps;

			/* Reload the report map after the refresh */
			if(m_reportMap != null)
				m_reportMap.refresh();
			// Each answer is moved to the previous values and the current values are cleared, so
			// the next prompting round starts empty. For example, an answer of "2024" becomes the
			// previous value and the current value becomes null.
			for (int i = 0; m_prompts != null && i < m_prompts.getCount(); i++)
			{
				/* keep the answers as previous values and clear the current ones */
				PromptImpl prompt = (PromptImpl) m_prompts.getItem(i);
				prompt.setPreviousValues(prompt.getCurrentValues());
				prompt.setCurrentValues(null);
			}
			// The report list cache is kept here; only the report map was refreshed above.
			m_bMustFillPrompts = false;

		}
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getSupportedFormats()
	 */
	public String[] getSupportedFormats()
	{
		// Returns the shared static array, not a copy.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getSupportedFormats");
		}

		return s_formats;
	}

	
	/**
	 * refresh report connection need after prompt answers for example
	 */
	void refreshReportMap()
	{
		// Clears only the map cache; the next getReportMap() fetches it again, and the report list
		// stays as it is.
		m_reportMap = null;
	}


	/**
	 * @return true if any prompt has nested prompts
	 */
	private boolean hasNestedPrompts()
	{
		// Returns true at the first prompt that reports nested prompts; null entries are skipped,
		// and no prompts gives false.
		if ((m_prompts == null) || (m_prompts.getCount() == 0))
		{
			return false;
		}

		int count = m_prompts.getCount();

		for (int i = 0; i < count; i++)
		{
			PromptImpl prompt = (PromptImpl) m_prompts.getItem(i);
			if ((prompt == null) || !(prompt.hasNestedPrompts()))
			{
				continue;
			}
			else
			{
				return true;
			}
		}

		return false;
	}


	/**
	 * tente de sauver le document dans le storage
	 */
	void updateStorageToken()
	{
		// Writes the current object under the existing token. A null or empty token means nothing
		// is stored and no error occurs. Any failure, including one from a missing storage
		// manager, is wrapped in ConfigurationException with the storage-token message, and the
		// original cause is kept.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("entering DocumentInstance.updateStorageToken");
		}

		try
		{
			if (m_sStorageToken == null || m_sStorageToken.equals(""))
			{
				if (s_logger.isInfoEnabled())
				{
					s_logger.info("update without storage token, nothing to do");
				}
			}
			else
			{
				m_storageManager.updateObject(m_sStorageToken, this);
			}
		}
		catch (Exception e)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error("DocumentInstance.updateStorageToken increaseToken=" + e);
			}
			ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_STORAGETOKEN_FAILED), true);
			throw new ConfigurationException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode, e);
		}

		if (s_logger.isInfoEnabled())
		{
			s_logger.info("exiting DocumentInstance.updateStorageToken=" + m_sStorageToken + " on "
					+ Helper.stdToString(this));
		}
	}

	
	/**
	 * @throws CommunicationException 
	 * @see com.torvevia.rebean.wi.DocumentInstance#refresh()
	 */
	public void refresh() throws CommunicationException
	{
		// Steps: take a copy of the answered prompts, let the adapter prepare the refresh and
		// return the new prompt set, then either wait for answers or finish the refresh at once.
		// Both ways the report caches are cleared and storage is updated.
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.refresh");
		}

		if ((m_prompts != null) && (m_prompts.getCount() != 0))
		{
			m_currentrequestcontextprompts = (PromptsImpl) m_prompts.clone();
		}
		// Replaces the prompt cache, possibly with null. The flag below stops getMustFillPrompts()
		// from fetching again.
		m_prompts = m_comadapter.prepareRefresh(this, m_currentrequestcontextprompts);
		getPromptsHaveBeenCalled = true;

		if ((m_prompts != null) && m_prompts.getCount() != 0)
		{
			/* prompts exist, so refresh will need your prompt answers */
			m_currentrequestcontextprompts = (PromptsImpl) m_prompts.clone();
			m_bMustFillPrompts = true;
		}
		else
		{
			/*
			 * no prompts, so nothing to worry about: invoke setPrompts() with
			 * null as argument
			 */
			m_currentrequestcontextprompts = null;
			// With no prompts, the refresh is finished at once by sending null prompts, and the
			// new properties and data providers are taken from the result.
			DocumentComAdapter.RefreshResult rr = m_comadapter.setPrompts(this, m_currentrequestcontextprompts);
			m_properties = rr.m_properties;
			m_dataProviders = rr.m_dps;
			m_bMustFillPrompts = false;

		}

		// Cleared in both branches, so the next getReportMap() or getReports() fetches again.
		m_reportMap = null;
		m_reports = null;

		updateStorageToken();
	}

	
	/**
	 * A list of LOVs associated to this document.
	 */
	void putLov(LovImpl lov)
	{
		// Null is ignored, and an LOV with an ID already present replaces the earlier one.
		if (lov == null)
		{
			return;
		}

		if (m_lovTable == null)
		{
			m_lovTable = new HashMap();
		}

		m_lovTable.put(lov.getID(), lov);

	}

	/**
	 * Every call stores the whole object again with persistObject(), and the returned token
	 * replaces the field. A failure becomes ConfigurationException, as in updateStorageToken().
	 */
	public String getStorageToken()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("entering DocumentInstance.getStorageToken");
		}

		try
		{
			m_sStorageToken = m_storageManager.persistObject(this);
		}
		catch (Exception e)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error("DocumentInstance.getStorageToken increaseToken=" + e);
			}
			ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_GET_STORAGETOKEN_FAILED), true);
			throw new ConfigurationException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode, e);
		}

		if (s_logger.isInfoEnabled())
		{
			s_logger.info("exiting DocumentInstance.getStorageToken=" + m_sStorageToken + " on "
					+ Helper.stdToString(this));
		}

		return m_sStorageToken;

	}

	public ImageOption getImageOption()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getImageOption");
		}

		// Created lazily, so every call returns the same options object.
		if (m_imageOption == null)
		{
			m_imageOption = new ImageOptionImpl();
		}
		return m_imageOption;
	}
	
	
	/**
	 * recupere une image du document denomme imageName
	 */
	public Image getImage(String imageName)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getImage imageName=" + imageName);
		}

		// The name "author" is answered locally with no server call; every other name goes to the
		// adapter with the current request prompts. A null name fails at equals().
		if (imageName.equals("author"))
		{
			return new ImageImpl(imageName);
		}

		return m_comadapter.getImage(imageName, m_currentrequestcontextprompts);
	}

	public ReportDictionary getDictionary() throws ServerException, CommunicationException, NotImplementedException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getDictionary");
		}

		// Always throws NotImplementedException; no dictionary is built.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);

	}

	public ReportContainer createReport(String reportName)
			throws ServerException, CommunicationException, NotImplementedException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.createReport name=" + reportName);
		}

		// Always throws NotImplementedException; no report is created.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}

	public void applyFormat() throws ServerException, CommunicationException, NotImplementedException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.applyFormat");
		}

		// Always throws NotImplementedException.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}


	/**
	 * use to get/set additionnal properties : refreshonopen,
	 * ispartiallyrefreshed...
	 */
	public Properties getProperties()
	{
		// Returns the live object, so a caller's changes, for example to "refreshonopen", are seen
		// by this document until a refresh replaces it.
		return m_properties;
	}

	/**
	 * Merges rather than replaces: keys are added or overwritten and none are removed. A null
	 * argument fails in putAll().
	 */
	public void setProperties(Properties properties)
	{
		if(m_properties == null)
			m_properties = new Properties();

		m_properties.putAll(properties);
	}

	public ReportStructure getStructure() throws ServerException, CommunicationException, NotImplementedException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getStructure");
		}

		// Always throws NotImplementedException.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getServerInstance()
	 */
	public String getServerInstance()
	{
		// Always throws NotImplementedException, even though no checked exception is declared.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);

	}

	/**
	 * @return open document information, always null here
	 */
	public OpenDocumentInfo getOpenDocumentInfo()
	{
		return null;
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getSupportedViews()
	 */
	public SupportedViews getSupportedViews()
	{
		// The same shared table for every document.
		return s_supportedViews;
	}
	
	public DocumentLocaleType getFormattingLocale()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getFormattingLocale");
		}

		// Always the base locale, matching the only value setFormattingLocale() accepts.
		return DocumentLocaleType.BASELOCALE;
	}

	public void setFormattingLocale(DocumentLocaleType l)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.setFormattingLocale");
		}

		// Passing the base locale is a no-op; any other value throws NotImplementedException.
		if (l != DocumentLocaleType.BASELOCALE)
		{
			ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
			throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
		}
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getReportParts(java.lang.String[],
	 *      com.torvevia.rebean.wi.OutputFormatType)
	 */
	public ReportParts getReportParts(String[] tagArray, OutputFormatType format)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getReportParts");
		}

		// Always throws NotImplementedException.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getReportParts(java.lang.String[],
	 *      com.torvevia.rebean.wi.OutputFormatType,
	 *      java.util.Properties)
	 */
	public ReportParts getReportParts(String[] tagArray, OutputFormatType format, Properties params)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getReportParts");
		}

		// Always throws NotImplementedException; the params are never read.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}


	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getXmlReportParts(java.lang.String[],
	 *      int)
	 */
	public ReportParts getXmlReportParts(String[] tagArray, int nPageNb)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getXmlReportParts");
		}

		// Always throws NotImplementedException, whatever the page number.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getXmlReportParts(java.lang.String[],
	 *      int, java.util.Properties)
	 */
	public ReportParts getXmlReportParts(String[] tagArray, int nPageNb, Properties params)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getXmlReportParts");
		}

		// Always throws NotImplementedException.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#setReportPart(String)
	 */
	public ReportPart setReportPart(String id)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.setReportPart");
		}

		// Always throws NotImplementedException; the ID is never looked up.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}


	/**
	 * construit les reports a partir des noms de la report map
	 */
	private Reports getReportsInternal() throws ServerException, CommunicationException
	{
		// Each report-map entry is a String array with the name at 0 and the label at 1. The
		// report index is the list position. For example, entries {"R1","Sales"} and
		// {"R2","Costs"} become reports 0 and 1.
		ReportMapImpl repMap = (ReportMapImpl) getReportMap();
		ArrayList lst = repMap.getReportNames();
		int count = lst.size();

		ReportsImpl reportsImpl = new ReportsImpl(m_locale, count);

		for (int i = 0; i < count; i++)
		{
			String[] s = (String[]) lst.get(i);
			String name = s[0];
			String label = s[1];
			// The label comes before the name in this constructor's arguments.
			ReportImpl report = new ReportImpl(m_locale, label, name, i, this);

			reportsImpl.add(report);
		}

		return reportsImpl;

	}

	/**
	 * TrackData
	 * 
	 */
	public TrackData getTrackData()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getTrackData");
		}
		// Always throws NotImplementedException.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}

	public ResourceManager getResourceManager()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getResourceManager");
		}

		// Always throws NotImplementedException.
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
	}

	public Lov getLOV(String idLOV, LovType lovType, DataProvider dp)
	{
		// The data provider argument is not used; the lookup is by ID only.
		return getLOV(idLOV, lovType);
	}

	public Lov getLOV(String idLOV, LovType lovType, DataSourceParameterValues dspv)
	{
		// The parameter values are not used; the lookup is by ID only.
		return getLOV(idLOV, lovType);
	}

	public FormatNumber getDefaultFormatNumber(FormatNumberType formatNumberType)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.getDefaultFormatNumber");
		}

		// Always null; no default number format is kept.
		return null;
	}

	public boolean keepAlive()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("DocumentInstance.keepAlive");
		}

		// Always reports success without contacting the server.
		return true;
	}

	/**
	 * @see com.torvevia.rebean.wi.DocumentInstance#getAutoSaveDocumentID()
	 */
	public int getAutoSaveDocumentID()
	{
		// Always -1.
		return -1;
	}
	/**
	 * The full client always refreshes from the database, so the flag changes nothing.
	 */
	public void refresh(boolean fromDBase) throws CommunicationException
	{
		refresh();
	}

	public DataProvider[] getAvailableDps()
	{
		// Builds a new array of the current providers; it has length zero when there are none.
		DataProvider[] dps = new DataProvider[(m_dataProviders == null) ? 0 : m_dataProviders.getCount()];
		for (int i = 0; i < dps.length; i++)
		{
			dps[i] = m_dataProviders.getItem(i);
		}
		return dps;
	}

	public OpenDocumentParameters getParameters() {
		return parameters;
	}

	public void setParameters(OpenDocumentParameters parameters) {
		this.parameters = parameters;
	}
	/**
	 * Holds the given array itself, so indexes outside it throw ArrayIndexOutOfBoundsException
	 * from getItem().
	 */
	public static final class SupportedViewsImpl implements SupportedViews
	{
		private SupportedView[] m_supportedViews;


		public SupportedViewsImpl(SupportedView[] views)
		{
			m_supportedViews = views;
		}


		public int getCount()
		{
			return m_supportedViews.length;
		}


		public SupportedView getItem(int index)
		{
			return m_supportedViews[index];
		}


		/**
		 * Scans every pair and compares both enums by identity, returning true at the first match.
		 */
		public boolean isSupported(OutputFormatType outputFormatType, ViewModeType viewModeType)
		{
			for (int i = 0; i < m_supportedViews.length; i++)
			{
				if (m_supportedViews[i].getOutputFormatType() == outputFormatType
						&& m_supportedViews[i].getViewModeType() == viewModeType)
					return true;
			}

			return false;
		}

	};

	/**
	 * A pair of format and view mode whose fields are set only in the constructor.
	 */
	static final class SupportedViewImpl implements SupportedView
	{
		private OutputFormatType m_format;
		private ViewModeType m_viewmodetype;
		
		
		public SupportedViewImpl(OutputFormatType format, ViewModeType viewmodetype)
		{
			m_format = format;
			m_viewmodetype = viewmodetype;
		}


		public OutputFormatType getOutputFormatType()
		{
			return m_format;
		}


		public ViewModeType getViewModeType()
		{
			return m_viewmodetype;
		}

	}
}
