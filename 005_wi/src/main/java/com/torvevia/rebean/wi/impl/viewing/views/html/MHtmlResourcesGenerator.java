package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.viewing.IResource;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

/**
 * It generates the different resources (images) contains in a mhtml document
 */
public final class MHtmlResourcesGenerator {

    private static final ILogger LOGGER = LoggerFactory.getLogger(MHtmlResourcesGenerator.class);

    private final IMHtmlGenerator htmlGenerator;

    /**
     * Because this is a set, repeated keys produce a single part. The LinkedHashSet keeps parts in
     * the order the keys were first added.
     */
    private final Set<String> graphAsBlobTable = new LinkedHashSet<String>();

    /**
     * constructor
     * 
     * @param generator the generator providing the images
     */
    public MHtmlResourcesGenerator(final IMHtmlGenerator generator) {
        Check.isNotNull(generator, "generator");
        this.htmlGenerator = generator;
    }

    /**
     * add Resources to Generate
     * 
     * @param blobKey the resource key; ignored when null or empty
     */
    public void addResourceId(final String blobKey) {

        // Null and empty keys are dropped, so no part is ever written with an empty Content-id.
        if (null != Strings.nullForEmpty(blobKey)) {
            this.graphAsBlobTable.add(blobKey);
        }
    }

    /**
     * Generates for MHTML
     * 
     * @param writer the writer receiving the resource parts
     */
    public void generateResource(final HtmlWriter writer) {
        // store charts in mhtml format

        for (final String name : this.graphAsBlobTable) {
            try {
                // When the generator returns no image for a key, no part is written for it and
                // nothing is reported.
                IResource output = this.htmlGenerator.getImage(name);

                if (output != null) {
                    writer.writeRaw("\r\n--boundary1");
                    writer.writeRaw("\r\nContent-Type:");
                    writer.writeRaw(output.getMimeType());
                    writer.writeRaw("\r\n");
                    writer.writeRaw("Content-id:<");
                    // The part is identified by the key exactly as it was added.
                    writer.writeRaw(name);
                    writer.writeRaw(">\r\n");
                    writer.writeRaw("Content-Transfer-Encoding: base64\r\n");
                    writer.writeRaw("Content-Disposition:inline\r\n\r\n");

                    // The length only presizes the buffer; the copy still reads the whole stream.
                    final ByteArrayOutputStream outputstream = new ByteArrayOutputStream((int) output.getLength());

                    IOUtil.copy(output.getInputStream(), outputstream);
                    outputstream.flush();
                    outputstream.close();

                    writer.writeRaw(encodeIn64Base(outputstream.toByteArray()));

                    writer.writeRaw("\r\n");
                }
            }
            catch (final HtmlException he) {
                LOGGER.log(Level.ERROR, "HtmlPageGenerator.GenerateResource failed", he);
                throw ExceptionBuilder.make(AssertException.class, he);
            }

            catch (final IOException e) {
                // An IOException stops the loop and is rethrown unchecked. Any parts already
                // written stay in the writer.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * encode in Base64 from byte array
     * 
     * @param binaryData the bytes to encode
     * @return the Base64 text
     * @throws UnsupportedEncodingException if UTF-8 is not supported
     */
    private static String encodeIn64Base(final byte[] binaryData) throws UnsupportedEncodingException

    {
        // The single-argument encodeBase64 does not split lines, so each image body is one long
        // line. Base64 output is ASCII, so decoding it as UTF-8 keeps it unchanged.
        return new String(Base64.encodeBase64(binaryData), "UTF-8");
    }

}
