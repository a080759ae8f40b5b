/*
 * Turns the XML text of a RAS21 reply into SDK objects: report maps, images, views, prompt lists,
 * lists of values, data providers and opened documents. Every public method takes the same path.
 * It borrows a parser holder from the shared static pool and builds the SAX root handler that
 * matches the request. It feeds that handler result.m_sString encoded as UTF-8 bytes and rethrows
 * any error the handler recorded. It then builds its return value from the handler and, for
 * images, views and data-provider results, from the binary part result.m_data. SAXException,
 * IOException and ParserConfigurationException are logged and rewrapped as a
 * CommunicationException carrying a per-request message ID in the result's locale, while errors
 * recorded by the handler propagate as they are.
 */
package com.torvevia.rebean.fc.internal.ras21;

import com.torvevia.rebean.fc.internal.DocumentComAdapter;
import com.torvevia.rebean.fc.internal.DocumentInstanceImpl;
import com.torvevia.rebean.fc.internal.ImageImpl;
import com.torvevia.rebean.fc.internal.PromptImpl;
import com.torvevia.rebean.fc.internal.PromptsImpl;
import com.torvevia.rebean.fc.internal.ReportMapImpl;
import com.torvevia.rebean.fc.internal.ReportMapNodeImpl;
import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLParserPool;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootCloseDocument;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootGetImage;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootGetLov;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootGetMap;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootGetPrompts;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootGetView;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootOpenDocument;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootSaveDocument;
import com.torvevia.rebean.fc.internal.platformspecific.xml.ras21.SAXHandlerRootSetPrompts;
import com.torvevia.rebean.internal.util.storage.IStorageManager;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.ServerException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
this is just a centralizer of all calls to parse xmlviaras21 string and return appropriate objects
the activity of this class is the following : decide to use one SAX parser, parse a received xmlviaras21 string into 
"adapter" object (i.e. the SAXHandlerInterface) and then transform this parsed object in a document object
*/
public class XMLviaRAS21Decode {
    /**
     * Logger shared by every method; each catch block asks isErrorEnabled first, so the message
     * string is only concatenated when error logging is on.
     */
    static final private SLogger s_logger = SLogger.getInstance(XMLviaRAS21Decode.class.getName());
    /**
     * One pool for every call of every method, since it is static. Each method borrows exactly one
     * holder and closes it in its finally block, so a method that returns normally, throws from
     * the handler or fails in parsing still closes what it borrowed.
     */
    static final private SXMLParserPool s_parserPool  = new SXMLParserPool();

    /**
     * Value returned by getView: the view bytes taken from the binary part of the result, plus the
     * two page numbers the view handler read from the XML. Its fields and constructor have package
     * access, so only code in this package can build or read one.
     */
    public static class GetViewResult {
        byte[] m_bytes;
        
        /**
         * The -1 initializers run before the constructor body, which then assigns both fields from
         * its arguments, so a constructed instance holds whatever the handler reported.
         */
        int m_nLastPage = -1;
        int m_nPageFound  = -1;
    
        GetViewResult ( byte[] bytes, int lastPageResult, int pageFound) {
            m_bytes = bytes;
            
            m_nLastPage = lastPageResult;
            m_nPageFound  = pageFound;
        }
    } 
    
    /**
     * Holds a Properties set and two boolean flags that mirror the read-password and
     * write-password flags openDocument checks. The fields are public but the constructor has
     * package access, so instances can only be created from this package.
     */
    public static class ParseDocumentPropertyResult {
        public boolean m_mustfillreadpwd;
        public boolean m_mustfillwritepwd;
        public Properties m_properties;
    
        ParseDocumentPropertyResult (boolean mustfillreadpwd, boolean mustfillwritepwd, Properties properties) {
            m_mustfillreadpwd = mustfillreadpwd;
            m_mustfillwritepwd = mustfillwritepwd;
            m_properties = properties;
        }
    }
    
