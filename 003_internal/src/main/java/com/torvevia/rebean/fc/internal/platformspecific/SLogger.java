package com.torvevia.rebean.fc.internal.platformspecific;

import com.torvevia.log.Logger;

/**
 * Application log management
 */
public class SLogger
{
    /** The Logger instance **/
    private Logger m_logger = null;
    
	/**
	 * private constructor
	 * 
	 * @param name
	 *            The logging resource.
	 */
	private SLogger(String name)
	{
		// m_logger is assigned only here, and every method below delegates to it.
		m_logger = Logger.getInstance(name);
	}
    
	/**
	 * get instance of SLogger
	 * 
	 * @param name
	 *            The logging resource.
	 * @return Internal Logger instance
	 */
    public static SLogger getInstance(String name) {
		// Each call builds a new wrapper, and nothing here caches them. Callers that log often
		// should keep the instance they get.
		return new SLogger(name);
	}

    /**
     * Check if info logging is enabled.
     * 
     * @return {@code true} if info logging is enabled, {@code false} otherwise.
     */
    public boolean isInfoEnabled()
    {
		// Check this before building an expensive message, so the work is skipped when info output
		// is off.
		return m_logger.isInfoEnabled();
    }

    /**
     * Check if debug logging is enabled.
     * 
     * @return {@code true} if debug logging is enabled, {@code false} otherwise.
     */
    public boolean isDebugEnabled()
    {
		// Check this before building an expensive message, so the work is skipped when debug
		// output is off.
		return m_logger.isDebugEnabled();
    }

    /**
     * Check if error logging is enabled.
     * 
     * @return {@code true} if error logging is enabled, {@code false} otherwise.
     */
    public boolean isErrorEnabled()
    {
		return m_logger.isErrorEnabled();
    }

    /**
     * generate info message
     * 
     * @param message
     *            info message
     */
    public void info(Object message)
    {
    	m_logger.info(message);
    }
    
    /**
     * generate error message
     * 
     * @param message
     *            error message
     */
    public void error(Object message)
    {
    	m_logger.error(message);
    }

    /**
     * generate error message
     * 
     * @param message
     *            error message
     */
    public void error(Object message, Throwable throwable)
    {
    	// The throwable is passed through unchanged so the logger records it with the message.
    	m_logger.error(message, throwable);
    }

    
    /**
     * generate debug message
     * 
     * @param message
     *            debug message
     */
    public void debug(Object message)
    {
    	m_logger.debug(message);
	}

    /**
     * generate debug message
     * 
     * @param message
     *            debug message
     */
    public void debug(Object message, Throwable throwable)
    {
    	m_logger.debug(message, throwable);
	}

}
