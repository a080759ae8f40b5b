package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.sdk.core.exception.IBaseException;

import java.io.InputStream;
import java.util.List;

/**
 * Represents an output stream for a WebIntelligence document which can stream document data.
 */
public interface IDocumentOutput {

    /**
     * Return the raw mime type of the stream.
     * @return the raw mime type of the stream
     */
    public String getMimeType();

    /**
     * Return the length of the stream in bytes.
     * @return the length of the stream in bytes
     */
    public long getLength();

    /**
     * Return an InputStream over the content of the stream. It is the responcibility of the
     * caller to close the InputStream.
     * @return an InputStream over the content of the stream
     */
    public InputStream getInputStream();

    /**
     * Return the warnings of the output.
     * @return list of IBaseException
     */
    @Deprecated
    public List<IBaseException> getWarnings();

}
