/*
 * Wraps character data given either as a String or as a byte stream, and returns it as UTF-8 text.
 * Stream input is decoded on each call and, when it holds a RETURNDATA element, trimmed to that
 * element's inner text.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.CharacterView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Implementation of the CharacterView Interface
 */
public class CharacterViewImpl implements CharacterView {

    protected transient java.io.ByteArrayInputStream m_content = null;

    private static SLogger m_logger  = SLogger.getInstance(CharacterViewImpl.class.getName());

    /**
     * When set, getContent returns it at once and never touches the stream.
     */
    protected String m_StringContent = null;


    /**
     * CharacterView constructor
     */
    public CharacterViewImpl(ByteArrayInputStream content) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("CharacterView()");

        m_content = content;
        // A ByteArrayInputStream ignores the mark limit, so this records the current position;
        // each later reset returns here and lets getContent read the same bytes again.
        m_content.mark(0);
    }

    /**
     * CharacterView constructor for string content
     */
    public CharacterViewImpl(String content) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("CharacterView()");

        m_StringContent = content;
    }

    /**
     * Get the XML content
     */
    public String getContent() {
        if (m_StringContent != null)
            return m_StringContent;
    	
        // go back to the origin of the stream
        try {
            m_content.reset();
        } catch (Exception e) {
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();

        try {
	        int stock = m_content.read();
	        // Copies bytes until read returns zero or less, which is end of stream or a zero byte.
	        while ( stock > 0 ) {
	            buf.write(stock);
	            stock = m_content.read();
	        }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("fail to get XML part");
        }

        String tmpContent = new String(buf.toByteArray(), Charset.forName("UTF-8"));

        // locate the RETURNDATA part
        int tmpStart = tmpContent.indexOf("<RETURNDATA>") + 12;
        int tmpEnd = tmpContent.lastIndexOf("</RETURNDATA>");
        if (tmpStart > 0 & tmpEnd > 0) {
            // extract only the XML part
            return tmpContent.substring(tmpStart,tmpEnd);
        } else {
            // Text without the tags is cached, so later calls return it without reading the
            // stream; the trimmed result above is rebuilt on each call.
            m_StringContent = tmpContent;
            return m_StringContent;
        }    		
    }

    /**
     * Returns the input stream of the xml content to use with Character Data API
     */
    public InputStream getStream() {
        String tmpContent = this.getContent();

        // Re-encodes the text from getContent as UTF-8, so stream readers and string callers see
        // the same characters.
        return new ByteArrayInputStream(tmpContent.getBytes(Charset.forName("UTF-8")));
    }

	public String getEncoding() {
		return "UTF-8";
	}    
}
