/*
 * Reads storage settings from the properties loaded by getInstance, building most keys as a
 * caller-given prefix plus a fixed name. Missing, empty or unparseable values fall back to
 * defaults, and each getter also stores the value it computed in a field. getOverflowThreshold
 * derives its upper bound from the token stack size minus the failover size. Temp storage lives in
 * a per-JVM subdirectory named from a UID.
 */
package com.torvevia.rebean.internal.util.storage;

import com.torvevia.log.Logger;
import com.torvevia.rebean.internal.configuration.ConfigurationBase;

import java.io.File;
import java.rmi.server.UID;
import java.util.Properties;

/**
 * 
 * StorageConfiguration Manages configuration for storage service
 */

public final class StorageConfiguration extends com.torvevia.rebean.internal.configuration.ConfigurationBase {
	
	private static final String STORAGE_TOKEN_STACK_SIZE_KEY = "STORAGE_TOKEN_STACK_SIZE";
	private static final int DFLT_MAX_STACK_SIZE = 11;
	
	private static final String QUEUE_SIZE_KEY = "FAILOVER_SIZE";
	private static final int DFLT_QUEUE_SIZE = 11;
	
	private static final String TEMP_STORAGE_KEY = "TEMP_DIR";
	private static final String TEMP_FOLDER = ".businessobjects11_rebean";
	
	/**
	 * Computed once when the class is initialized, so every instance in this JVM shares one
	 * filename-safe temp subdirectory name.
	 */
	private static final String s_vmID = PersistHelper.convertToFileName(new UID().toString());
	
	// configurable max overflow cleanup, this number of objects artificially stored in a persistence strategy
	private static final String OVERFLOW_CLEANUP_THRESHOLD_KEY = "storageMgr.memoryCache.overflowCleanup";
	private static final int DFLT_OVERFLOW_CLEANUP_THRESHOLD = 5;

	private static Logger m_logger = Logger.getInstance(StorageConfiguration.class.getName());
	
	private int _iFailoverSize = DFLT_QUEUE_SIZE;
	private int _iMaxTokenStackSize = DFLT_MAX_STACK_SIZE;
	private int _iOverflowThreshold = DFLT_OVERFLOW_CLEANUP_THRESHOLD;
	
	private File _tempDir = null;
	
	private Properties _properties;
	
	/**
	 * 
	 * builds a configuration over the given properties.
	 */
	private StorageConfiguration(Properties properties) {
		_properties= properties;
	}
	
	/**
	 * 
	 * get an instance of the configuration object.
	 * 
	 * @return the storage configuration object instance.
	 */
	public synchronized static StorageConfiguration getInstance() {
			// Each call builds a new instance and loads the properties again.
			return new StorageConfiguration(ConfigurationBase.loadProperty("webi.properties"));
	}
	
	/**
	 * 
	 * get the failover queue size
	 * 
	 * @param configPrefix
	 */
	public final int getFailoverSize(String configPrefix) {
		// The prefix is joined with no separator, so prefix "x." reads "x.FAILOVER_SIZE"; zero or
		// negative values are returned unchecked.
		String sFailoverSize = _properties.getProperty(configPrefix + QUEUE_SIZE_KEY);
		if (sFailoverSize != null && sFailoverSize.length() > 0) {
			try {
				_iFailoverSize =  Integer.parseInt(sFailoverSize);
			} catch (NumberFormatException nfE) {
				m_logger.warn("Invalid config parameter", nfE);
				_iFailoverSize = DFLT_QUEUE_SIZE;
			}
		}
		else {
			_iFailoverSize = DFLT_QUEUE_SIZE;
		}
		return _iFailoverSize;
	}
	
	/**
	 * 
	 * get the max token stack size
	 * 
	 * @param configPrefix
	 */
	public final int getMaxTokenStackSize(String configPrefix) {
		String sMaxStackSize = _properties.getProperty(configPrefix + STORAGE_TOKEN_STACK_SIZE_KEY);
		if (sMaxStackSize != null && sMaxStackSize.length() > 0) {
			try {
				_iMaxTokenStackSize =  Integer.parseInt(sMaxStackSize);
			} catch (NumberFormatException nfE) {
				m_logger.warn("Invalid config parameter", nfE);
				_iMaxTokenStackSize = DFLT_MAX_STACK_SIZE;
			}
		}
		else {
			_iMaxTokenStackSize = DFLT_MAX_STACK_SIZE;
		}
		return _iMaxTokenStackSize;
	}
	
	/**
	 * 
	 * get the temp directory used by storage service
	 */
	public final File getTempDir() {
		// The TEMP_DIR key is read without any prefix, and the returned directory is not created
		// here.
		String sTempDir = _properties.getProperty(TEMP_STORAGE_KEY);
		if (sTempDir != null && sTempDir.length() > 0) {
			
			_tempDir = new File(sTempDir, s_vmID);
			
		} else {
			_tempDir =
				new File(
					System.getProperty("java.io.tmpdir")
						+ File.separator
						+ TEMP_FOLDER
						+ File.separator
						+ s_vmID);
		}
		return _tempDir;
	}
	
	/**
	 * 
	 * get the overflow threshold
	 * 
	 * @param configPrefix
	 */
	public final int getOverflowThreshold(String configPrefix) {

		// bounded by the gap between token stack size and failover size, unless that gap is negative
		int gap = getMaxTokenStackSize(configPrefix) - getFailoverSize(configPrefix);
		int threshold = DFLT_OVERFLOW_CLEANUP_THRESHOLD;
		// Example: with the defaults 11 and 11 the gap is 0, so the threshold is 0; a gap of 3
		// gives 3, a gap of 8 stays at 5, and a gap of -2 gives 5.
		if (gap < DFLT_OVERFLOW_CLEANUP_THRESHOLD) {
			threshold = gap < 0 ? DFLT_OVERFLOW_CLEANUP_THRESHOLD : gap;
		}

		String sOverflowThreshold = _properties.getProperty(configPrefix + OVERFLOW_CLEANUP_THRESHOLD_KEY);
		if (sOverflowThreshold != null && sOverflowThreshold.length() > 0) {
			try {

				// A custom value can only lower the threshold: 10 against a bound of 5 becomes 5,
				// while any smaller value, including a negative one, is kept.
				_iOverflowThreshold = Integer.parseInt(sOverflowThreshold);
				if (_iOverflowThreshold > threshold) {
					m_logger.warn("custom Overflow threshold too big, using:" + threshold);
					_iOverflowThreshold = threshold;
				}				

			} catch (NumberFormatException nfE) {
				m_logger.warn("Invalid config parameter", nfE);
				_iOverflowThreshold = threshold;
			}
		}
		else {
			_iOverflowThreshold = threshold;
		}

		m_logger.debug("computed OVERFLOW(" + configPrefix + ") for this instance=" + _iOverflowThreshold);
		return _iOverflowThreshold;
	}

}
