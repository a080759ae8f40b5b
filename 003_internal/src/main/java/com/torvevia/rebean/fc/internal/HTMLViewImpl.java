/*
 * Wraps an HTML page held as UTF-8 bytes and reads parts of it on demand. Each read decodes the
 * bytes afresh, so calls do not depend on one another and can be repeated. getStringPart scans
 * with Helper for an opening tag and then its closing tag. getContent() and getStream() are that
 * lookup applied to the HTML element with its tags kept. getContent(Writer, ...) instead passes
 * the whole page to Helper together with the given head and body text.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.fc.internal.util.Helper;
import com.torvevia.rebean.wi.HTMLView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.Charset;

@SuppressWarnings("serial")
public final class HTMLViewImpl implements HTMLView {
	
	private static SLogger m_logger = SLogger.getInstance(HTMLViewImpl.class.getName());
	private String m_userAgent = "";

	//	HTML content
	private String m_locale;
	/**
	 * Marked transient, so Java serialization leaves it out. When it is null, getStringPart fails
	 * on the ByteArrayInputStream and callers get IllegalArgumentException.
	 */
	private transient byte[] m_content = null;
	
	/**
	 * Null content leaves m_content null, with the effect noted at the field.
	 */
	public HTMLViewImpl(String locale, byte[] content)
	{
		if (m_logger.isInfoEnabled())
			m_logger.info("HTMLView()");
		
		if (content != null)
			m_content = content;
		m_locale = locale;
	}

	public String getStringPart(String part) {
		if (m_logger.isInfoEnabled())
			m_logger.info("HTMLView.getStringPart part="+part);

		return getStringPart(part, false);
	}

	public String getStringPart(String part,
								boolean OptionFlag) {
		if (m_logger.isInfoEnabled())
			m_logger.info("HTMLView.getStringPart part="+part+ " delimIncluded="+OptionFlag);

		// A null tag name is rejected before any reading, with a NullPointerException carrying the
		// localized no-such-tag message.
		if ( part == null )
			throw new NullPointerException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW)));

		try {
			InputStreamReader in = new InputStreamReader(new ByteArrayInputStream(m_content), Charset.forName("UTF-8"));

			StringBuffer headerBuffer = new StringBuffer();
			// headerBuffer collects text from the opening-tag search and is only copied into the
			// result when OptionFlag is true.
			boolean startTagFound = Helper.simpleFindHTMLTag(part, in, null, headerBuffer);

			StringBuffer sb = new StringBuffer();
			if (startTagFound) {
				if ( OptionFlag )
					sb.append( headerBuffer );

				// Continues from the same reader position after the opening tag, copying into sb
				// up to the closing tag. If either tag is missing, the result is an empty string
				// rather than an exception.
				startTagFound = Helper.simpleFindTag("</" + part +">", in, sb);

				if ( startTagFound && OptionFlag )
					sb.append("</" + part +">");
			}
			return (startTagFound) ? sb.toString() : "";
		}
		catch ( Exception e )
		{
			// Any failure while reading, including null content, is logged and rethrown as
			// IllegalArgumentException with the localized no-such-tag message.
			e.printStackTrace();
			if ( m_logger.isErrorEnabled() )
				m_logger.error("HTMLView.getStringPart part="+part+ " delimIncluded="+OptionFlag, e);
			throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW)));
		}
	}

	public InputStream getStream() {
		return new ByteArrayInputStream(getStringPart("HTML", true).getBytes(Charset.forName("UTF-8")));
	}
	
	public String getContent() {
		return getStringPart("HTML", true);		
	}

	public void getContent(Writer output, String addToHead, String addToBody) {
		if (m_logger.isInfoEnabled())
			m_logger.info("HTMLView.getContent head="+addToHead +" body="+addToBody); 
		try
		{
			InputStreamReader in = new InputStreamReader(new ByteArrayInputStream(m_content), "UTF-8");
			BufferedReader br = new BufferedReader(in);
			// The whole page goes to Helper as a reader. Only an IOException is caught, and it
			// becomes a RuntimeException.
			Helper.manipulateHeadAndBodyHTML(addToHead, addToBody, in, output);
		} 
		catch (IOException ioe) 
		{
			if (m_logger.isErrorEnabled())
				m_logger.error("HTMLView.getContent"+ioe);
			throw new RuntimeException("Failed to write bytes into OutputStream");
		}
	}

	/**
	 * Returns the label "UTF8", while the methods above always decode the bytes as UTF-8.
	 */
	public String getEncoding() {
		return "UTF8";
	}

	public String getUserAgent() {
		return m_userAgent;
	}

	public void setUserAgent(String userAgent) {
		m_userAgent = userAgent;
	}
}
