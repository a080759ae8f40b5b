package com.torvevia.rebean.wi.model.viewing;

import java.io.InputStream;

/**
 * Represents a generated resource.
 */
public interface IResource {

    /**
     * Return the mime type of the file.
     * @return the mime type of the file
     */
    public String getMimeType();

    /**
     * Return the length of the stream in bytes.
     * @return the length of the stream in bytes
     */
    public long getLength();

    /**
     * Return an InputStream over the content of the file. It is the responcibility of the
     * caller to close the InputStream.
     * @return an InputStream over the content of the file
     */
    public InputStream getInputStream();

}