    /**
     * Rethrows the error a root handler recorded, or does nothing when it is null. Each caller
     * runs it right after parse and before building any result, so an error stops the method
     * before objects are built from the reply. REException is unchecked, since methods without a
     * throws clause call this, so it is not one of the three caught exception types; it reaches
     * the caller unwrapped while the finally block still closes the parser holder.
     */
    private static void checkAndThrow ( REException exception ) throws REException {
        if ( exception != null ) {
            throw exception;
        }
    }

    /**
     * Returns nothing: the handler receives reportmap and parentNode and fills them while reading
     * the XML, so the caller must create both before calling. Whatever the handler wrote before an
     * error was recorded is not undone here.
     */
    public static void getMap(final RAS21CPIConnection.ProcessRequestResult result, final ReportMapImpl reportmap, final ReportMapNodeImpl parentNode) throws REException {
        // Declared outside the try so the finally block can see it; it stays null when getParser
        // throws, which is why the close call is guarded.
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootGetMap handler = new SAXHandlerRootGetMap(result.getLocale(), reportmap, parentNode);
            // The text is encoded to UTF-8 and given to the parser as a byte stream; XML with no
            // encoding declaration is read as UTF-8, so the two agree. A null m_sString becomes a
            // zero-length array, which is not well-formed XML and ends in a SAXException, handled
            // by the first catch block.
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
        }
        catch( SAXException e ) {
            // The three catch blocks differ only in the cause they attach. Each one logs, then
            // throws a CommunicationException built from the get-report-map message ID in the
            // result's locale, with the original exception as cause so its stack trace is kept.
            if( s_logger.isErrorEnabled()) {
                s_logger.error("problem while parsing getmap "+e.getMessage());
            }
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) {
                s_logger.error("problem while parsing getmap "+e.getMessage());
            }
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            // SAXParser.parse declares only SAXException and IOException, so this exception can
            // only arise while getting the parser from the pool or from the holder.
            if( s_logger.isErrorEnabled()) {
                s_logger.error("problem while parsing getmap "+e.getMessage());
            }
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Encodes the reply text as UTF-8 for the parser, treating null as an empty string. For
     * example, "é" becomes the two bytes 0xC3 0xA9, while ASCII text gives one byte per character.
     * It never returns null, so callers pass the array straight to ByteArrayInputStream.
     * CommunicationException has no throws clause here, so it is unchecked and passes through the
     * callers' catch blocks untouched, while their finally blocks still close the parser.
     */
    private static byte[] getBytesUTF8(String locale, String stringToDecode)
            {
        byte stringUTF8ASBytes[];
        try {
            // Mapping null to "" keeps getBytes from throwing NullPointerException; the empty
            // input then fails in the parser instead of here.
            if( stringToDecode == null) {
                stringToDecode = "";
            }
            // "UTF8" is a Java alias for the UTF-8 charset; getBytes with a charset name declares
            // UnsupportedEncodingException, which is why the call sits in a try.
            stringUTF8ASBytes = stringToDecode.getBytes("UTF8");
        }
        catch (Exception e) {
            // Any exception here is logged with the text being encoded, then turned into a
            // CommunicationException carrying the UTF-8 view message ID.
            if( s_logger.isErrorEnabled()) {
                s_logger.error("Encoding exception for " + stringToDecode, e);
            }
            stringToDecode.getBytes();
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_VIEW_UTF8), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode,
                                                e);

        }
        return stringUTF8ASBytes;
    }

    /**
     * Checks the image reply for a recorded error, then wraps the binary part of the result in an
     * ImageImpl under the caller's imageID with no file name. The handler is used only for its
     * error; nothing parsed from the XML goes into the image.
     */
    public static ImageImpl getImage( final RAS21CPIConnection.ProcessRequestResult result, final String imageID ) {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            // Takes only the locale, since the image is built from result.m_data rather than from
            // parsed values.
            SAXHandlerRootGetImage handler = new SAXHandlerRootGetImage(result.getLocale());
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
        
            return new ImageImpl(imageID, null /* filename */, result.m_data);
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            // Every failure type is reported with the get-image message ID; only the attached
            // cause differs.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Runs the XML through the close-document root handler, the same handler class closeDocument
     * uses, purely to surface a recorded error. result.m_data is then returned as the same array
     * object, so the caller and the result share it.
     */
    public static byte[] getDataProviderResult(final RAS21CPIConnection.ProcessRequestResult result) {
        //the document contents come back in the binary part of the result
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootCloseDocument handler = new SAXHandlerRootCloseDocument(result.getLocale());
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
            return result.m_data;
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            // Parse failures of any type map to the get-data-provider message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETDP), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode,
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETDP), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode,
                                                e);
        } 
        catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETDP), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Parses the reply to a close request only to detect an error; nothing is returned, so a
     * normal return means the handler recorded none.
     */
    public static void closeDocument(final RAS21CPIConnection.ProcessRequestResult result) {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootCloseDocument handler = new SAXHandlerRootCloseDocument(result.getLocale());
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            // All three failure types use the close-document message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Applies a set-prompts reply to an existing document. The handler collects data providers,
     * properties and a must-fill-prompts value. The document's data providers are replaced and the
     * same values are returned in a RefreshResult. doc is changed only after parse and
     * checkAndThrow succeed, so a parse failure or a recorded error leaves it as it was.
     */
    public static DocumentComAdapter.RefreshResult setPrompts(final DocumentInstanceImpl doc, final RAS21CPIConnection.ProcessRequestResult result) {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootSetPrompts handler = new SAXHandlerRootSetPrompts(result.getLocale());
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
            // Replacing comes before setDocumentInstance, so the data providers that doc now holds
            // are linked back to doc before the RefreshResult hands them to the caller.
            doc.replaceDataProviders(handler.getDataProviders());
            handler.getDataProviders().setDocumentInstance(doc);
            return new DocumentComAdapter.RefreshResult(handler.getProperties(), handler.getDataProviders(), handler.getMustFillPrompts());
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            // Every parse failure here uses the set-prompts message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled())
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }


    /**
     * Packs the view bytes from the binary part of the result with lastPageNumber and pageNumber
     * from the view handler into a GetViewResult. Both page numbers are read after checkAndThrow,
     * so they are only returned when no error was recorded.
     */
    public static GetViewResult getView(final RAS21CPIConnection.ProcessRequestResult result) {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootGetView handler = new SAXHandlerRootGetView(result.getLocale());
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
            return new GetViewResult( result.m_data, handler.lastPageNumber(), handler.pageNumber());
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing getmap "+e.getMessage());
            // Failures use the get-view message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing getmap "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing getmap "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Builds a new DocumentInstanceImpl from an open-document reply. After the handler's own
     * error, two flags are checked in order: a required read password throws with the
     * protection-password message ID, then a required write password throws with the
     * write-protection message ID. When both are set, only the read one is reported. These
     * exceptions carry a null cause and, being unchecked, skip the catch blocks below and reach
     * the caller as built here.
     */
    public static DocumentInstanceImpl openDocument(final RAS21CPIConnection.ProcessRequestResult result, final RAS21DocumentComAdapter comAdapter, IStorageManager storage) {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootOpenDocument handler = new SAXHandlerRootOpenDocument(result.getLocale());
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
            if ( handler.getMustFillReadPwd() ) {
                final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_PROTECTION_PASSWORD), true );
                throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                    thrownExceptionInfo.locMessage /* eventually ... we should pass the string in english */, 
                                                    thrownExceptionInfo.errorCode, 
                                                    thrownExceptionInfo.fullErrorCode,
                                                    null);
            }
            if ( handler.getMustFillWritePwd() ) {
                final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_WRITE_PROTECTION_PASSWORD), true );
                throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                    thrownExceptionInfo.locMessage /* eventually ... we should pass the string in english */, 
                                                    thrownExceptionInfo.errorCode, 
                                                    thrownExceptionInfo.fullErrorCode,
                                                    null);
            }
            // Reached only when neither password is required. The document is built from the
            // locale, the adapter, the storage manager, and the selected report, properties and
            // data providers the handler collected.
            DocumentInstanceImpl doc = new DocumentInstanceImpl(result.getLocale(), comAdapter, storage, handler.getReportSelected(), handler.getProperties(), handler.getDataProviders());
            // The data providers exist before the document does, so their link back to it can only
            // be set once the constructor has returned.
            handler.getDataProviders().setDocumentInstance(doc);
            return doc;
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing openDocument "+e.getMessage());
            // Parse failures of any type use the open-document message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing openDocument "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing openDocument "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Parses one batch of list-of-values entries. The handler receives doc, prompt and index, and
     * the result pairs the prompts and the values the handler collected.
     */
    public static DocumentComAdapter.GetLOVBatchResult getLOVBatch(final RAS21CPIConnection.ProcessRequestResult result, final DocumentInstanceImpl doc, final PromptImpl prompt,  int index,  int count ) 
        throws ServerException {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootGetLov handler = new SAXHandlerRootGetLov(result.getLocale(), doc, prompt, index);
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
            return new DocumentComAdapter.GetLOVBatchResult(handler.getPrompts(), handler.getValues());
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing getmap "+e.getMessage());
            // Failures use the get-LOV message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETLOV), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing getmap "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETLOV), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing getmap "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETLOV), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Parses a save-as reply only for its error; it returns nothing, so a normal return means the
     * handler recorded none.
     */
    public static void saveDocumentAs(final RAS21CPIConnection.ProcessRequestResult result) 
        throws ServerException {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootSaveDocument handler = new SAXHandlerRootSaveDocument(result.getLocale());
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            // Failures use the save-as message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Returns the PromptsImpl the handler built while reading the prompt list. The handler
     * receives docInstance, which it is given before any element is read.
     */
    public static PromptsImpl getPromptList(final RAS21CPIConnection.ProcessRequestResult result, final DocumentInstanceImpl docInstance) {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			SAXParser saxParser = parser.get();
            SAXHandlerRootGetPrompts handler = new SAXHandlerRootGetPrompts(result.getLocale(), docInstance);
            saxParser.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), handler);
            checkAndThrow(handler.getError());
            return handler.getPrompts();
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            // Failures use the get-prompts message ID.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }

    /**
     * Takes the same steps with the same root handler class as getPromptList, so both accept the
     * same XML and return a PromptsImpl built the same way. They differ only in the message ID
     * used when parsing fails.
     */
    public static PromptsImpl prepareRefresh(final RAS21CPIConnection.ProcessRequestResult result, final DocumentInstanceImpl docInstance) {
        SXMLParserPool.SXMLParserHolder parser = null;
        try {
            parser = s_parserPool.getParser();
			// In this method the SAXParser local is called handler and the SAX root handler is
			// called rootHandler, the reverse of the naming in the other methods.
			SAXParser handler = parser.get();
            SAXHandlerRootGetPrompts rootHandler = new SAXHandlerRootGetPrompts(result.getLocale(), docInstance);
            handler.parse(new InputSource(new ByteArrayInputStream(getBytesUTF8(result.getLocale(), result.m_sString))), rootHandler);
            checkAndThrow(rootHandler.getError());
            return rootHandler.getPrompts();
        }
        catch( SAXException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            // Failures use the return-data message ID rather than the get-prompts one, which is
            // what tells the two otherwise identical methods apart in error reports.
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( IOException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } catch ( ParserConfigurationException e ) {
            if( s_logger.isErrorEnabled()) 
                s_logger.error("problem while parsing "+e.getMessage());
            final ExceptionInfo thrownExceptionInfo = new ExceptionInfo( result.getLocale(), MessageID.fromInt(MessageID.I_FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA), true);
            throw new CommunicationException(   thrownExceptionInfo.locMessage,
                                                thrownExceptionInfo.locMessage /* dont have the original english message ... */, 
                                                thrownExceptionInfo.errorCode, 
                                                thrownExceptionInfo.fullErrorCode, 
                                                e);
        } finally {//otherwise parsers leak ...
            if ( parser != null ) {
                parser.close();
            }
        }
    }


}
