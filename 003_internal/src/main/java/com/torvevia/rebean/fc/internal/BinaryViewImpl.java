/*
 * Holds an already-produced binary document with its output format, and hands the bytes out either
 * as the stored array or by writing them to a caller's stream. The format is used only to pick a
 * MIME type.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.BinaryView;
import com.torvevia.rebean.wi.OutputFormatType;

import java.io.IOException;
import java.io.OutputStream;

public final class BinaryViewImpl implements BinaryView {
    private static SLogger m_logger	= SLogger.getInstance(BinaryViewImpl.class.getName());

    /**
     * Kept as given with no copy, so getContent() returns this same array; null is allowed and
     * reports a length of zero.
     */
    private byte[] m_content = null;
    private OutputFormatType m_type;

    /**
     * BinaryView constructor
     */
    public BinaryViewImpl(byte[] content, OutputFormatType outputFormat) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("BinaryView()");
        m_content = content;
        m_type = outputFormat;
    }

    /**
     * Retrieve the binary data
     */
    public byte[] getContent() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("BinaryView.getContent");
	    	
        return m_content;
    }

    /**
     * Write the binary data into the given stream
     */
    public void getContent(OutputStream os) {
        if (m_logger.isInfoEnabled()) {
	        m_logger.info("BinaryView.getContent " + "OutputStream");
        }

        try {
            // Writes the whole array in one call; the stream is neither flushed nor closed here,
            // so the caller still owns it.
            os.write(m_content);
        } catch (IOException ioe) {
            if (m_logger.isErrorEnabled()) {
	            m_logger.error("BinaryView.getContent " + "OutputStream" + ioe);
            }
            // An IOException becomes an unchecked RuntimeException, so callers need no throws
            // clause; the cause appears only in the error log.
            throw new RuntimeException("Failed to write bytes into OutputStream");
        }
    }

    /**
     * Retrieve the lenght of the binary data
     */
    public int getContentLength() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("BinaryView.getContentLength");

        if (m_content == null)
                return 0;
        else
            return m_content.length;
    }

    public String getContentType() {
        // Starts empty, so any other format, including a null type, yields an empty content type.
        String contentType = "";
        if (OutputFormatType.PDF == m_type) {
            contentType = "application/pdf";
        } else if (OutputFormatType.XLS == m_type || OutputFormatType.XLSDataCentric == m_type) {
            contentType = "application/vnd.ms-excel";
        }

        return contentType;
    }
}
