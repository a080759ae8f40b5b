/*
 * Represents one report of a document instance and fetches its rendered views through the
 * document's COM adapter. getView sends either a page range, after page navigation, or a section
 * path, after section navigation. It passes that with the document's image option, SDK token and
 * pagination mode to getViewInternal, which dispatches on the output format. It then moves the
 * page navigation to the page number the server reported. HTML and DHTML views pass through a
 * single-entry, soft-referenced cache keyed on image callback, image name holder, page range, path
 * and mode. Page navigation and the ReportInfo interface object are created on first use and kept
 * per report.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.BlockInfo;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.ConfigurationException;
import com.torvevia.rebean.wi.ImageOption;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.PageNavigation;
import com.torvevia.rebean.wi.PaginationMode;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.ReportMode;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.TrackDataInfo;
import com.torvevia.rebean.wi.ViewModeType;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Properties;

// NOTE: when adding new OutputFormats, look at
//       - getView(OutputFormatType outputFormat, boolean allPages)
//       - getXMLView(int filter)
//       - getViewInternal(...)

public final class ReportImpl implements Report, Serializable {
	private static SLogger m_logger = SLogger.getInstance(
		ReportImpl.class.getName());

	/**
	 * Owning document; it supplies the COM adapter, image option, SDK token, request prompts and
	 * supported views used to build every view.
	 */
	private DocumentInstanceImpl m_document = null;

	/**
	 * Name of report.
	 */
	private String m_name = null;
	/**
	 * Report identifier; makePageRange puts it before the page part, and both getID and getRID
	 * return it.
	 */
	private String m_RID = null;

	/**
	 * Position of the report in the document; getPath uses it as the first element of the section
	 * path.
	 */
	private int m_index;

	/**
	 * Locale used for localised error messages; it is also handed to HTMLViewImpl and
	 * PageNavigationImpl.
	 */
	public String m_locale = null;

	/**
	 * Section indexes placed after the report index by getPath; empty by default, so the path is
	 * then just the index.
	 */
	public String m_sectionIndexes = "";

	/**
	 * System property read once in the static initialiser to override the page cache size limit.
	 */
	private static final String s_PropertyMaxPageCacheSize = "deski.maxpagecachesize";

	/**
	 * Names reported by getNamedInterfaces; the array itself is returned, so each entry must be a
	 * name getNamedInterface can build.
	 */
	private static final String[] s_interfaceNames;
	/**
	 * Limit in bytes: an HTML view is cached only when its byte array is strictly shorter than
	 * this, so with the default 102400 a page of exactly 102400 bytes is not cached.
	 */
	private static int s_nMaxPageCacheSize = 100*1024; // by default 100kb

	/**
	 * Map of named interface implementation objects accessible on this object
	 */
	private Hashtable m_interfaceObjects = null;

	/**
	 * Current pagination mode, Page unless changed by setPaginationMode; it feeds makePageRange
	 * and every view request.
	 */
	private PaginationMode m_mode = PaginationMode.Page;
	/**
	 * Page Navigation interface for this object
	 */
	private PageNavigationImpl m_pageNavigation = null;

	/**
	 * Chooses what getView asks for: true sends a page range from the navigation, false sends the
	 * section path from getPath.
	 */
	private boolean m_bLastNavigationWasPageNotSection = true; // false->it was a section

	static {
		s_interfaceNames = new String[1];
		s_interfaceNames[0] = "ReportInfo";
		// An unparsable value leaves the 100 KB default; a zero or negative value parses and then
		// no page is ever cached, since no length is below it.
		try {
			 // Try get a string from the system properties
			String sValue =
				System.getProperty(s_PropertyMaxPageCacheSize);

			// If it's there then parse it
			if (sValue != null) {
				s_nMaxPageCacheSize = Integer.parseInt(sValue);
			}
		} catch (NumberFormatException nfe) {
			// Don't worry.  Use the default cache size instead
		}
	}

	// transient is the result of a getHTMLView
	// the report keeps not more than 1 cached view
	private transient SoftReference m_cache = null;
	/**
	 * Key of the cached HTML view, compared by doesMatchCache; these fields are written only
	 * together with m_cache.
	 */
	private transient String m_sImageCallbackWithTokenCache = null;
	private transient String m_sImageNameHolderCache = null;
	private transient String m_sPageRangeCache = null;
	private transient String m_sPathCache = null;
	private transient PaginationMode m_modeCache;


	/**
	 * Constructor
	 */
	public ReportImpl (String locale, String name, String RID,
					   int index, DocumentInstanceImpl document) {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info(
					  new StringBuffer("Report() name=").append(name).append(" rid=").append(RID).append(
							" index=").append(index).append(" document=").append(document).toString());
		}

		m_name = name;
		m_RID = RID;
		m_index = index;
		m_document = document;

		// Filled lazily by getNamedInterface, one object per interface name.
		m_interfaceObjects = new Hashtable();

		m_locale = locale ;
	}

	/**
	 * Records whether the last move was by page or by section, which decides between page range
	 * and path in getView.
	 */
	void setLastNavigationType(boolean isPageNotSection) {
		m_bLastNavigationWasPageNotSection = isPageNotSection;
	}


	/**
	 * Dispatches on output format: HTML and DHTML use the cached HTML path, while XML, PDF and XLS
	 * call the adapter directly with the format name and no image callback. Each branch wraps the
	 * bytes in a view object together with the page found and last page numbers. Any other format
	 * raises IllegalArgumentException with a localised message.
	 */
	private GetViewInternalResult getViewInternal (OutputFormatType outputFormat, ImageOption options,
												   String forcedStorageToken, // used by getHTMLViewStream case
												   // either  pageRange or path have to be filled
												   String pageRange,
												   PaginationMode mode,
												   String path) throws ServerException, CommunicationException
	{
		if ((outputFormat == OutputFormatType.DHTML)|| (outputFormat == OutputFormatType.HTML)
				) {
			// The forced storage token becomes the context added to the image callback; the HTML
			// bytes are wrapped in an HTMLViewImpl.
			GetHTMLViewInternalResult result = getHTMLViewStreamInternal(options, forcedStorageToken, pageRange, path, mode);
			return new GetViewInternalResult(result.m_nLastPage, result.m_nPageFound, new HTMLViewImpl(m_locale, result.m_bytes));
		}

		if (outputFormat == OutputFormatType.XML
				) {
			DocumentComAdapter.GetViewResult getViewResult = m_document.getComAdapter().getView(pageRange, path,
												  "xml", "", "", mode, m_document.getCurrentRequestContextPrompts());

			return new GetViewInternalResult(getViewResult.m_nLastPage, getViewResult.m_nPageFound, new XMLViewImpl(getViewResult.m_bytes));
		}

		if ((outputFormat == OutputFormatType.PDF)|| (outputFormat == OutputFormatType.XLS)

				) {
			// One adapter call serves both binary formats: the format string is "pdf" for PDF and
			// "xls" otherwise, and the format type travels on in BinaryViewImpl.
			DocumentComAdapter.GetViewResult getViewResult = m_document.getComAdapter().getView(
					pageRange, path,
					(outputFormat == OutputFormatType.PDF)? "pdf":
					  "xls", "", "", mode,
					m_document.getCurrentRequestContextPrompts());

			return new GetViewInternalResult(getViewResult.m_nLastPage, getViewResult.m_nPageFound,
											 new BinaryViewImpl(getViewResult.m_bytes, outputFormat));
		}
		throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED)));

	} // end of getViewInternal

	/**
	 * Holder of one HTML result; this is the object the soft-reference cache keeps.
	 */
	static class GetHTMLViewInternalResult { // for the view cache, not thread safe
		public GetHTMLViewInternalResult(int lastPage, int nPageFound, byte [] bytes) {
			m_nLastPage = lastPage;
			m_nPageFound  = nPageFound;
			m_bytes = bytes;
		}
		public int m_nLastPage;
		public int m_nPageFound  ;
		public byte[] m_bytes ;
	}

	/**
	 * A null candidate parameter matches any cached value, so only non-null parameters must equal
	 * their cached counterparts. Example: pageRange null with path "0/1" matches a cache with
	 * pageRange "R1:2" and pathCache "0/1", provided the remaining values agree.
	 */
	private static boolean doesMatchCache(String imageCallback, String imageNameHolder, // candidate parameters
										  String pageRange, String path, PaginationMode mode,
									String imageCallbackCache, String imageNameHolderCache, // cache parameters
										  String pageRangeCache, String pathCache, PaginationMode modeCache) {

				return ((imageCallback == null) || imageCallback.equals(imageCallbackCache)) &&
				   ((imageNameHolder == null) || imageNameHolder.equals(imageNameHolderCache)) &&
				   ((pageRange == null) || pageRange.equals(pageRangeCache)) &&
				   ((path == null) || path.equals(pathCache)) &&
				   ((mode == null) || mode.equals(modeCache ));
	}


	/**
	 * Adds the storage token holder as a query parameter of the image callback. If the callback
	 * has no query, the name and value are appended as given. If it has one, both are URL-encoded
	 * in UTF-8 and joined with '&'. Example: query "x=1", holder "tok", context "a=b" gives
	 * "x=1&tok=a%3Db" in the rebuilt URI.
	 */
	private static String constructImageCallbackWithContext(String locale, ImageOption options, String context) throws ConfigurationException {
		try {
			// A callback that is not a valid URI raises URISyntaxException, which is reported as
			// IllegalArgumentException below.
			URI uriImageCallback = new URI(options.getImageCallback());

			StringBuffer newUriImageCallbackQuery = new StringBuffer();
			String encodedParameter = "";

			// Without an existing query, the holder name and context are passed unencoded, and the
			// multi-argument URI constructor quotes any illegal characters.
			if (uriImageCallback.getQuery() == null) {
				newUriImageCallbackQuery.append(
						options.getStorageTokenHolder()).append("=")
						.append(context);
			} else {
				// The existing query goes through the URI constructor, while the encoded parameter
				// is appended later as plain text so its percent escapes are not quoted a second
				// time.
				newUriImageCallbackQuery.append(uriImageCallback.getQuery());
				encodedParameter = "&"
						+ URLEncoder.encode(options.getStorageTokenHolder(), "UTF-8")
						// a token may contain a '='
						+ "="
						+ URLEncoder.encode(context, "UTF-8");
			}
			// The fragment is left out here and appended raw at the end, so it comes after the
			// added parameter.
			URI file = new URI(uriImageCallback.getScheme(),
							   uriImageCallback.getAuthority(),
							   uriImageCallback.getPath(),
							   newUriImageCallbackQuery.toString(),
							   null);
			String fragment = uriImageCallback.getRawFragment();
			return file.toString() + encodedParameter + ((fragment != null) ? "#" + fragment : "");
		} catch (URISyntaxException uriSE) {
			throw new IllegalArgumentException( // should never happen, client error
					SResourceManagement.getMessage(locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PATH))); // ARGS message
		} catch (UnsupportedEncodingException e) { // throws an exception
			// An encoding failure becomes a ConfigurationException built from the localised
			// message and error codes.
			ExceptionInfo excInfo = new ExceptionInfo(locale,
					 MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALIDENCODE), true); // ERROR_SYSTEM_ENVIRONMENT
			throw new ConfigurationException(
						excInfo.locMessage,
						excInfo.locMessage,
						excInfo.errorCode,
						excInfo.fullErrorCode,
						null);
		}
	}

	/**
	 * The image callback is built first because the callback with its token is part of the cache
	 * key. A cleared soft reference or any key mismatch causes a fresh adapter call. Otherwise the
	 * cached holder object itself is returned.
	 */
	public GetHTMLViewInternalResult getHTMLViewStreamInternal(ImageOption options, String forcedStorageToken,
															   String pageRange, String path, PaginationMode mode)
			throws ServerException, CommunicationException {

		String imageCallback = constructImageCallbackWithContext(m_locale, options, forcedStorageToken);

		GetHTMLViewInternalResult result =
				(m_cache != null) ? (GetHTMLViewInternalResult) m_cache.get() : null;

		if ((result == null)||
			false == doesMatchCache(
				imageCallback, options.getImageNameHolder(), pageRange, path, mode,
				m_sImageCallbackWithTokenCache, m_sImageNameHolderCache,
				m_sPageRangeCache, m_sPathCache, m_modeCache

			)) {
				DocumentComAdapter.GetViewResult getViewResult = (m_document.getComAdapter()).getView(
					pageRange, path, "html", imageCallback, options.getImageNameHolder(),
					mode, m_document.getCurrentRequestContextPrompts());

				if (getViewResult != null) {
					result = new GetHTMLViewInternalResult(getViewResult.m_nLastPage, getViewResult.m_nPageFound,
											 getViewResult.m_bytes);

					// Only views under the size limit replace the cache entry; a larger view is
					// returned without touching the existing entry or its key.
					if (getViewResult.m_bytes.length < s_nMaxPageCacheSize) {
						// A soft reference lets the garbage collector drop the view under memory
						// pressure, and the null check above then forces a new request.
						m_cache = new SoftReference(result);
						m_sImageCallbackWithTokenCache = imageCallback;
						m_sImageNameHolderCache = options.getImageNameHolder();
						m_sPageRangeCache = pageRange;
						m_sPathCache = path;
						m_modeCache = mode;
					} //fi max page cache size
				} // fi result was !=null
		} //fi candidate result does not match the cache

		return result;

	}


	/**
	 * Builds the page range string: "all" when all pages are wanted, "<rid>:all" in Listing mode,
	 * "<rid>:last" when the current page is -1, otherwise "<rid>:<page>". Example: rid "R1", page
	 * 3 in Page mode gives "R1:3".
	 */
	public static String makePageRange(int currentPage, String rid, PaginationMode mode, boolean bAllPages) {
		String pageRange = null;

		if (bAllPages)          pageRange = "all";
		else if (mode == PaginationMode.Listing)
			pageRange = rid + ":all"; // listing
		else {
			if (currentPage == -1)
				pageRange = rid + ":last";
			else pageRange = rid
				   + ':' + Integer.toString(currentPage);
		}
		return pageRange;
	}

	/**
	 * Get the document associated with the report.
	 *
	 * @return Reference to the document interface
	 */
	public DocumentInstanceImpl getDocument() {
		return m_document;
	}

	public String[] getNamedInterfaces() {
		return s_interfaceNames;
	}

	/**
	 * Only ReportInfo can be built; it is created once and the same instance is returned
	 * afterwards. Any other name not already in the map raises IllegalArgumentException.
	 */
	public Object getNamedInterface(String interfaceName) {
		if (m_interfaceObjects.containsKey(interfaceName)) {
			return m_interfaceObjects.get(interfaceName);
		}

		if (interfaceName.equals("ReportInfo")) {
			ReportInfoImpl reportInfo = null;

			reportInfo = new ReportInfoImpl(this);
			m_interfaceObjects.put(interfaceName, reportInfo);

			return reportInfo;
		}

		throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_INTERFACE_NOTEXIST))); // INTERFACENOTFOUND
	}

	public String getName () {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.getName");
		}

		return m_name;
	}

	public ReportMode getReportMode() {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.getReportMode");
		}

		return ReportMode.Viewing;
	}

	public void setReportMode(ReportMode reportMode) {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.setReportMode"
						  + " reportMode=" + reportMode);
		}

		// feature not yet supported
	}

	public void setPaginationMode(PaginationMode paginationMode) {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.setPaginationMode"
						  + " paginationMode=" + paginationMode);
		}

		// QuickDisplay is rejected before any assignment, so the previous mode stays in effect.
		if (PaginationMode.QuickDisplay == paginationMode) {
			ExceptionInfo excInfo = new ExceptionInfo(
				m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), // NOT_YET_IMPLEMENTED
				true);

			throw new NotImplementedException(
				excInfo.locMessage,
				excInfo.locMessage,
				excInfo.errorCode,
				excInfo.fullErrorCode);
		}

		if (paginationMode.value() != getPaginationMode().value()) {
			m_mode = paginationMode;
		}
	}

	public PaginationMode getPaginationMode() {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.getPaginationMode");
		}

		return m_mode;
	}

	public PageNavigation getPageNavigation() {
		if (m_logger.isInfoEnabled()) {
			m_logger.info("Report.getPageNavigation");
		}

		return getPageNavigationInternal();
	}

	/**
	 * Created on first use and reused, so the navigation position persists across getView calls.
	 */
	private PageNavigationImpl getPageNavigationInternal() {
		// Instantiate m_PageNavigation if necessary
			if (m_pageNavigation == null) {
				m_pageNavigation = new PageNavigationImpl(this, m_locale);
            } //fi instantiation necessary

		return m_pageNavigation;
	}


	/**
	 * Always throws NotImplementedException carrying the localised not-supported message.
	 */
	public BlockInfo getBlockInfo () {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.getBlockInfo");
		}

		ExceptionInfo excInfo = new ExceptionInfo(
			m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), // NOT_YET_IMPLEMENTED
			true);

		throw new NotImplementedException(
			excInfo.locMessage,
			excInfo.locMessage,
			excInfo.errorCode,
			excInfo.fullErrorCode);
	}

	int getIndex() {
		return m_index;
	}

	void setSectionIndexes(String sectionIndexes) {
		m_sectionIndexes = sectionIndexes;
	}


	/**
	 * Example: index 2 with section indexes "0/1" gives "2/0/1"; null or empty section indexes
	 * give "2".
	 */
	public String getPath() {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.getPath");
		}

		if ((m_sectionIndexes != null) && (m_sectionIndexes.length() != 0)) {
			return String.valueOf(m_index) + '/' + m_sectionIndexes;
		} else {
			return String.valueOf(m_index);
		}
	}

	public String getID() {
		return getRID ();
	}

	public String getRID() {
		return m_RID;
	}

	/**
	 * This overload does not check whether the format is supported; when bFullDocument is true the
	 * range is "all", whatever the mode and current page.
	 */
	public Object getView (OutputFormatType outputFormat, boolean bFullDocument) throws ServerException, CommunicationException {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.getView"
						  + " outputFormat=" + outputFormat);
		}

	   PageNavigationImpl pageNavigation = getPageNavigationInternal();

		String page = null;
		String path = null;
		// Exactly one of page and path is set; the other stays null for the adapter.
		if (m_bLastNavigationWasPageNotSection) {
			page = makePageRange(pageNavigation.getCurrentInternal(),
								 getRID(), m_mode, bFullDocument);
		} else {
			path = getPath();
		}

		GetViewInternalResult result = getViewInternal(
			outputFormat, m_document.getImageOption(),  m_document.getSDKToken(),
			page, m_mode, path);

		// A page found of -1 leaves the navigation as it is; otherwise the navigation takes the
		// page and last page the server reported.
		if ((pageNavigation != null)&&(result.m_nPageFound != -1)) {
			pageNavigation.setToCalculated(result.m_nPageFound, result.m_nLastPage);
		}

		return result.m_view;
	}

	public Object getView (OutputFormatType outputFormat) throws ServerException, CommunicationException {
		// Listing mode is checked against the whole-report view mode and the other modes against
		// the single-page view mode; an unsupported pair fails before any request.
		ViewModeType aViewModeType =
			(getPaginationMode() == PaginationMode.Listing) ?
				 ViewModeType.Report : ViewModeType.ReportPage;

		if (false == ((DocumentInstanceImpl.SupportedViewsImpl)
			m_document.getSupportedViews())
				.isSupported(outputFormat, aViewModeType))
		{
			throw new IllegalArgumentException( SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_SUPPORTED_VIEW))); // UNSUPPORTED_VIEWTYPE
		}

		// only get the current page
		return getView(outputFormat, false);
	}

	/**
	 * Any of the bits 2, 4, 0x20 or 0x40 causes rejection; other bits are accepted and have no
	 * effect on the XML view fetched.
	 */
	public Object getXMLView (int nFilter) {
		if ((nFilter & 4) != 0) {
			throw new IllegalArgumentException("invalid filter");
		}

		if ((nFilter & 2) != 0) {
			throw new IllegalArgumentException("invalid filter");
		}

		if ((nFilter & 0x20) != 0) {
					throw new IllegalArgumentException("invalid filter");
		}

		if ((nFilter & 0x40) != 0) {
				throw new IllegalArgumentException("invalid filter");
		}

		// ignore the filter

		return getView(OutputFormatType.XML);
	}

	/**
	 * Both overloads that take call arguments throw the utility NotImplementedException.
	 */
	public Object getView (OutputFormatType outputFormat, Properties callArguments) {
		throw new com.torvevia.rebean.internal.util.NotImplementedException();
	}

	public Object getXMLView (int nFilter, Properties callArguments) {
		throw new com.torvevia.rebean.internal.util.NotImplementedException();
	}

	public String getSourceName() {
		ExceptionInfo excInfo = new ExceptionInfo(
			m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), // NOT_YET_IMPLEMENTED
			true);
		throw new NotImplementedException(
			excInfo.locMessage,
			excInfo.locMessage,
			excInfo.errorCode,
			excInfo.fullErrorCode);
	}

	/**
	 * Outline mode is always reported as off.
	 */
	public boolean getOutlineMode() {
		return false;
	}

	/**
	 * Only turning outline mode off, which it always is, is accepted.
	 */
	public void setOutlineMode(boolean enabled) {
		if (enabled) {
			ExceptionInfo excInfo = new ExceptionInfo(
				m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), // NOT_YET_IMPLEMENTED
				true);
			throw new NotImplementedException(
				excInfo.locMessage,
				excInfo.locMessage,
				excInfo.errorCode,
				excInfo.fullErrorCode);
		}
	}

	/**
	 * Always throws NotImplementedException after the optional log entry.
	 */
	public TrackDataInfo getTrackDataInfo () {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("Report.getTrackDataInfo");
		}

		ExceptionInfo excInfo = new ExceptionInfo(
			m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), // NOT_YET_IMPLEMENTED
			true);

		throw new NotImplementedException(
			excInfo.locMessage,
			excInfo.locMessage,
			excInfo.errorCode,
			excInfo.fullErrorCode);
	}


	/**
	 * Carries the view object with the page numbers the view call reported, so getView can update
	 * the navigation.
	 */
	private static class GetViewInternalResult {
		public GetViewInternalResult(int lastPage, int nPageFound, Object view) {
			m_nLastPage = lastPage;
			m_nPageFound  = nPageFound;
			m_view = view;
		}
		public int m_nLastPage;
		public int m_nPageFound  ;
		public Object m_view ;
	}

}
