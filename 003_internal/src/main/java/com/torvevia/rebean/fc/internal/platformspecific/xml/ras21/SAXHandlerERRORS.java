/*
 * Turns ERRORS/ERROR elements into a REException. The outer handler records that an ERRORS element
 * was reached and owns a single ERROR child, built with the caller's locale. The child builds an
 * exception from each ERROR element's attributes and keeps only the latest one. For most codes,
 * earlier errors are chained into the latest as causes. getError returns null unless ERRORS was
 * reached, and otherwise returns the child's latest exception, which may itself be null.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.UserInputRequiredException;

import org.xml.sax.Attributes;

public class SAXHandlerERRORS extends SXMLHandling.StructuredSAXDefaultHandler
{
    public SAXHandlerERRORS( String locale )
    {
        super( null );
        m_bFoundErrors = false;
        m_handlerError = null;
        m_handlerError = new SAXHandlerERROR( locale );
        setHandlers( new SXMLHandling.StructuredSAXHandler[]
        {
            m_handlerError
        } );
    }
    @Override
	public String getTag()
    {
        return "ERRORS";
    }
    @Override
	public void initElement( String sTag, Attributes attrs )
    {
        // This flag is the only state set here; the error details come from the ERROR child.
        m_bFoundErrors = true;
    }
    public REException getError()
    {
        if( !m_bFoundErrors )
            return null;
        return m_handlerError.getError();
    }
    /**
     * One instance handles every ERROR element under ERRORS, so m_xn carries over from one element
     * to the next.
     */
    private static class SAXHandlerERROR extends SXMLHandling.StructuredSAXDefaultHandler
    {
        private static SLogger s_logger = SLogger.getInstance( SAXHandlerERRORS.class.getName() );
        public SAXHandlerERROR( String locale )
        {
            super( null );
            m_locale = locale;
        }
        @Override
		public String getTag()
        {
            return "ERROR";
        }
        @Override
		public void initElement( String sTag, Attributes attrs )
        {
            String sComponent = attrs.getValue( "COMPONENT" );
            String sErrorCode = attrs.getValue( "ERRORCODE" );
            String sErrorType = attrs.getValue( "ERRORTYPE" );
            String sMessage = attrs.getValue( "MESSAGE" );
            String sLocMessage = attrs.getValue( "LOCMESSAGE" );
            if (s_logger.isInfoEnabled())
                s_logger.info(sMessage);
            // Missing attributes get fallbacks: a localized resource message, a fixed debug text,
            // or an empty type. This keeps null out of the exception constructors below.
            if( sLocMessage == null )
                sLocMessage = SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_RAS_RETURN_NO_RESULT ) );
            if( sMessage == null )
                sMessage = "server did not supply message for debugging";
            if( sErrorType == null )
                sErrorType = "";
            REException xn = null;
            // ERRORCODE "2" and "3" ignore the server's text and the previous error. They build
            // their exceptions from local message IDs, so any earlier m_xn is dropped rather than
            // chained.
            if( sErrorCode != null && sErrorCode.compareTo( "2" ) == 0 )
            {
                ExceptionInfo info = new ExceptionInfo( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_USERINPUT_FOR_PROMPT ),
                        true );
                xn = new UserInputRequiredException( info.locMessage, info.locMessage, info.errorCode,
                        info.fullErrorCode );
            }
            else if( sErrorCode != null && sErrorCode.compareTo( "3" ) == 0 )
            {
                String module = SResourceManagement.getModuleName();
                ExceptionInfo info = new ExceptionInfo( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_SAVEAS_OVERWRITE ), true );
                xn = new ServerException( module, info.errorCode, null, info.locMessage, info.fullErrorCode );
            }
            else if( m_xn == null )
            {
                Exception prevExn = new Exception( sMessage );
                if( sErrorCode == null )
                    xn = new ServerException( sComponent, -1, sErrorType, sLocMessage, null, prevExn );
                else
                    xn = new ServerException( sComponent, Integer.valueOf( sErrorCode ).intValue(), sErrorType,
                            sLocMessage, sErrorCode, prevExn );
            }
            else
            {
                // Later errors chain the previous one. Example: codes 10 then 20 give a
                // ServerException with code 20, whose cause is Exception(message of 20), whose
                // cause is the code-10 exception.
                Exception prevExn = new Exception( sMessage, m_xn );
                if( sErrorCode == null )
                    xn = new ServerException( sComponent, -1, sErrorType, sLocMessage, null, prevExn );
                else
                    xn = new ServerException( sComponent, Integer.valueOf( sErrorCode ).intValue(), sErrorType,
                            sLocMessage, sErrorCode, prevExn );
            }
            m_xn = xn;
        }
        public REException getError()
        {
            return m_xn;
        }
        private String       m_locale             = null;
        REException          m_xn                 = null;
    }
    boolean              m_bFoundErrors       = false;
    SAXHandlerERROR      m_handlerError       = null;
}
