package com.torvevia.rebean.wi.impl.model;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A temporary storage over one file, read and written through streams or random access.
 */
public interface ITemporaryStorage {

    InputStream getInputStream() throws FileNotFoundException;

    OutputStream getOutputStream() throws FileNotFoundException;

    RandomAccessFile getRandomAccessFile() throws FileNotFoundException;
}
