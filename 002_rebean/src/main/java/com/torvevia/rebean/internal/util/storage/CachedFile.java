package com.torvevia.rebean.internal.util.storage;

import com.torvevia.log.Logger;

import java.io.File;
import java.rmi.server.UID;

public class CachedFile {

	private static final Logger m_logger = 
		Logger.getInstance(CachedFile.class.getName());
	
	private static File tempStorageDir;
	
	static {
		// Runs once per class load, so the directory is fixed for the life of the class.
		tempStorageDir = ClusterStorageManager.Configuration.getTempDir();
		
		if (!tempStorageDir.mkdirs() && !tempStorageDir.isDirectory()) {
			// Class initialization fails here, and every later use of CachedFile then fails too.
			throw new InternalStorageException("Cannot create directory:" + tempStorageDir);
		} else {
			// register temp folder for cleanup
			StorageFileCleaner.registerCleanupTarget(tempStorageDir.getAbsolutePath());
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("Using temp folder:" + tempStorageDir.getAbsolutePath());
			}
		}
	}

	/**
	 * Not meant to be instantiated for use; the useful methods are static.
	 */
	protected CachedFile() {
		super();
	}
	
	/**
	 * returns a new space to store a temp file. The caller is responsible for managing
	 * this file on disk.
	 * @return a file to use to store anything needed on disk.
	 */
	public static File createCachedFile() {
		// Only a path is built here. Nothing is created on disk.
		String fileName = getUniqueFileName();
		
		return new File(tempStorageDir + "/" + fileName);
	}
	/**
	 * Builds a unique file name from a UID.
	 * @return A unique file name.
	 */
	private static String getUniqueFileName() {
		// A UID is unique on the host that made it. Its text holds colons, which Windows does not
		// allow in file names.
		UID uid = new UID();
		// colons of the UID are replaced by dashes
		return uid.toString().replaceAll(":", "-");
	}
}
