/*
 * Wraps one file given at construction and opens a new stream or a read-write random-access handle
 * on it each time one is requested, so the caller owns and must close whatever it gets.
 */
package com.torvevia.rebean.wi.impl.util;

import com.torvevia.rebean.wi.impl.model.ITemporaryStorage;
import com.torvevia.sdk.core.contract.Check;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class TemporaryStorageImpl implements ITemporaryStorage {
	private File temporaryStorage;

	public TemporaryStorageImpl(File temporaryStorage) {
		// A null file is rejected here, so the three openers never see a null path.
		Check.isNotNull(temporaryStorage, "temporaryStorage");
		this.temporaryStorage = temporaryStorage;
	}

	@Override
	public final InputStream getInputStream() throws FileNotFoundException {
		return new FileInputStream(temporaryStorage);
	}

	@Override
	public final OutputStream getOutputStream() throws FileNotFoundException {
		// FileOutputStream truncates an existing file, so anything written earlier is lost once
		// this is called.
		return new FileOutputStream(temporaryStorage);
	}

	@Override
	public final RandomAccessFile getRandomAccessFile()
			throws FileNotFoundException {
		// Mode "rw" creates the file if it is missing and allows reading and writing through one
		// handle.
		return new RandomAccessFile(temporaryStorage, "rw");
	}

}
