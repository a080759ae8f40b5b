/*
 * Presents an always-empty collection of contexts: the count is zero, lookup by index always
 * throws and lookup by name always returns null. The locale only picks the language of the error
 * message.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.Context;
import com.torvevia.rebean.wi.Contexts;

import java.io.Serializable;

public final class ContextsImpl implements Contexts, Serializable {
    private static SLogger	m_logger	= SLogger.getInstance(ContextsImpl.class.getName());

    private String m_locale;

    /**
     * Contexts constructor
     */
    public ContextsImpl(String locale) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("Contexts()");
	    m_locale = locale;
    }

    /**
     * Tells the total number of contexts
     */
    public int getCount() {
        if (m_logger.isInfoEnabled())
	        m_logger.info("Contexts()");
	    	
        // Fixed at zero, so a loop from 0 to getCount() never reaches getItem(int).
        return 0;
    }

    /**
     * Always throws, as there are no contexts
     *
     */
    public Context getItem(int index) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("Contexts.getItem index=" + index);
	    	
        // Every index, including 0, is out of range for an empty collection.
        throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_NOTSUPPORTED)));
    }

    /**
     * Always returns null, as there are no contexts
     */
    public Context getItem(String name) {
        if (m_logger.isInfoEnabled())
	        m_logger.info("Contexts.getItem name=" + name);
	    	
        return null;
    }

}
