package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.ConfigurationException;
import com.torvevia.rebean.wi.XMLView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * @exclude
 * Concrete implementation of the XMLView interface
 */

public class XMLViewImpl implements XMLView
{
    private static SLogger m_logger = SLogger.getInstance(XMLViewImpl.class.getName());

    /** Parameters passed to the transformer as output properties */
    private Properties m_cachedProperties;

    /** XML content for the view */
    private transient byte[] m_content = null;

    /**
     * @exclude
     * Creates a view over the given UTF-8 encoded XML content
     */
    public XMLViewImpl(byte[] content)
    {
        m_cachedProperties = new Properties();
        if (m_logger.isInfoEnabled())
        {
            m_logger.info("XMLView()");
        }
        // The array is kept as given, not copied, so later changes by the caller show up in every
        // stream, reader and merge. All the plain readers decode it as UTF-8.
        m_content = content;
    }
    
    /**
     * @exclude
     * Function to find the index in the byte array source for substring reqPattern
     */
    private int findIndex(byte[] source, byte[] reqPattern, boolean startFromTop)
    {
        // Byte-by-byte search for reqPattern in source, returning -1 when there is no full match.
        // From the top, it returns the first byte of the first occurrence, e.g. "<?xml" at the
        // very start of source gives 0. From the bottom, candidate end positions are tried from
        // the last byte down, so the last occurrence is found first.
        int pIndex=0, sIndex=0, pointer;
        boolean found=false, match = false;
        pointer = reqPattern.length; 
        byte patArr[] = new byte[pointer];
    
        if(startFromTop) {
            for (sIndex=0; !found && sIndex<source.length; sIndex++) {
                pIndex = sIndex;
                match = true;
                for(pointer = 0; match && pIndex<source.length && pointer < reqPattern.length; pointer++) {
                  patArr[pointer]=source[pIndex];
                  match=(patArr[pointer]==reqPattern[pointer]) ? true : false;
                  pIndex++;
                }
                // Only a full-length match counts; a partial match that runs off the end of source
                // leaves pointer short of the pattern length.
                if(match && pointer==reqPattern.length)
                  found = true;
            }
            // After a full match pIndex is one past its last byte, so stepping back by the pattern
            // length gives its first byte.
            pIndex=pIndex-reqPattern.length;
        }
        else {
            for (sIndex=source.length-1; !found && sIndex>=0; sIndex--) {
                pIndex = sIndex;
                match = true;
                for(pointer = reqPattern.length-1; match && pIndex>=0 && pointer >=0; pointer--) {
                  patArr[pointer]=source[pIndex];
                  match=(patArr[pointer]==reqPattern[pointer]) ? true : false;
                  pIndex--;
                }
                if(match && pointer==-1)
                  found = true;
            }
            // After a full match pIndex is one before its first byte, so stepping forward by one
            // gives its first byte.
            pIndex=pIndex+1;
        }
        if(found)
            return pIndex;
        return -1;
    }

    /**
     * @exclude
     * Writes this view's part of a merged DATA_PROVIDERS document: the whole content for a
     * single block, otherwise the slice starting at the XML declaration (first block) or at the
     * first DATA_PROVIDER element, up to the closing DATA_PROVIDERS tag, which is appended
     * after the last block.
     */
    public void mergeXml(OutputStream os, int block, int numBlocks)
    {
        try {
            // A single block is written whole, with its own declaration and closing tag.
            if(numBlocks==1) {
                os.write(m_content);
                return;
            }
            String dataStartTag = "<?xml";
            String dataEndTag = "</DATA_PROVIDERS>";
            String startDataProvider = "<DATA_PROVIDER NAME";
            byte dataStartByteArray[] = dataStartTag.getBytes("UTF-8");
            byte dataEndByteArray[] = dataEndTag.getBytes("UTF-8");
            byte startDataProviderByteArray[] = startDataProvider.getBytes("UTF-8");
            // Block 0 keeps the XML declaration and the opening DATA_PROVIDERS header; later
            // blocks start at their first DATA_PROVIDER element, so the merged output has one
            // header. With three blocks, block 0 writes header plus providers, block 1 only
            // providers, and block 2 providers followed by the closing tag.
            int start = findIndex(m_content, block==0?dataStartByteArray:startDataProviderByteArray, true);
            // Searched from the end, so each slice stops before the last closing DATA_PROVIDERS
            // tag.
            int end = findIndex(m_content, dataEndByteArray, false);
            // If either marker is absent, findIndex gives -1 and this write throws. The catch
            // below reports that, or a failed write, to the caller.
            os.write(m_content, start, end-start);
            // Only the last block closes the root element, so blocks must be written in order from
            // 0 to numBlocks-1.
            if(block==(numBlocks-1))
                os.write(dataEndByteArray);
            return;
        } catch(Exception ex) {
            throw new RuntimeException("Failed to merge the data provider XML", ex);
        }
    }

