/*
 * Holds a document's data providers, given once at construction, and answers read-only queries on
 * them: count, lookup by position or by name, whether any provider's result is partial, and one
 * combined XML view of all their results. The list passed in is kept as the ordered store, and a
 * name-to-provider map is built from it at construction for name lookups. setDocumentInstance
 * pushes one document instance to every provider. The XML view asks each provider in order for its
 * own XML and merges it into one buffer. Every editing, querying, purging and remapping operation
 * throws instead of acting.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.fc.internal.util.Helper;
import com.torvevia.rebean.wi.ChangeDataSourceMapping;
import com.torvevia.rebean.wi.ChangeUniverseMapping;
import com.torvevia.rebean.wi.CharacterView;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DataProviders;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.Query;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.ServerException;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressWarnings("serial")
public class DataProvidersImpl implements DataProviders, Serializable {
	/**
	 * Ordered providers, kept as the same list object the caller passed rather than a copy, so
	 * later changes the caller makes to that list show up in getCount and getItem(int). It is null
	 * when the constructor got null.
	 */
	private ArrayList _dpsArr;
	/**
	 * Name-to-provider index built once in the constructor. It is never null after construction,
	 * and it does not follow later changes to _dpsArr.
	 */
	private HashMap _dpsMap;
	/**
	 * Locale used to choose the language of every localized error message this class builds.
	 */
	private String m_locale;
    private static SLogger m_logger = SLogger.getInstance(DataProvidersImpl.class.getName());

	/**
	 * A null list gives an empty map and a null _dpsArr, which the readers below treat as zero
	 * providers. Providers are indexed by getName(). If two share a name, the later one wins in
	 * the map while both stay in the list: names A, B, A give getCount 3, but getItem("A") returns
	 * the third. A null element makes data.getName() throw NullPointerException.
	 */
	public DataProvidersImpl(String locale, ArrayList dataProviderList) throws CommunicationException, ServerException {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders()");

		m_locale = null;

		_dpsMap = new HashMap();
		Iterator tmpListIterator = ((dataProviderList==null) ? null : dataProviderList.iterator());
		while ( tmpListIterator!=null && tmpListIterator.hasNext() ) {
			DataProvider data = (DataProvider)tmpListIterator.next();
			_dpsMap.put( data.getName(), data );
		}
		
		_dpsArr = dataProviderList;
		m_locale = locale;
	}

	/**
	 * Hands the document instance to each provider in list order and does nothing when there is no
	 * list. Null entries are skipped with a debug log. Every other element must be a
	 * DataProviderImpl, or the cast throws ClassCastException.
	 */
	public void setDocumentInstance( DocumentInstanceImpl documentInstance ) {
		if (_dpsArr == null)
			return;

		Iterator iter = _dpsArr.iterator();
		while (iter.hasNext()) {
			DataProviderImpl dp = (DataProviderImpl) iter.next();
			if(dp == null) {
				if (m_logger.isDebugEnabled())
					m_logger.debug("DataProviders.setDocumentInstance");
				continue;
			}

			dp.setDocumentInstance( documentInstance );
		}
	}

	public boolean isPartialResult() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProvider.isPartialResult");

		if (_dpsArr == null)
			return false;
		boolean isPartialResultFlag = false;
		Iterator iter = _dpsArr.iterator();
		while (iter.hasNext()) {
			DataProviderImpl dp = (DataProviderImpl) iter.next();
			if(dp == null) {
				if (m_logger.isDebugEnabled())
					m_logger.debug("DataProvider.isPartialResult");
				continue;
			}
			// The short-circuit OR stops asking providers once one reports a partial result. With
			// providers false, true, false, only the first two are queried and the result is true.
			// Null entries are skipped, and a missing or empty list gives false.
			isPartialResultFlag = isPartialResultFlag || dp.isPartialResult();
		}
		
		return isPartialResultFlag;
	}

	/* Access Methods */
	public int getCount() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.getCount");
		if (_dpsArr == null)
			return 0;
		return _dpsArr.size();
	}

	/**
	 * With no list this throws IndexOutOfBoundsException carrying a localized no-data-providers
	 * message. Otherwise ArrayList.get throws the same exception type for an index outside 0 to
	 * getCount()-1.
	 */
	public DataProvider getItem(int index) {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.getItem index=" + index);
		if (_dpsArr == null)
			throw new IndexOutOfBoundsException(
				SResourceManagement.getMessage(
					m_locale,
					MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_NODATAPROVIDERS)));
		return (DataProvider) _dpsArr.get(index);
	}

	public DataProvider getItem(String name) {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.getItem name=" + name);
		if (_dpsMap == null) {
			if ( name == null )
				throw new NullPointerException();
			else 
				throw new IllegalArgumentException();
		}
		// The map comes from the constructor, so an unknown name returns null rather than
		// throwing. A null name is looked up like any other key, since HashMap accepts a null key.
		return (DataProvider) _dpsMap.get(name);
	}

	/**
	 * Builds one XML document from all providers. For index i it takes provider i's XML view and
	 * has that view merge itself into the shared buffer, passing i and the total count. With no
	 * providers the buffer stays empty and the result wraps zero bytes. Each provider must be a
	 * DataProviderImpl whose XML view is an XMLViewImpl, or a cast throws ClassCastException.
	 */
	private CharacterView getDPResultsAsXML()
		throws REException {
		ByteArrayOutputStream tmpXml = new ByteArrayOutputStream();
		for ( int iDP=0; iDP < getCount(); iDP++ ) {
			DataProviderImpl dpImpl = (DataProviderImpl)getItem(iDP);
			XMLViewImpl xmlView = (XMLViewImpl) dpImpl.getResultAsXML();
			xmlView.mergeXml(tmpXml, iDP, getCount());
		}

		return new XMLViewImpl(tmpXml.toByteArray());
	}		

	public CharacterView getResultAsXML() throws REException {
		return getDPResultsAsXML();
	}

	/**
	 * Like most unsupported methods below, this logs the call and then always throws
	 * NotImplementedException carrying the localized not-supported message and its error codes.
	 * Nothing is created.
	 */
	public DataProvider createDP(String dataSourceID, int dpIndex) {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.createDP dataSourceID=" + dataSourceID + " index=" + dpIndex);
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true );
		throw new NotImplementedException( info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode );
	}

	public DataProvider duplicate(int dpIndex) throws REException {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.duplicate index=" + dpIndex);

		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true );
		throw new NotImplementedException( info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode );
	}

	public void move(int from, int to) {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.move from=" + from + " to=" + to);

		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true );
		throw new NotImplementedException( info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode );
	}

	public void deleteDP(int dpIndex) {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.deleteDP index=" + dpIndex);

		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true );
		throw new NotImplementedException( info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode );
	}

	public void deleteDP(String dpName) {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.deleteDP name=" + dpName);

		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true );
		throw new NotImplementedException( info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode );
	}

	/**
	 * Throws the same not-supported exception, but without logging first, unlike the index-based
	 * mutators above.
	 */
	public void runQueries() {
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public void runQueries(boolean force) {
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	/**
	 * Throws IllegalStateException with a fixed English message, not the localized
	 * NotImplementedException the other unsupported methods use.
	 */
	public Query findQueryFromConditionID(String conditionID) {
		throw
			new IllegalStateException("findQueryFromConditionID not supported by Desktop Intelligence");
	}

	public void generateQueries() {
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public void purgeAll() {
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public void purgeAll(boolean applyMapping) {
		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	//**************************************
	//Impl of java.lang.Object overrides
	//**************************************
	public String toString() {
		return com.torvevia.rebean.fc.internal.util.Helper
			.stdToString(this, DataProviders.class);
	}

	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof DataProvidersImpl))
			return false;
		// Two instances are equal when Helper.equals finds their provider lists equal. The locale
		// and the name map take no part in the comparison.
		return com.torvevia.rebean.fc.internal.util.Helper.equals(
			_dpsArr,
			((DataProvidersImpl) o)._dpsArr);

	}

	/**
	 * Returns false, matching changeDataSource and the data-source mapping methods below, which
	 * all throw.
	 */
	public boolean getCanChangeDataSource() {
		return false;
	}

	public void changeDataSource(
		String originalDataSourceID,
		String newDataSourceID,
		boolean applyDefaultMapping) {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.changeDataSource oldDataSourceID="
						  +originalDataSourceID
						  +", newDataSourceID="
						  +newDataSourceID
						  +", applyMapping="
						  +applyDefaultMapping
						  );

		ExceptionInfo info = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public boolean mustFillChangeDataSourceMapping() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.mustFillChangeDataSourceMapping");

		ExceptionInfo info =
			new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public ChangeDataSourceMapping getChangeDataSourceMapping() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.getChangeDataSourceMapping");

		ExceptionInfo info =
			new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public void setChangeDataSourceMapping() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.setChangeDataSourceMapping");

		ExceptionInfo info =
			new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	/**
	 * Only XML is served, through the same merge as getResultAsXML. Any other format, including
	 * null, throws IllegalArgumentException with a localized unsupported-view message.
	 */
	public CharacterView getView(OutputFormatType outputFormat) {
		if (outputFormat == OutputFormatType.XML) {
			if (m_logger.isInfoEnabled())
				m_logger.info("DataProviders.GetView as XML");
			return getDPResultsAsXML();
		}
		
		throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_SUPPORTED_VIEW)));		
	}
	
	/**
	 * Has no effect, since this class keeps no context state to clear.
	 */
	public void clearContexts() {
	}


	public void changeUniverse(
		String oldUniverseID,
		String newUniverseID,
		boolean keepMapping) {

			if (m_logger.isInfoEnabled())
				m_logger.info("DataProviders.changeUniverse olduniverseid="
							  +oldUniverseID
							  + ", newuniverseid="
							  + newUniverseID
							  + ", applyMapping=" 
							  + keepMapping
							  );
		
		ExceptionInfo info =
			new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	/**
	 * Returns false, and changeUniverse and the universe mapping methods all throw
	 * NotImplementedException.
	 */
	public boolean getCanChangeUniverse() {
		return false;
	}

	public ChangeUniverseMapping getChangeUniverseMapping() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.getChangeUniverseMapping");
		
		ExceptionInfo info =
			new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public boolean mustFillChangeUniverseMapping() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.mustFillChangeUniverseMapping");
		
		ExceptionInfo info =
			new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
	}

	public void setChangeUniverseMapping() {
		if (m_logger.isInfoEnabled())
			m_logger.info("DataProviders.setChangeUniverseMapping");

		ExceptionInfo info =
			new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
		throw new NotImplementedException(
			info.locMessage,
			info.locMessage,
			info.errorCode,
			info.fullErrorCode);
		
	}
}
