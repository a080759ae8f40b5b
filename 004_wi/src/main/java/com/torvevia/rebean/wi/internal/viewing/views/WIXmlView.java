/*
 * Returns the XML output of a document as text, either as it is or transformed by a stylesheet
 * given by the caller. Each read pulls the bytes again from the wrapped output's input stream
 * through readAll, which always closes that stream. Parameters set on the view are kept in a map
 * across reads and passed to a new transformer on every transformed read. The overloads without a
 * stylesheet, and the one given a null stylesheet, end in the plain StringReader over the decoded
 * content.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.XMLView;
import com.torvevia.rebean.wi.exception.CommunicationExceptions;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The XML output of a report, read as it is or through a stylesheet that gets the view's parameters.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, IDocumentOutput.class })
public class WIXmlView extends AbstractCharacterView<IDocumentOutput, WIXmlView> implements XMLView {

    // Kept until clearParameters; putting the same name again replaces the earlier value.
    private final Map<String, Object> parameters = new HashMap<String, Object>();

    // Reads the wrapped output's stream again on each call; nothing is buffered on this object
    // between calls.
    private byte[] getBytes() {
        return readAll(getWrapped().getInputStream());
    }

    public String getContent() {
        try {
            // Decodes with the ENCODING constant of the parent view; an unknown charset name
            // becomes an unchecked IllegalStateException.
            return new String(getBytes(), ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public void clearParameters() {
        parameters.clear();
    }

    // The output was made with the filter asked for, so every filter reads it whole.
    public Reader getReader(int parseMode) throws REException {
        return new StringReader(getContent());
    }

    public Reader getReader(int parseMode, URL alternateStylesheet) throws REException {
        // A null stylesheet falls back to the plain content, with no transformation.
        if (alternateStylesheet == null)
            return getReader(parseMode);
        // try-with-resources closes the stylesheet stream on every path, including when compiling
        // or transforming fails.
        try (InputStream stylesheet = alternateStylesheet.openStream()) {
            // The stylesheet's URL is passed as the system ID, so JAXP resolves relative
            // xsl:import and xsl:include references against it.
            Transformer transformer = TransformerFactory.newInstance().newTransformer(
                    new StreamSource(stylesheet, alternateStylesheet.toExternalForm()));
            // Every stored entry becomes a stylesheet parameter, which overrides the default of
            // the xsl:param with the same name.
            for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
                transformer.setParameter(parameter.getKey(), parameter.getValue());
            }
            StringWriter result = new StringWriter();
            // The whole result is held in memory in the StringWriter before the reader is
            // returned.
            transformer.transform(new StreamSource(new ByteArrayInputStream(getBytes())), new StreamResult(result));
            return new StringReader(result.toString());
        } catch (IOException e) {
            throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class, e);
        } catch (TransformerException e) {
            throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class, e);
        }
    }

    public void getUTF8Content(OutputStream os) {
        try {
            // Writes the whole content in one call; the stream is neither flushed nor closed here,
            // so the caller still owns it.
            os.write(getContent().getBytes(ENCODING));
        } catch (IOException e) {
            throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class, e);
        }
    }

    public Reader getReader() throws REException {
        return getReader(ALL);
    }

    public Reader getReader(URL alternateStylesheet) throws REException {
        return getReader(ALL, alternateStylesheet);
    }

    // Reads to the end and closes the stream in the finally block, even when reading fails. An
    // IOException from reading or from closing becomes InvalidServerResponseException.
    static byte[] readAll(InputStream is) {
        try {
            try {
                return is.readAllBytes();
            } finally {
                is.close();
            }
        } catch (IOException e) {
            throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class, e);
        }
    }
}