    public void setParameter(String key, Object value)
    {
        // Entries are later applied as transformer output properties by the stylesheet readers.
        // Properties rejects a null key or value with NullPointerException.
        m_cachedProperties.put(key, value);
    }

    public Object getParameter(String parameterName)
    {
        return m_cachedProperties.get(parameterName);
    }

    public void clearParameters()
    {
        m_cachedProperties.clear();
    }

    public InputStream getStream()
    {
        return new ByteArrayInputStream(m_content);
    }

    /**
     * Returns a Reader on the XML view for the given filter flags.
     */
    public Reader getReader(int filter)
    {
        // Filter flags 4, 2 and 0x20 are not supported
        if ((filter & 4) != 0){
            // The rejected bits are checked before any accepted one, so e.g. filter 5 (1|4) throws
            // even though bit 1 alone is accepted.
            throw new IllegalArgumentException("invalid filter");
        }
        if ((filter & 2) != 0){
            throw new IllegalArgumentException("invalid filter");
        }
        if ((filter & 0x20) != 0){
            throw new IllegalArgumentException("invalid filter");
        }


        StringReader xslReaderIn = null;

        // Bit 1, or bit 8 with or without 0x10, yields the same plain UTF-8 reader. Any other
        // value, including 0 or 0x10 alone, reaches the throw at the end.
        if ((filter & 1) != 0)
        {
            try
            {
                return new InputStreamReader(new ByteArrayInputStream(m_content), "UTF-8") ;
            }
            catch (UnsupportedEncodingException e)
            {
                //should never happen
                throw new IllegalArgumentException("invalid filter");
            }
        }

        if (((filter & 8) != 0) && ((filter & 0x10) != 0))
        {
            try
            {
                return new InputStreamReader(new ByteArrayInputStream(m_content), "UTF-8") ;
            }
            catch (UnsupportedEncodingException e)
            {
                //should never happen
                throw new IllegalArgumentException("invalid filter");
            }
        }

        if ((filter & 8) != 0)
        {
            try
            {
                return new InputStreamReader(new ByteArrayInputStream(m_content), "UTF-8") ;
            }
            catch (UnsupportedEncodingException e)
            {
                //should never happen
                throw new IllegalArgumentException("invalid filter");
            }
        }

        throw new IllegalArgumentException("invalid filter");
    }

    /** 
     * Returns the string format of the WebI document XML without applying any XSLT Style sheet. 
     * <p>The default charset is "UTF-8".<br>
     * To retreive the string format with a charset, you can use String.getBytes(charset).
     * <p>
     * Must not return NULL. Must return empty string in case of exception.
     * 
     * @return the UTF-8 formatted string of the document in XML
     */
     public String getContent(){
          try{
            StringBuffer content = new StringBuffer();
            {
                Reader bis = new InputStreamReader(new ByteArrayInputStream(m_content),Charset.forName("UTF-8"));
                char[] buffer = new char[65536];
                int bufIdx = 0;
                while (true)
                {
                    int read = bis.read(buffer, bufIdx, 65536);
                    if(read > 0) {
                        content.append(buffer, 0, read);
                    }
                    if(read != 65536)
                    {
                        break;
                    }
                }
                return  content.toString();
            }
        }catch(Exception ex) {
          return "";
        }
    }
    
