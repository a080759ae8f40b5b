package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.CSVView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Holds settings only. Nothing is fetched until getContent or getStream is called, and each of
 * those calls fetches the CSV again, so a setter affects all later calls.
 */
public class CSVViewImpl implements CSVView {
    private static SLogger m_logger	= SLogger.getInstance(CSVView.class.getName());

    private DocumentInstanceImpl m_document = null;

    private String m_columnSeparator = ";";
    private String m_charDelimiter = "\"";
    /**
     * Defaults to the platform line separator, or to an empty string if that property is absent.
     */
    private String m_EOL = System.getProperty("line.separator", "");

    private String m_sDataProviderName = null;
    /**
     * A null flow asks for results without a specific flow.
     */
    private Integer m_nFlow = null;
    
    private String m_locale = null;

    /**
     * CSVView constructor
     */
    public CSVViewImpl(String locale, DocumentInstanceImpl doc, String sDataProviderName, Integer nFlow) {
        m_document = doc;
        m_sDataProviderName = sDataProviderName;
        m_nFlow = nFlow;
        m_locale = locale;
    }

    /**
     * The current separator, delimiter and end of line are passed on every call, so they must be
     * set before the content is read.
     */
    private byte[] getCSVContent() {
        return m_document.getComAdapter().getDataProviderResults(m_sDataProviderName, m_nFlow, "csv", m_columnSeparator, m_charDelimiter, m_EOL, m_document.getCurrentRequestContextPrompts());
    }

    /**
     * Get the separator character for columns
     */
    public String getColumnSeparator() {
        return m_columnSeparator;
    }

    /**
     * Set the separator character for columns
     * @param separator new separator
     */
    public void setColumnSeparator(String separator) {
        m_columnSeparator = separator;
    }

    /**
     * Get the character delimiter
     */
    public String getCharDelimiter() {
        return m_charDelimiter;
    }

    /**
     * Set the character delimiter
     */
    public void setCharDelimiter(String charDelimiter) {
        m_charDelimiter = charDelimiter;
    }

    /**
     * Get the End of line character(s)
     */
    public String getEndOfLine() {
        return m_EOL;
    }

    /**
     * Set the End of line character(s)
     */
    public void setEndOfLine(String EOL) {
        m_EOL = EOL;
    }

    /**
     * Returns the generated report in CSV format
     */
    public String getContent() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("CSVView.getContent()");
	    	
        byte[] content = getCSVContent();

        String returnedContent = "";
        try {
            // The bytes are decoded as UTF-8, which matches what getCharset and getEncoding
            // report.
            returnedContent = new String(content, getEncoding());
        } catch (UnsupportedEncodingException e) {
        }
        
        return returnedContent;
    }

    /**
     * Only UTF-8 is supported; any other charset is rejected.
     */
    public void setCharset(String charset) {
        // The comparison is exact and case-sensitive, so "utf-8" is rejected. A null argument
        // throws NullPointerException.
        if (charset.compareTo("UTF-8") != 0)
            throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale,MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_CHARSET)));
    }

    /**
     * Returns the charset encoding, always UTF-8
     */
    public String getCharset() {
        return "UTF-8";
    }

    /**
     *
     * Writes the CSV content into the specified Writer.
     *
     * @param writer writer which content is written into
     */
    public void getContent(Writer writer) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("CSVView.getContent(Writer writer)");
	    	
        try {
            writer.write(getContent());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the input stream of the CSV content to use with Character Data API
     */
    public InputStream getStream() {
        // Returns the fetched bytes without decoding them, in a new stream on each call.
        return new ByteArrayInputStream(getCSVContent());
    }

	public String getEncoding() {
		return "UTF-8";
	}
}
