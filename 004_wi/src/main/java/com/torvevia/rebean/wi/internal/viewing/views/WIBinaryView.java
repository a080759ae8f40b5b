/*
 * Gives a wrapped document output as bytes. The content is copied from the output's input stream,
 * either into a caller's stream or into a byte array; the length and MIME type come straight from
 * the output.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.wi.BinaryView;
import com.torvevia.rebean.wi.exception.CommunicationExceptions;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A document output (PDF, Excel ...) given as bytes.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, IDocumentOutput.class })
public class WIBinaryView extends AbstractContextedObjectWrapper<IDocumentOutput, WIBinaryView> implements BinaryView {

    public byte[] getContent() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Collects the whole output in memory through the stream variant below.
        getContent(os);
        return os.toByteArray();
    }

    public void getContent(OutputStream os) {
        try {
            InputStream is = getWrapped().getInputStream();
            try {
                IOUtil.copy(is, os);
            } finally {
                // Closes the input stream even when the copy fails, while os is left open for the
                // caller.
                is.close();
            }
        } catch (IOException e) {
            // Read or write failures surface as InvalidServerResponseException, with the
            // IOException as its cause.
            throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class, e);
        }
    }

    public int getContentLength() {
        // The long length is narrowed to int, so a value above Integer.MAX_VALUE keeps only its
        // low 32 bits.
        return (int) getWrapped().getLength();
    }

    public String getContentType() {
        return getWrapped().getMimeType();
    }
}
