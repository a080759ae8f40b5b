/*
 * Static helpers built on Java serialization: an object to a byte array and back, an object to a
 * file and back, temp file creation with a fixed prefix and suffix, and mapping a string to a
 * filename. The in-memory strategy relies on objectToBytes and bytesToObject for every store and
 * read.
 */
package com.torvevia.rebean.internal.util.storage;

import com.torvevia.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Factors out basic functionnality of persistence strategies
 * 
 */
public final class PersistHelper {

	/**
	  * Use this to create and manage temp files for persistence strategies
	  */
	static final File createTempFile() throws java.io.IOException {
		// File.createTempFile uses the suffix as given, so names end in "tmp" with no dot before
		// it.
		return File.createTempFile(REBEAN_TMP_PREFIX, REBEAN_TMP_SUFFIX);
	}

	static final File createTempFile(File p_directory) throws java.io.IOException {
		return File.createTempFile(REBEAN_TMP_PREFIX, REBEAN_TMP_SUFFIX, p_directory);
	}

	/**
	  * Basic object persistence functions, dropping of bytes to file
	  */

	static final void writeObjectToFile(Object p_object, File p_target) throws java.io.FileNotFoundException, java.io.IOException {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;

		try {
			fos = new FileOutputStream(p_target);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(p_object);
			oos.flush();
		} finally {
			// Closing the object stream also closes the file stream beneath it; the file stream is
			// closed directly only when the object stream was never created, and close errors are
			// ignored.
			if (oos != null)
				try {
					oos.close();
				} catch (Exception e) {
				}
			else if (fos != null)
				try {
					fos.close();
				} catch (Exception e) {
				}
		}

	}

	static final Object readObjectFromFile(File p_source) throws java.io.IOException, java.lang.ClassNotFoundException {
		FileInputStream fis = null;
		ObjectInputStream ois = null;

		try {
			fis = new FileInputStream(p_source);
			ois = new ObjectInputStream(fis);
			return ois.readObject();
		} finally {
			if (ois != null)
				try {
					ois.close();
				} catch (Exception e) {
				}
			else if (fis != null)
				try {
					fis.close();
				} catch (Exception e) {
				}
		}

	}

	static final byte[] objectToBytes(Object p_object) throws java.io.IOException {

		// write to stream

		ObjectOutputStream objectOut = null;
		ByteArrayOutputStream byteOut = null;

		try {

			// Starts with a 50000-byte buffer, which grows as needed.
			byteOut = new ByteArrayOutputStream(50000);
			objectOut = new ObjectOutputStream(byteOut);
			objectOut.writeObject(p_object);
			objectOut.flush();


		} finally {
			try {
				if (objectOut != null) {
					objectOut.close();
				}
			} catch (Throwable t) {
			}
		}

		// Closing a ByteArrayOutputStream has no effect on its contents, so the bytes can still be
		// read after the finally block.
		return byteOut.toByteArray();

	}

	static final Object bytesToObject(byte[] p_bytes) throws IOException {

		// read from stream

		ByteArrayInputStream byteIn = null;
		ObjectInputStream objectIn = null;

		try {
			byteIn = new ByteArrayInputStream(p_bytes);
			objectIn = new ObjectInputStream(byteIn);

			try {
				return objectIn.readObject();
			} catch (ClassNotFoundException classException) {
				// Wraps ClassNotFoundException in the unchecked storage exception, so the method
				// declares only IOException.
				throw new InternalStorageException("Ouch, could not find class !!", classException);
			}

		} finally {
			try {
				if (objectIn != null) {
					objectIn.close();
				}
			} catch (Throwable t) {
			}
		}

	}

	/**
	 * converts string into a suitable filename
	 */

	static String convertToFileName(String p_fileName) {
		// Each character is lowercased; letters and digits are kept, and any other character
		// becomes its decimal code. For example, "A:b" gives "a58b".
		StringBuffer buffer = new StringBuffer(p_fileName.length());
		char[] chars = p_fileName.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = Character.toLowerCase(chars[i]);
			if (Character.isLetterOrDigit(c)) {
				buffer.append(c);
			} else {
				buffer.append(String.valueOf((int) c));
			}

		}
		return buffer.toString();
	}

	/*

	private members

	 */
	private static final String REBEAN_TMP_PREFIX = "rebean";
	private static final String REBEAN_TMP_SUFFIX = "tmp";

	private static final String INFOSTORE_SVR = "InfoStore";

	/*
			
			private static members
			
	*/
	private static Logger m_logger = Logger.getInstance(PersistHelper.class.getName());
	

}
