package com.torvevia.rebean.internal.util.storage;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Storage File Cleaner way to clean up some temporary storage files created from either memory storage, download
 * or cache storage classes.
 */
public class StorageFileCleaner {
	   
	// files and directories to delete at shutdown
	private static Set m_toBeCleanup = new HashSet();

	static {
		// 	add shutdown hooks
		try {
			// Registered once at class load. If adding the hook fails, for example during
			// shutdown, nothing is deleted at exit.
			StorageCleaner cleaner = new StorageCleaner();
			Runtime.getRuntime().addShutdownHook(new Thread(cleaner));
		} catch (Exception e) {}
	}

	/**
	 * A registered directory has its whole tree deleted at exit. Null names are ignored.
	 */
	public static void registerCleanupTarget(String fileName) {
		if (fileName != null) {
			synchronized (m_toBeCleanup) {
				m_toBeCleanup.add(fileName);
			}
		}
	}

	public static void unregisterCleanupTarget(String fileName) {
		if (fileName != null) {
			synchronized (m_toBeCleanup) {
				m_toBeCleanup.remove(fileName);
			}
		}
	}

	private static class StorageCleaner implements Runnable {
		public void run() {
			try {
				// Holding the set lock keeps late registrations out while cleanup runs.
				synchronized (m_toBeCleanup) {
					Iterator iter = m_toBeCleanup.iterator();
					String fileName;
					File f;
					while (iter.hasNext()) {
						fileName = (String) iter.next();
						f = new File(fileName);
						try {
							if (f.isFile()) {
								f.delete();
							}
							else {
								if (f.isDirectory()) {
									deleteAll(f);
								}
							}
						} catch (Throwable t) {}
					}

					m_toBeCleanup.clear(); // cleanup files
				}
			} catch (Throwable t) {}
		}

		/**
		 * Children are deleted before the directory, since File.delete fails on a non-empty
		 * directory. Delete failures are ignored.
		 */
		private static void deleteAll(File dir) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					File f = files[i];
					if (f.isFile()) {
						try {
							f.delete();
						} catch (Exception e) {}
					} else {
						deleteAll(f);
					}
				}
			}

			// finally, delete dir
			dir.delete();
		}
	}
}
