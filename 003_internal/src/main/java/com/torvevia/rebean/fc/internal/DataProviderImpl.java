/*
 * Describes one data provider of a document from values fixed at construction, and fetches its
 * results on demand through the document's communication adapter. Each result call passes the
 * provider name, an optional flow index, a format and the document's current prompts. It then
 * wraps the returned bytes in an XML view or a recordset, or returns a CSV view that fetches
 * later. Query editing, refresh, purge, combined queries and data source calls throw
 * NotImplementedException with a localized message. Metadata getters return only the constructor's
 * values.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.util.Helper;
import com.torvevia.rebean.wi.CSVView;
import com.torvevia.rebean.wi.CharacterView;
import com.torvevia.rebean.wi.CombinedQueryOperator;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.DPExpression;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DataSource;
import com.torvevia.rebean.wi.DataSourceParameterValues;
import com.torvevia.rebean.wi.Feature;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.PromptOrder;
import com.torvevia.rebean.wi.Query;
import com.torvevia.rebean.wi.QueryContainer;
import com.torvevia.rebean.wi.QueryNode;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.Recordset;
import com.torvevia.rebean.wi.ServerException;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class DataProviderImpl implements DataProvider, Serializable {
    /**
     * Static, so it is shared by all instances and is not part of the serialized state.
     */
    private static SLogger m_logger	= SLogger.getInstance(DataProviderImpl.class.getName());

    /**
     * Refresh time, duration, row count and partial flag are snapshots from construction; no
     * method here updates them.
     */
    private int m_lastRefreshDuration;
    private Date m_lastRefreshTime;
    private String m_name;
    private String m_source;
    private int m_lastRowCount;
    private String m_id;
    private boolean m_isPartialResult;

    private int m_nChunkSize = Integer.MAX_VALUE;
    /**
     * Supplies the adapter and current prompts for every result fetch; each result method
     * dereferences it, so it must be non-null before one is called.
     */
    private DocumentInstanceImpl m_document = null;
    
    /**
     * Picks the language of the messages carried by NotImplementedException.
     */
    private String m_locale = null;

    /**
     * DataProvider Constructor.
     */
    public DataProviderImpl(String locale, DocumentInstanceImpl doc,
                            String id,
                            String name,
                            String source,
                            String defaultConnection,
                            Date lastRefreshTime,
                            int lastRowCount,
                            int lastRefreshDuration,
                            boolean isPartialResult) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider()");
	    	
        m_document = doc;
        m_lastRefreshTime = lastRefreshTime;
        m_id = id;
        m_lastRefreshDuration = lastRefreshDuration;
        m_name = name;
        m_source = source;
        m_lastRowCount = lastRowCount;
        m_isPartialResult = isPartialResult;
        
        m_locale = locale;
    }

    /**
     * Get the Unic Id of the object.
     */
    public String getID() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getID");

        return m_id;
    }

    /**
     * @return the dataprovider name
     */
    public String getName() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getName");

        return m_name;
    }

    /**
     * Set the document the dataprovider belongs to
     */
    public void setDocumentInstance(DocumentInstanceImpl doc) {
        // Affects only later fetches; a CSVView built earlier keeps the document it was given.
        m_document = doc;
    }

    /**
     * @return the date of the last refresh.
     */
    public Date getDate() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getDate");
	    	
        return m_lastRefreshTime;
    }

    /**
     * @return the last refresh duration
     */
    public int getDuration() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getDuration");
	    	
        return m_lastRefreshDuration;
    }

    /**
     * @return true if the result is partial
     */
    public boolean isPartialResult() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.isPartialResult");
	    	
        return m_isPartialResult;
    }

    /**
     * @return the number of rows
     */
    public int getRowCount() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getRowCount");
	    	
        // Returns the row count recorded at construction, not the size of any later fetch.
        return m_lastRowCount;
    }

    /**
     * @return the source of the dataprovider
     */
    public String getSource() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getSource");
	    	
        return m_source;
    }

    /**
     * Not implemented; always throws NotImplementedException
     */
    public DataSource getDataSource() throws REException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getDataSource");
	    	
        // Builds the localized "not supported" message and codes; the unsupported methods below
        // repeat these two lines.
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        // The localized message fills both message arguments, followed by the short and full error
        // codes.
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Get the XML Buffer of the datas for the given flow.
     */
    public CharacterView getResultAsXML(int flowIndex) throws REException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getResultAsXML");
	    	
	    // The flow index is boxed as is, so unlike getResult and getResultAsCSV, -1 is sent as a
	    // flow number. Separator, delimiter and end of line are left null here, whereas
	    // CSVViewImpl passes its own values with the csv format.
	    byte[] xmlData = m_document.getComAdapter().getDataProviderResults(m_name, new Integer(flowIndex), "xml", null, null, null, m_document.getCurrentRequestContextPrompts());
        // The fetch happens once per call, so calling again repeats the request.
        return new XMLViewImpl(xmlData);
    }

    /**
     * Get the XML Buffer of the datas without specifying a flow.
     */
    public CharacterView getResultAsXML() throws REException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getResultAsXML");
	    	
	    // A null flow index asks for results without naming a flow.
	    byte[] xmlData = m_document.getComAdapter().getDataProviderResults(m_name, null, "xml", null, null, null, m_document.getCurrentRequestContextPrompts());
        return new XMLViewImpl(xmlData);
    }

    /**
     * Not implemented; always throws NotImplementedException
     */
    public void cancelQuery() throws NotImplementedException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.cancelQuery");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Get the CSV Buffer of the recordset of ONE flow. A flow index of -1 means no specific flow.
     */
    public CSVView getResultAsCSV(int flowIndex) {
        // Only -1 maps to null, meaning no specific flow; any other value, including other
        // negatives, is passed as a flow number, e.g. 0 gives Integer 0.
        Integer nFlow = (flowIndex == -1) ? null : new Integer(flowIndex);
        // Nothing is fetched here; the view requests data each time its content or stream is read,
        // using its separator settings at that moment.
        return new CSVViewImpl(m_locale, m_document, m_name, nFlow);
    }

    /**
     * Not implemented; always throws NotImplementedException
     */
    public Query getQuery() throws REException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getQuery");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Not implemented; always throws NotImplementedException
     */
    public void runQuery() throws REException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.runQuery");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Same fetch as getResultAsXML, but the XML bytes are handed to RecordsetImpl instead of a
     * text view.
     */
    public Recordset getResult(int flowIndex) throws ServerException, CommunicationException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getResult flowIndex=" + flowIndex);

        // Same mapping as getResultAsCSV: getResult(-1) requests results with no flow,
        // getResult(2) requests flow 2.
        Integer nFlow = (flowIndex == -1) ? null : new Integer(flowIndex);

        // get the data into a byte[]
	    byte[] xmlData = m_document.getComAdapter().getDataProviderResults(m_name, nFlow, "xml", null, null, null, m_document.getCurrentRequestContextPrompts());

	    // create a new memory stream to read the cache
	    java.io.ByteArrayInputStream stream = new java.io.ByteArrayInputStream(xmlData);

        // The new stream starts at the first fetched byte and is passed along with the locale.
        return new RecordsetImpl(m_locale, stream);
    }

    /**
     * Get the total flow count. Always returns 1
     */
    public int getFlowCount() throws ServerException, CommunicationException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getFlowCount");
	    	
        // Fixed at 1 whatever the data, so a loop from 0 to getFlowCount() visits only flow 0.
        return 1;
    }

    public void generateQuery() throws REException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.generateQuery");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Delegates with false, so it throws the same NotImplementedException as purge(boolean).
     */
    public void purge() {
        this.purge(false);
    }

    /**
     * Throws for both values of the flag.
     */
    public void purge(boolean v) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.purge");

        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    public void clearContexts() {
    }

    /**
     * Callers get null rather than an empty object.
     */
    public DataSourceParameterValues getDataSourceParameterValues() {
        return null;
    }

    public void executeQuery() throws REException {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.executeQuery");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Delegates the formatting to Helper, naming the DataProvider interface as the type to
     * describe.
     */
    public String toString() {
        return Helper.stdToString(this, DataProvider.class);
    }

    /**
     * Renaming is not supported, so every fetch keeps using the name given to the constructor.
     */
    public void setName(String name) {
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Throws instead of answering false, so callers cannot use it to test for combined queries.
     */
    public boolean hasCombinedQueries() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.hasCombinedQueries");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Throws like the other combined-query calls; no QueryContainer is ever built.
     */
    public QueryContainer createCombinedQueries(CombinedQueryOperator combinedQueryOperator) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.createCombinedQueries");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    public QueryContainer getCombinedQueries() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getCombinedQueries");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    public QueryContainer copyCombinedQueries(QueryContainer parent) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.copyCombinedQueries");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    public void removeCombinedQueries() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.removeCombinedQueries");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * No query node can be looked up by any name.
     */
    public QueryNode getQueryNode(String name) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getQueryNode");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Throws for both values of the flag.
     */
    public PromptOrder getPromptOrder(boolean b) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("DataProvider.getPromptOder");
	    	
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Reports no feature as supported, whatever the argument.
     */
    public boolean isSupported(Feature feature) {
        return false;
    }

    /**
     * Fixed at false; this class holds no sampling state.
     */
    public boolean isSampledData() {
        return false;
    }

    /**
     * Returns the same value as getSource.
     */
    public String getSourceName() {
        return m_source;
    }

    public boolean isIgnoredForRefresh() {
        // Every data provider is refreshed with the document.
        return false;
    }

    /**
     * Fixed at false, matching runQuery and executeQuery, which always throw before any
     * submission.
     */
    public boolean isQuerySubmitted() {
        return false;
    }

    /**
     * Throws like the other unsupported calls; no result expressions are available.
     */
    public DPExpression[] getResultExpressions() {
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Throws rather than returning an empty set.
     */
    public Set getDependents() {
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }

    /**
     * Throws rather than returning an empty set, like getDependents.
     */
    public Set getSources() {
        ExceptionInfo exception = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exception.locMessage, exception.locMessage, exception.errorCode, exception.fullErrorCode);
    }
}
