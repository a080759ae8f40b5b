package com.torvevia.rebean.wi;

import java.io.Writer;

/**
 * Represents one view of a Web Intelligence document in HTML format.
 */
public interface HTMLView extends CharacterView {

    /**
     * Gets an optimized String for server side processing.
     *
     * @param
    		partName a String containing the part's name.
     *
     * @return a String which represents the part's value.
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			NO_SUCH_PART_ERROR

    		<LI>
    			VF_GET_VALUE_ERROR
    		</UL>
     */
    public String getStringPart(String partName) throws REException;

	/**
	 * Takes the same part name as the one-argument form plus a byPassSecurity flag and, like it,
	 * declares REException.
	 */
	public String getStringPart(String partName, boolean byPassSecurity) throws REException;

    /**
     * Get the client Web browser's user agent.
     *
     * @return the client Web browser's user agent
     *
     * @see com.torvevia.rebean.wi.HTMLView#setUserAgent
     */
    public String getUserAgent();

    /**
     * Set the client Web browser's user agent.
     *
     * @param
    		newUserAgent the client Web browser's user agent as from viewer.
     *
     * @see com.torvevia.rebean.wi.HTMLView#getUserAgent
     */
    public void setUserAgent(String newUserAgent);
    
    /**
     * Writes to the given Writer and declares no checked exception, unlike getStringPart, so any
     * failure reaches the caller only as an unchecked exception.
     */
    public void getContent(Writer writer, java.lang.String encoding, java.lang.String uri);
}
