package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.Image;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * An image of a document: its name, the file name it was stored under, if known, and its bytes as
 * sent by the server. An image built from a name alone has no content.
 */
public final class ImageImpl implements Image, Serializable {
    private static SLogger m_logger = SLogger.getInstance(ImageImpl.class.getName());
    private String m_name;
    private String m_fileName;
    private byte[] m_content;

    public ImageImpl(String name) {
        this(name, null, null);
    }

    public ImageImpl(String name, String fileName, byte[] content) {
        if (m_logger.isInfoEnabled())
            m_logger.info("Image() name=" + name);
        m_name = name;
        m_fileName = fileName;
        m_content = content;
    }

    public String getName() {
        return m_name;
    }

    public String getFileName() {
        return m_fileName;
    }

    public byte[] getContent() {
        return m_content;
    }

    public void getContent(OutputStream os) {
        try {
            if (m_content != null)
                os.write(m_content);
        } catch (IOException ioe) {
            if (m_logger.isErrorEnabled())
                m_logger.error("Image.getContent OutputStream" + ioe);
            throw new RuntimeException("Failed to write bytes into OutputStream");
        }
    }

    public int getContentLength() {
        return (m_content == null) ? 0 : m_content.length;
    }

    /**
     * Taken from the first bytes of the image: GIF, PNG and JPEG are recognised, anything else
     * gives an empty string, as BinaryViewImpl does for formats it does not know.
     */
    public String getContentType() {
        if (startsWith(new byte[] { 'G', 'I', 'F' }))
            return "image/gif";
        if (startsWith(new byte[] { (byte) 0x89, 'P', 'N', 'G' }))
            return "image/png";
        if (startsWith(new byte[] { (byte) 0xFF, (byte) 0xD8 }))
            return "image/jpeg";
        return "";
    }

    private boolean startsWith(byte[] magic) {
        if (m_content == null || m_content.length < magic.length)
            return false;
        for (int i = 0; i < magic.length; i++)
            if (m_content[i] != magic[i])
                return false;
        return true;
    }
}