    public Reader getReader(int filter, URL stylesheet)
    {
        // Filter flags 4, 2 and 0x20 are not supported
        if ((filter & 4) != 0){
            // These checks run before the stylesheet test, so rejected bits throw even when a
            // stylesheet is given. With a stylesheet the other bits are not consulted, so filter 0
            // works there but throws without one.
            throw new IllegalArgumentException("invalid filter");
        }
        if ((filter & 2) != 0){
            throw new IllegalArgumentException("invalid filter");
        }
        if ((filter & 0x20) != 0){
            throw new IllegalArgumentException("invalid filter");
        }


        // A null stylesheet falls back to getReader(filter), so the filter picks the result only
        // in that case.
        Reader contentReader = null;
        InputStream xslStream = null;
        // using Transform API
        //check stylesheet value - if NULL return default XML
        if (stylesheet != null)
        {
            try
            {

            InputStreamReader xslReaderIn = null;

            xslStream = stylesheet.openStream();
            StreamSource xsl = new StreamSource(xslStream);
            // The system id lets relative references in the stylesheet, such as xsl:include or
            // xsl:import, resolve against the stylesheet's URL.
            xsl.setSystemId(stylesheet.toExternalForm());

            // Initialize javax transform objects
            javax.xml.transform.Templates templates = TransformerFactory.newInstance().newTemplates(xsl);
            Transformer transformer = templates.newTransformer();

            if (m_cachedProperties != null)
            {
                // Each cached parameter becomes an output property. A key the transformer does not
                // recognise and that is not namespace qualified makes this throw
                // IllegalArgumentException, which is reported below as ConfigurationException.
                transformer.setOutputProperties(m_cachedProperties);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream    is = new ByteArrayInputStream(m_content);

            StreamSource xml = new StreamSource (is);
            StreamResult outstream = new StreamResult (baos);

            transformer.transform (xml, outstream);
            contentReader =  new StringReader(new String(baos.toByteArray(), "UTF-8")) ;
            }
            catch(Exception e)
            {
                e.printStackTrace();

                if (m_logger.isErrorEnabled())
                {
                    m_logger.error("XMLView.doTransform", e);
                }
                // Every failure, from opening the URL to the transform itself, is logged and
                // rethrown as ConfigurationException, passing the original exception along.
                throw new ConfigurationException("sdk_VIEW_PARSER", "sdk_VIEW_PARSER",ConfigurationException.VIEW_PARSER,null,e);
            }
            finally
            {
                closeQuietly(xslStream);
            }
        }

        else
            // No stylesheet, return a reader on xml doc
            contentReader =  getReader(filter);
        return  contentReader ;
    }

    private static void closeQuietly(InputStream in)
    {
        if (in == null)
            return;
        try
        {
            in.close();
        }
        catch (IOException e)
        {
            // nothing more to do
        }
    }

    /**
     * @exclude
     */
    public String getEncoding()
    {
        // Fixed value, matching the UTF-8 decoding used by the plain readers and getContent.
        return("UTF-8");
    }

    public void getUTF8Content(OutputStream output)
    {
        if (m_logger.isErrorEnabled())
        {
            m_logger.error("XMLView.getUTF8Content");
        }
        try {
            // The stored bytes are written unchanged; the constructor takes them as UTF-8, so
            // nothing is re-encoded.
            output.write(m_content);
        }
        catch (IOException e)
        {
            if (m_logger.isErrorEnabled())
            {
                m_logger.error("XMLView.getUTF8Content", e);
            }
            // The IOException becomes an unchecked RuntimeException, so callers need not declare
            // IOException.
            throw new RuntimeException("Failed to write bytes into OutputStream");
        }
    }

    /**
     * @return Returns a Reader used to read the XML view
     */
    public Reader getReader()
    {
        try
        {
            return new InputStreamReader(new ByteArrayInputStream(m_content), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            //should never happen
            throw new IllegalArgumentException("invalid filter");
        }
    }

    /**
     * @return Returns a Reader used to read the XML view with the stylesheet applied,
     * or the plain view when the stylesheet is null
     */
    public Reader getReader(URL stylesheet)
    {

        // Same transform as getReader(int, URL) but without filter checks; a null stylesheet gives
        // the plain UTF-8 reader from getReader().
        Reader contentReader = null;
        InputStream xslStream = null;
        // using Transform API
        //check stylesheet value - if NULL return default XML
        if (stylesheet != null)
        {
            try
            {

            InputStreamReader xslReaderIn = null;

            xslStream = stylesheet.openStream();
            StreamSource xsl = new StreamSource(xslStream);
            xsl.setSystemId(stylesheet.toExternalForm());

            // Initialize javax transform objects
            javax.xml.transform.Templates templates = TransformerFactory.newInstance().newTemplates(xsl);
            Transformer transformer = templates.newTransformer();

            if (m_cachedProperties != null)
            {
                transformer.setOutputProperties(m_cachedProperties);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream    is = new ByteArrayInputStream(m_content);

            StreamSource xml = new StreamSource (is);
            StreamResult outstream = new StreamResult (baos);

            transformer.transform (xml, outstream);
            contentReader =  new StringReader(new String(baos.toByteArray(), "UTF-8")) ;
            }
            catch(Exception e)
            {
                e.printStackTrace();

                if (m_logger.isErrorEnabled())
                {
                    m_logger.error("XMLView.getReader(URL)", e);
                }
                throw new ConfigurationException("sdk_VIEW_PARSER", "sdk_VIEW_PARSER",ConfigurationException.VIEW_PARSER,null,e);
            }
            finally
            {
                closeQuietly(xslStream);
            }
        }

        else
            // No stylesheet, return a reader on xml doc
            contentReader =  getReader();
        return  contentReader ;
    }
}
