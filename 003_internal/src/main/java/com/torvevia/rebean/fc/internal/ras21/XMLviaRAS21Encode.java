package com.torvevia.rebean.fc.internal.ras21;

import com.torvevia.rebean.fc.internal.DocumentInstanceImpl;
import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;
import com.torvevia.rebean.fc.internal.util.Helper;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.ServerException;
import com.crystaldecisions.sdk.occa.ras21.IRASConnection;
import com.crystaldecisions.sdk.occa.ras21.RASConnectionException;
import com.crystaldecisions.sdk.occa.ras21.RASConnectionFactory;
import com.crystaldecisions.sdk.occa.ras21.messages.FullRequest;
import com.crystaldecisions.sdk.occa.ras21.messages.FullResult;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Holds only static commands and helpers; apart from the test-mode flag and the logger there is no
 * shared state, so each call builds its own buffer and result.
 */
public class XMLviaRAS21Encode
{
/**
 * IRASConnection whose processRequest and free do nothing. The canned replies come from its static
 * forUnittesting methods, which the outer commands call directly in test mode. The document ID
 * stored in an instance is read back by casting the wrapped connection, so each simulated result
 * that needs it requires RAS21CPIConnection.getConnection() to return an instance of this class;
 * any other type raises ClassCastException.
 */
public static class ForUnittestingSimulatedRASConnection implements IRASConnection
{
    /**
     * Package-private accessor used by the simulated HTML view to echo the document ID into the
     * page.
     */
    int getDocId() { return m_nDocId; }
    /**
     * No request ever reaches this method from the simulators, which build their responses from
     * their arguments and the stored document ID instead.
     */
    public void processRequest( FullRequest fr, FullResult fs ) throws RASConnectionException {} // placeholder
    public void free()  throws RASConnectionException {} // placeholder

    /**
     * Appends each prompt as "PromptId: " plus its ID, then each value as "VAL:" index ":" value,
     * then a "<P>" separator. For example, a prompt "123" with values {"a","b"} appends "PromptId:
     * 123VAL:0:aVAL:1:b<P>".
     */
    static private void printPrompts( PromptValues[] promptVals, StringBuffer buffer )
    {
        // A null array writes "none set", while an empty array takes neither branch's loop body
        // and appends nothing at all.
        if( promptVals != null )
            for( int i=0; i < promptVals.length; i++ )
            {
                // There is no separator between the ID and the first value, so the text runs
                // together as shown in the example above.
                buffer.append( "PromptId: " + promptVals[i].m_sPromptId );

                if( promptVals[i].m_arrValues != null )
                {
                    // Index j starts at 0 and counts values within this prompt only; it restarts
                    // for each prompt.
                    for( int j=0; j < promptVals[i].m_arrValues.length; j++ )
                        buffer.append( "VAL:" + j + ":" + promptVals[i].m_arrValues[j] );
                }
                else
                    buffer.append( "no values set" ); // this normally shouldn't happen, but just in case...

                // The HTML paragraph tag separates prompts, because this text is inserted into the
                // simulated HTML view.
                buffer.append( "<P>" );
            }
        else
            buffer.append( "none set" );
    }

    /**
     * Simulates session creation; the document ID given to newSession decides whether the session
     * fails.
     */
    static public IRASConnection forUnittestingSimulatedNewSession( String sLocale, int nDocId ) throws ServerException
    {
        // DOC_ID_ERRORONNEWSESSION_DOC (70005) raises a ServerException, so the session-failure
        // path of callers can be exercised without a server.
        if( nDocId == DOC_ID_ERRORONNEWSESSION_DOC )
        {
            // create connection failure simulated case.
            throw new ServerException( "UNITTEST", 0 , "UNITTEST", "Test Message", null );
        }

        // Any other ID, including the default 60000, yields a connection that remembers the locale
        // and the ID for later simulated calls.
        return new ForUnittestingSimulatedRASConnection( sLocale, nDocId );
    }

    /**
     * Simulates the OpenDocument reply: a DOCUMENT_SPEC with fixed properties, options, and two
     * data providers with IDs 771 and 772. Three document IDs change the reply: 70002 returns the
     * error result, 70000 sets the write-password option, and 70001 clears partial refresh on the
     * second provider.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedOpenDocumentResult( RAS21CPIConnection cpiObjectConnection )
    {
        // The reply locale is the JVM default language, such as "en", not the locale the session
        // was created with.
        String sLocale = Locale.getDefault().getLanguage();
        StringBuffer xml = buildXMLHeader();

        // The cast fails with ClassCastException unless the connection was made by
        // forUnittestingSimulatedNewSession.
        int nDocId = ((ForUnittestingSimulatedRASConnection)cpiObjectConnection.getConnection()).m_nDocId;

        // The header buffer created above is simply dropped on this path; the error result builds
        // its own.
        if( nDocId == DOC_ID_ERRORONOPEN_DOC )
            return forUnittestingSimulatedErrorResult();

        // The reply shape is METHODRETURN, then RETURNDATA, then DOCUMENT_SPEC, with properties
        // first and the data provider list second.
        xml.append( "<METHODRETURN>" );
        xml.append( "<RETURNDATA><DOCUMENT_SPEC>" );
        xml.append( "<DOCUMENTPROPERTIES>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"reportselected\">1</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"createdby\">goodauthor</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"reporterversion\">5.6.8</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"creatorversion\">5.6.7</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"name\">Simulated Document</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"description\">it does this</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"keywords\">key word blah</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"title\">my title</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"locale\">locale</DOCUMENTPROPERTY>" );

        // We add two useless options just to check the option parsing
        xml.append( "    <DOCUMENTPROPERTY NAME=\"boguseoptionsjusttotestthexmlparser1\"></DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"boguseoptionsjusttotestthexmlparser2\"></DOCUMENTPROPERTY>" );

        // Options carry their value in the ACTIVE attribute, both the boolean ones and the numeric
        // ones such as refresh time 0 and duration 1234.
        xml.append( "    <DOCUMENTOPTION NAME=\"refreshonopen\" ACTIVE=\"true\"/>" );
        xml.append( "    <DOCUMENTOPTION NAME=\"DP_lastrefreshtime_1\" ACTIVE=\"0\"/>" );
        xml.append( "    <DOCUMENTOPTION NAME=\"DP_lastrefreshduration_1\" ACTIVE=\"1234\"/>" );
        xml.append( "    <DOCUMENTOPTION NAME=\"mustfillreadpwd\" ACTIVE=\"false\"/>" );

        // Only DOC_ID_PWD_PROTECTED_DOC (70000) turns on the write-password option; the
        // read-password option is false for every document ID.
        if( nDocId == DOC_ID_PWD_PROTECTED_DOC )
            xml.append( "    <DOCUMENTOPTION NAME=\"mustfillwritepwd\" ACTIVE=\"true\"/>" );
        else
            xml.append( "    <DOCUMENTOPTION NAME=\"mustfillwritepwd\" ACTIVE=\"false\"/>" );

        // Each data provider below is keyed by its DPID attribute and described by NAME/VALUE
        // pairs.
        xml.append( "</DOCUMENTPROPERTIES>" );
        xml.append( "<DOCUMENTDPLIST>" );
        xml.append( "    <DOCUMENTDP DPID=\"771\">" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"name\" VALUE=\"Provider Numero Une\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"source\" VALUE=\"Source Numero Une\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshdate\" VALUE=\"30/03/2004\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshtime\" VALUE=\"1234\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrowcount\" VALUE=\"1111\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshduration\" VALUE=\"1000\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"ispartiallyrefreshed\" VALUE=\"false\"/>" );
        xml.append( "    </DOCUMENTDP>" );
        xml.append( "    <DOCUMENTDP DPID=\"772\">" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"name\" VALUE=\"Provider Numero Deux\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"source\" VALUE=\"Source Numero Deux\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshdate\" VALUE=\"30/03/2004\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshtime\" VALUE=\"1234\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrowcount\" VALUE=\"2222\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshduration\" VALUE=\"2000\"/>" );

        // DOC_ID_NOPARTIALREFRESH_DOC (70001) reports provider 772 as fully refreshed; every other
        // ID reports it partially refreshed, while provider 771 is always false.
        if( nDocId == DOC_ID_NOPARTIALREFRESH_DOC )
            xml.append( "       <DOCUMENTDPINFO NAME=\"ispartiallyrefreshed\" VALUE=\"false\"/>" );
        else
            xml.append( "       <DOCUMENTDPINFO NAME=\"ispartiallyrefreshed\" VALUE=\"true\"/>" );

        xml.append( "    </DOCUMENTDP>" );
        xml.append( "</DOCUMENTDPLIST>" );
        xml.append( "</DOCUMENT_SPEC></RETURNDATA></METHODRETURN>" );

        // The third argument is the binary content; null here because an open reply carries only
        // XML.
        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), null );
    }

    /**
     * Simulates GetImage: the XML part is a bare OK, and the binary part is always the same
     * g_forUnittestingTestGIFImage array, whatever image name was requested.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedGetImageResult()
    {
        String sLocale = Locale.getDefault().getLanguage();
        StringBuffer xml = buildXMLHeader();
        xml.append( "<METHODRETURN>" );
        xml.append( "<RETURNDATA>" );
        xml.append( "<OK/>" );
        xml.append( "</RETURNDATA>" );
        xml.append( "</METHODRETURN>" );

        // The array is passed itself, so every image result shares one array instance.
        return new RAS21CPIConnection.ProcessRequestResult( sLocale,
                xml.toString(),
                g_forUnittestingTestGIFImage );
    }

    /**
     * Simulates GetView. The XML part holds a PAGE element whose LASTPAGE is fixed at 7 and whose
     * NUM comes from the page range. The binary part is an HTML page that echoes every argument
     * when sType is "html", or a one-line text otherwise. The context argument must be non-null
     * for html views, since its prompt values are printed.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedGetViewResult( RequestContext context,
                                                                                                RAS21CPIConnection cpiObjectConnection,
                                                                                                String sPageRange,
                                                                                                String sPath,
                                                                                                String sType,
                                                                                                String sImageCallback,
                                                                                                String sImagePlaceHolder,
                                                                                                String sPaginationMode )
    {
        String sLocale = Locale.getDefault().getLanguage();
        // Cast as in the other simulators; it needs a connection built by
        // forUnittestingSimulatedNewSession.
        ForUnittestingSimulatedRASConnection conn = (ForUnittestingSimulatedRASConnection)cpiObjectConnection.getConnection();

        // DOC_ID_ERRORONVIEW_DOC (70003) returns the error result before any page logic runs.
        if( conn.m_nDocId == DOC_ID_ERRORONVIEW_DOC )
            return forUnittestingSimulatedErrorResult();

        StringBuffer xml = buildXMLHeader();
        xml.append( "<METHODRETURN>" );
        xml.append( "<RETURNDATA>" );

        // Seven is the simulated page count, used both as LASTPAGE and as the page number for a
        // ":last" request.
        final String sLastPage = "7";

        // A null range acts as a request for page 5. Otherwise the text after the first colon
        // decides the page.
        if( sPageRange != null )
        {
            // Only the first colon matters; the text before it is ignored by this parser.
            int iPageStarts = sPageRange.indexOf( ":" );

            // Examples: "5" (no colon) and "p:all" add no PAGE element; "p:last" gives NUM="7";
            // "p:3" gives NUM="3". The match is a prefix test at the colon, so "p:allpages" also
            // counts as all.
            if( iPageStarts == -1 || sPageRange.startsWith( ":all",  iPageStarts ) )
            {
                ; // just don't add a page tag
            }
            else if( sPageRange.startsWith( ":last", iPageStarts ) )
                xml.append( "<PAGE LASTPAGE=\"" + sLastPage + "\" NUM=\"" + sLastPage + "\"/>" );
            else
            {
                // Everything after the first colon is copied unchecked, so "x:12" gives NUM="12"
                // and "x:1:2" gives NUM="1:2".
                String sNum = sPageRange.substring(sPageRange.indexOf(":")+1);

                xml.append( "<PAGE LASTPAGE=\"" + sLastPage + "\" NUM=\"" + sNum+"\"/>" );
            }
        }
        else
            xml.append( "<PAGE LASTPAGE=\"" + sLastPage + "\" NUM=\"" + "5" + "\"/>" );

        xml.append( "</RETURNDATA>" );
        xml.append( "</METHODRETURN>" );

        // Collects the payload that becomes the result's binary content.
        StringBuffer content = new StringBuffer();

        // sType must not be null; a null type throws NullPointerException here.
        if( sType.equals( "html" ) )
        {
            // A range that begins with "all" makes html views throw a ServerException, so callers
            // can test view failures; the XML built above is discarded. This looks at the start of
            // the string, unlike the ":all" test above, which looks after the colon.
            if( sPageRange != null && sPageRange.startsWith( "all" ) )
            {
                // just to test error on view cases...
                throw new com.torvevia.rebean.wi.ServerException( "UNITTEST", 0, "UNITTEST", "Document View Not Supported For HTML", null );
            }

            content.append( "<HTML>" );
            content.append( "<HEAD>" );
            content.append( "Here is the header" );
            content.append( "</HEAD><P>" );

            content.append( "<BODY BGCOLOR=\"green\">" );
            // The current time in milliseconds makes every page unique, so a test can tell a fresh
            // page from a cached one.
            content.append( "CACHE TAG: " + System.currentTimeMillis() + "<P>" );
            // The locale shown is the JVM default language, not the locale held by the connection.
            content.append( "docid=" + conn.getDocId() + "  <P> locale=" + Locale.getDefault().getLanguage() + "<P>" );
            content.append( "Here is a very simple HTML result <P> pagerange=") ;
            content.append( sPageRange );
            content.append( "<P> spath=" );
            content.append( sPath );
            content.append( "<P> stype=" );
            content.append( sType );
            content.append( "<P> simagecallback=" );
            content.append( sImageCallback );
            content.append( "<P> simageplaceholder=" );
            content.append( sImagePlaceHolder );
            content.append( "<P> spaginationmode=" );
            content.append( sPaginationMode );
            content.append( "<P>" );

            content.append( "<B>here comes the request context:</B><P>" );
            // Prompt values come from the request context, so this shows what setPrompts or the
            // caller placed there.
            printPrompts( context.m_promptValues, content );
            content.append( "an image <P>" );
            content.append( "<img alt=\"une belle image 1\" style=\"border: 5px solid; width: 50px; height: 50px;\" title=\"il n'y a rien a voir\" src=\"" );
            // Each image URL is the callback plus "&", the placeholder name, "=" and a file name;
            // with callback "img?id=1" and placeholder "n" it becomes "img?id=1&n=xyz123.gif".
            content.append( sImageCallback + "&" + sImagePlaceHolder + "=xyz123.gif" );
            content.append( "\" > another image<P>" );

            content.append( "<img alt=\"une belle image 2\" style=\"border: 5px solid; width: 50px; height: 50px;\" title=\"il n'y a rien a voir\" src=\"" );
            content.append( sImageCallback + "&" + sImagePlaceHolder + "=xyz456.gif" );
            content.append( "\" ><P>" );

            content.append( "</BODY>" );
            content.append( "</HTML>" );
        }
        else
            content.append( "placeholder for type " + sType );

        // getBytes() without an argument uses the platform default charset, unlike the data
        // provider simulation, which asks for UTF-8.
        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), content.toString().getBytes() );

    }

    /**
     * Builds the error reply shared by the open, view and map simulations: METHODRETURN holding
     * ERRORS with one ERROR element carrying component, code, type, a developer message and a
     * localized message.
     */
    static private RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedErrorResult()
    {
        String sLocale = Locale.getDefault().getLanguage();

        StringBuffer xml = buildXMLHeader();
        xml.append( "<METHODRETURN>" );
        // An ERRORS element in place of RETURNDATA is how this reply marks a failure.
        xml.append( "<ERRORS>" );
        xml.append( "<ERROR " );
        xml.append( "  COMPONENT=\"TESTC\"" );
        xml.append( "  ERRORCODE=\"1\"" );
        xml.append( "  ERRORTYPE=\"1234\"" );
        xml.append( "  MESSAGE=\"internal mistake in a.cpp line 1234\"" );
        xml.append( "  LOCMESSAGE=\"Failure!\"" );
        xml.append( "/>" );
        xml.append( "</ERRORS>" );
        xml.append( "</METHODRETURN>" );

        // No binary content accompanies an error.
        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), null );
    }

    /**
     * Simulated CloseDocument always succeeds with a bare OK, for every document ID.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedCloseDocumentResult()
    {
        String sLocale = Locale.getDefault().getLanguage();
        StringBuffer xml = buildXMLHeader();
        xml.append( "<METHODRETURN><RETURNDATA><OK/></RETURNDATA></METHODRETURN>" );

        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), null );
    }

    /**
     * Simulated SaveDocument always succeeds the same way; the title, categories and overwrite
     * flag sent by saveDocumentAs do not affect it.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedSaveDocumentResult()
    {
        String sLocale = Locale.getDefault().getLanguage();
        StringBuffer xml = buildXMLHeader();
        xml.append( "<METHODRETURN><RETURNDATA><OK/></RETURNDATA></METHODRETURN>" );

        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), null );
    }

    /**
     * Simulates SetPrompts with the same reply shape as the simulated open but different name,
     * refresh times and row counts, so a test can see that the document changed after prompts were
     * answered. Context, connection and document ID are ignored, so no error or password variant
     * is produced here.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedSetPromptsResult( RequestContext context,
                                                                                                   RAS21CPIConnection cpiObjectConnection )
    {
        String sLocale = Locale.getDefault().getLanguage();

        StringBuffer xml = buildXMLHeader();
        xml.append( "<METHODRETURN><RETURNDATA><DOCUMENT_SPEC>" );
        xml.append( "<DOCUMENTPROPERTIES>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"reportselected\">1</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"createdby\">goodauthor</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"reporterversion\">5.6.8</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"creatorversion\">5.6.7</DOCUMENTPROPERTY>" );
        // The name differs from "Simulated Document" in the open reply, which lets a test confirm
        // that this reply replaced the earlier one.
        xml.append( "    <DOCUMENTPROPERTY NAME=\"name\">Refreshed Simulated Document</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"description\">it does this</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"keywords\">key word blah</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"title\">my title</DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"locale\">locale</DOCUMENTPROPERTY>" );

        // We add two useless options just to check the option parsing
        xml.append( "    <DOCUMENTPROPERTY NAME=\"boguseoptionsjusttotestthexmlparser1\"></DOCUMENTPROPERTY>" );
        xml.append( "    <DOCUMENTPROPERTY NAME=\"boguseoptionsjusttotestthexmlparser2\"></DOCUMENTPROPERTY>" );

        xml.append( "    <DOCUMENTOPTION NAME=\"refreshonopen\" ACTIVE=\"true\"/>" );
        // Option and provider values differ from the open reply: refresh time 9876543 and duration
        // 9876 here versus 0 and 1234, and row counts 3333 and 4444 versus 1111 and 2222.
        xml.append( "    <DOCUMENTOPTION NAME=\"DP_lastrefreshtime_1\" ACTIVE=\"9876543\"/>" );
        xml.append( "    <DOCUMENTOPTION NAME=\"DP_lastrefreshduration_1\" ACTIVE=\"9876\"/>" );
        xml.append( "    <DOCUMENTOPTION NAME=\"mustfillreadpwd\" ACTIVE=\"false\"/>" );
        xml.append( "    <DOCUMENTOPTION NAME=\"mustfillwritepwd\" ACTIVE=\"false\"/>" );
        xml.append( "</DOCUMENTPROPERTIES>" );
        xml.append( "<DOCUMENTDPLIST>" );
        xml.append( "    <DOCUMENTDP DPID=\"771\">" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"name\" VALUE=\"Provider Numero Une\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"source\" VALUE=\"Source Numero Une\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshdate\" VALUE=\"30/03/2004\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshtime\" VALUE=\"5667\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrowcount\" VALUE=\"3333\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshduration\" VALUE=\"1000\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"ispartiallyrefreshed\" VALUE=\"false\"/>" );
        xml.append( "    </DOCUMENTDP>" );
        xml.append( "    <DOCUMENTDP DPID=\"772\">" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"name\" VALUE=\"Provider Numero Deux\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"source\" VALUE=\"Source Numero Deux\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshdate\" VALUE=\"30/03/2004\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshtime\" VALUE=\"9876\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrowcount\" VALUE=\"4444\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"lastrefreshduration\" VALUE=\"2000\"/>" );
        xml.append( "       <DOCUMENTDPINFO NAME=\"ispartiallyrefreshed\" VALUE=\"true\"/>" );
        xml.append( "    </DOCUMENTDP>" );
        xml.append( "</DOCUMENTDPLIST>" );
        xml.append( "</DOCUMENT_SPEC></RETURNDATA></METHODRETURN>" );

        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), null );
    }

    /**
     * Simulates GetReportMap. An empty path returns the full tree of two reports; path "0/2"
     * returns the four children of the South entry; any other path returns only the XML
     * declaration with no METHODRETURN element. sPath must not be null.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedGetMapResult( RAS21CPIConnection cpiObjectConnection,
                                                                                               String sPath )
    {
        String sLocale = Locale.getDefault().getLanguage();
        StringBuffer xml = buildXMLHeader();

        // DOC_ID_ERRORONMAP_DOC (70004) returns the error result.
        if( ((ForUnittestingSimulatedRASConnection)cpiObjectConnection.getConnection()).m_nDocId == DOC_ID_ERRORONMAP_DOC )
        {
            return forUnittestingSimulatedErrorResult();
        }

        // REF values are slash-separated index paths: "0/1/2" is the third child of the second
        // entry of the first report, here Q3 under Midwest. CHILD says whether an entry has
        // children.
        if( sPath.equals("") )
        {
                xml.append( "<METHODRETURN><RETURNDATA><DOCUMENTMAP>" );
                // RID and REF both hold the report's position, 0 for the first report and 1 for
                // the second.
                xml.append( "<REPORT NAME=\"Revenue by Region\" RID=\"0\" REF=\"0\" CHILD=\"yes\">" );
                xml.append( "<INDEX CAPTION=\"East\" REF=\"0/0\" CHILD=\"yes\">" );
                xml.append( "<INDEX CAPTION=\"Q1\" REF=\"0/0/0\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q2\" REF=\"0/0/1\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q3\" REF=\"0/0/2\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q4\" REF=\"0/0/3\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q4.1\" REF=\"0/0/4\" CHILD=\"no\"/>" );
                xml.append( "</INDEX>" );
                xml.append( "<INDEX CAPTION=\"Midwest\" REF=\"0/1\" CHILD=\"yes\">" );
                xml.append( "<INDEX CAPTION=\"Q1\" REF=\"0/1/0\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q2\" REF=\"0/1/1\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q3\" REF=\"0/1/2\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q4\" REF=\"0/1/3\" CHILD=\"no\"/>" );
                xml.append( "</INDEX>" );
                // South carries no CHILD attribute and no inline children; its quarters come back
                // only when the map is asked for path "0/2".
                xml.append( "<INDEX CAPTION=\"South\" REF=\"0/2\">" );
                xml.append( "</INDEX>" );
                xml.append( "</REPORT>" );
                xml.append( "<REPORT NAME=\"Quarterly Variance\" RID=\"1\" REF=\"1\" CHILD=\"yes\">" );
                xml.append( "<INDEX CAPTION=\"Q1\" REF=\"1/0\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q2\" REF=\"1/1\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q3\" REF=\"1/2\" CHILD=\"no\"/>" );
                xml.append( "<INDEX CAPTION=\"Q4\" REF=\"1/3\" CHILD=\"no\"/>" );
                xml.append( "</REPORT>" );
                xml.append( "</DOCUMENTMAP></RETURNDATA></METHODRETURN>" );
        }
        else if( sPath.equals( "0/2" ) )
        {
                xml.append( "<METHODRETURN><RETURNDATA><DOCUMENTMAP>" );
                xml.append( " <INDEX CAPTION=\"Q1\" REF=\"0/2/0\" CHILD=\"no\"/>" );
                xml.append( " <INDEX CAPTION=\"Q2\" REF=\"0/2/1\" CHILD=\"no\"/>" );
                xml.append( " <INDEX CAPTION=\"Q3\" REF=\"0/2/2\" CHILD=\"no\"/>" );
                xml.append( " <INDEX CAPTION=\"Q4\" REF=\"0/2/3\" CHILD=\"no\"/>" );
                xml.append( "</DOCUMENTMAP></RETURNDATA></METHODRETURN>" );
        }

        // Every branch shares this return; no binary content is attached.
        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), null );
    }

    /**
     * Simulates GetLov. The refresh argument receives the LOV ID from getLOVBatch. LOV "881", the
     * list attached to prompt 123 in the simulated prompt list, answers with a nested prompt until
     * prompt values are supplied. Any other request returns one batch of rows. refresh must not be
     * null.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedGetLOVBatchResult( PromptValues[] promptVal,
                                                                                                    String                          sortOrder,
                                                                                                    int                             sortColumn,
                                                                                                    int                             startIndex,
                                                                                                    int                             maxCount,
                                                                                                    String                          pattern,
                                                                                                    boolean caseSensitive,
                                                                                                    String                          refresh,
                                                                                                    String                          objectKey )
    {
        String sLocale = Locale.getDefault().getLanguage();

        StringBuffer xml = buildXMLHeader();

        xml.append( "<METHODRETURN><RETURNDATA>" );

        // Both a null and an empty prompt array count as no answers; one supplied value is enough
        // to get rows back for LOV 881.
        if( refresh.equals( "881" ) && (promptVal == null || promptVal.length == 0) )
        {
            xml.append( "<PROMPTDICT>" );
            // The nested prompt NEST1 points at LOV 883, so fetching its values goes through the
            // row branch below.
            xml.append( "   <PROMPT DPNAME=\"Provider Numero Une\" PID=\"NEST1\" RESPONSE=\"list\" CONSTRAINED=\"FreeLov\" ORDER=\"0\">" );
            xml.append( "     <QUESTION>This is a nested prompt. Multivalue, Free Choice, And Lov</QUESTION>" );
            xml.append( "     <LISTOFVALUES LOVID=\"883\" OBJECTKEY=\"ObjKey883\" REFRESHONOPEN=\"true\"/>" );
            xml.append( "     <DEFAULT><VALUE>xyz</VALUE><VALUE>opl</VALUE><VALUE>rty</VALUE></DEFAULT>" );
            xml.append( "     <PREVIOUSCHOICE><VALUE>precendente valeur 1</VALUE><VALUE>precendante valeur 2</VALUE></PREVIOUSCHOICE>" );
            xml.append( "   </PROMPT>" );
            xml.append( "</PROMPTDICT>" );
        }
        else
        {
            // A batch whose start index is below maxCount is not the last one. Example: start 0,
            // max 10 gives ISLAST false and 10 rows; start 10, max 10 gives ISLAST true and 5
            // rows.
            if( startIndex < maxCount )
                xml.append( "<LISTOFVALUES ISLAST=\"false\">)" );
            else
                xml.append( "<LISTOFVALUES ISLAST=\"true\">)" );

            xml.append( "<HEADERS>" );
            xml.append( " <H> firstcol </H>" );
            xml.append( " <H> 2ndcol </H>" );
            xml.append( " <H> the third col </H>" );
            xml.append( "</HEADERS>" );
            xml.append( "<ROWS>" );

            // A single timestamp is taken for the whole batch, so every row of one reply shows the
            // same value.
            long lTime = System.currentTimeMillis();

            // Rows are counted from the start index: with start 10 and 5 rows, the row numbers are
            // 10 to 14.
            int nMaxRows = 0;
            if( startIndex < maxCount )
                nMaxRows = maxCount;
            else
                nMaxRows = maxCount/2;

            // A maxCount of 0 or less writes no rows; with start index 0 and maxCount 0 the batch
            // is also marked last, since 0 is not below 0.
            for( int i=0; i < nMaxRows; i++ )
            {
                    xml.append( "   <R>\n" );
                    xml.append( "<V>" );
                        // Each cell reads "rownumber:colN:lovid", so a test can see which row and
                        // which list it came from; row 3 of LOV 882 gives "3:col1:882".
                        xml.append( Integer.toString(i+startIndex) + ":col1:" + refresh );
                    xml.append( "</V>" );
                    xml.append( "<V>" );
                        xml.append( Integer.toString(i+startIndex) + ":col2:" + refresh );
                    xml.append( "</V>" );
                    xml.append( "<V>" );
                        // The third column also shows case sensitivity as "R" or "*", the batch
                        // timestamp and the search pattern; for row 3 of LOV 882, insensitive,
                        // pattern "a*" and time T, it reads "3:col3:882:*T:a*".
                        xml.append( Integer.toString(i+startIndex) + ":col3:" + refresh + ":" + (caseSensitive?"R" : "*") + Long.toString( lTime ) + ":"+ pattern);
                    xml.append( "</V>" );
                    xml.append( "\n  ");
                    xml.append( "</R>" );
            }
            xml.append( "</ROWS>" );
            xml.append( "</LISTOFVALUES>)" );
        }
        xml.append( "</RETURNDATA></METHODRETURN>" );

        return new RAS21CPIConnection.ProcessRequestResult( sLocale, xml.toString(), null );
    }

    /**
     * Simulates GetPrompts: three prompts of one provider covering a single-value prompt limited
     * to LOV 881, a multi-value free date prompt with a FORMAT and no list, and a multi-value
     * prompt with both free entry and LOV 882. ORDER runs from 1 to 3.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedGetPromptListResult()
    {
        String s = Locale.getDefault().getLanguage();
        StringBuffer sResp = buildXMLHeader();
        sResp.append( "<METHODRETURN><RETURNDATA>" );

        sResp.append( "<PROMPTDICT>" );
        // PID values here are what callers send back in PromptValues; 123 feeds the nested-prompt
        // case of the LOV simulation.
        sResp.append( "   <PROMPT DPNAME=\"Provider Numero Une\" PID=\"123\" RESPONSE=\"unique\" CONSTRAINED=\"Lov\" ORDER=\"1\" TYPE=\"string\">" );
        sResp.append( "     <QUESTION>Single Value, Lov Only!</QUESTION>" );
        sResp.append( "     <LISTOFVALUES LOVID=\"881\" OBJECTKEY=\"ObjKey881\" REFRESHONOPEN=\"true\"/>" );
        sResp.append( "     <DEFAULT><VALUE>defvalue</VALUE></DEFAULT>" );
        sResp.append( "     <PREVIOUSCHOICE><VALUE>prevvalue1</VALUE><VALUE>prevvalue2</VALUE></PREVIOUSCHOICE>" );
        sResp.append( "   </PROMPT>" );

        // The date prompt has no LISTOFVALUES, DEFAULT or PREVIOUSCHOICE, so the client must
        // accept typed values only.
        sResp.append( "   <PROMPT DPNAME=\"Provider Numero Une\" PID=\"124\" RESPONSE=\"list\" CONSTRAINED=\"Free\" ORDER=\"2\" TYPE=\"date\" FORMAT=\"AA yyyy mm dd BB\">" );// no lov

        sResp.append( "     <QUESTION>Multiple Value, Free Choice, No Lov!</QUESTION>" );
        sResp.append( "   </PROMPT>" );

        sResp.append( "   <PROMPT DPNAME=\"Provider Numero Une\" PID=\"125\" RESPONSE=\"list\" CONSTRAINED=\"FreeLov\" ORDER=\"3\">" );
        sResp.append( "     <QUESTION>Multivalue, Free Choice, And Lov</QUESTION>" );

        sResp.append( "     <LISTOFVALUES LOVID=\"882\" OBJECTKEY=\"ObjKey882\" REFRESHONOPEN=\"true\"/>" );
        sResp.append( "     <DEFAULT><VALUE>xyz</VALUE><VALUE>opl</VALUE><VALUE>rty</VALUE></DEFAULT>" );
        sResp.append( "     <PREVIOUSCHOICE><VALUE>precendente valeur un</VALUE><VALUE>precedente valeur deux</VALUE></PREVIOUSCHOICE>" );
        sResp.append( "   </PROMPT>" );
        sResp.append( "</PROMPTDICT>" );

        sResp.append( "</RETURNDATA></METHODRETURN>" );

        return new RAS21CPIConnection.ProcessRequestResult( s, sResp.toString(), null );
    }

    /**
     * Simulates GetDataProviderResults: the XML part is always a bare OK, and the content depends
     * on the file format. sFileFormat must not be null.
     */
    static public RAS21CPIConnection.ProcessRequestResult forUnittestingSimulatedGetDataProviderResult( String sFileFormat )
    {
        StringBuffer sResp = buildXMLHeader();
        sResp.append( "<METHODRETURN><RETURNDATA><OK/></RETURNDATA></METHODRETURN>" );

        StringBuffer sTabbedContent = null;

        // Only the exact string "xml" selects the XML export; any other format gets the
        // comma-separated text.
        if( sFileFormat.equals("xml") )
        {
            /*
             *  Just change this section if you want to test a different fake xml return
             *  (to make sure the XML parsing and formatting works)
             */
            sTabbedContent = buildXMLHeader();

            // The export root gives a UID and refresh flags; the single provider lists one COLUMN,
            // and each ROW holds CELLs that refer to that column by INDEX.
            sTabbedContent.append( "<DATA_PROVIDERS UID=\"2429|REP\" FORCE_REFRESH=\"FALSE\" DATA_PROVIDER=\" \" FORMATTED=\"FALSE\" REFRESH=\"FALSE\">" );
            sTabbedContent.append( "<DATA_PROVIDER NAME=\"Query 2 with beachbpl\" SOURCE=\"beachbpl\" DATE=\"3/10/2005\" DURATION=\"0s\" REFRESH=\"FALSE\" CUBE=\"2\" >" );
            sTabbedContent.append( "<COLUMN INDEX=\"0\" ID=\"43\" TYPE=\"String\" FORMAT=\"\">Country</COLUMN>" );

            sTabbedContent.append( "<ROW>" );
            sTabbedContent.append( "<CELL INDEX=\"0\">US</CELL>" );
            sTabbedContent.append( "</ROW>" );

            sTabbedContent.append( "<ROW>" );
            sTabbedContent.append( "<CELL INDEX=\"0\">FRANCE</CELL>" );
            sTabbedContent.append( "</ROW>" );

            sTabbedContent.append( "<ROW>" );
            sTabbedContent.append( "<CELL INDEX=\"0\">UK</CELL>" );
            sTabbedContent.append( "</ROW>" );

            sTabbedContent.append( "<ROW>" );
            sTabbedContent.append( "<CELL INDEX=\"0\">GERMANY</CELL>" );
            sTabbedContent.append( "</ROW>" );

            sTabbedContent.append( "</DATA_PROVIDER>" );
            sTabbedContent.append( "</DATA_PROVIDERS>" );
        }
        else
        {
            /*
             *  Just change this section if you want to test a different fake data provider return
             *  tabbource, csv, etc
             */
            sTabbedContent = new StringBuffer("");
            // The header line names three columns, and each following line gives one
            // comma-separated record.
            sTabbedContent.append( "Last Name,Order Amount,Order Date" );
            sTabbedContent.append( "Suyama,1505.1,2/18/2003 12:00:00 AM" );
            sTabbedContent.append( "Suyama,5219.55,2/21/2003 12:00:00 AM" );
            sTabbedContent.append( "Suyama,8897.31,2/22/2003 12:00:00 AM" );
            sTabbedContent.append( "Suyama,10407.93,2/26/2003 12:00:00 AM" );
            sTabbedContent.append( "Suyama,1573.2,2/27/2003 12:00:00 AM" );
        }

        // The content is encoded as UTF-8 to match the encoding declared by buildXMLHeader.
        try
        {
            // The locale is the JVM default language, as in the other simulators.
            return new RAS21CPIConnection.ProcessRequestResult( Locale.getDefault().getLanguage(),
                                    sResp.toString(), sTabbedContent.toString().getBytes( "UTF-8" ) );
        }
        catch (UnsupportedEncodingException e)
        {
            // If UTF-8 cannot be looked up, the platform default charset is used instead.
            return new RAS21CPIConnection.ProcessRequestResult( Locale.getDefault().getLanguage(),
                    sResp.toString(), sTabbedContent.toString().getBytes() );
        }
    }

    /**
     * Leaves document ID 0 and a null locale; 0 matches none of the special IDs, so it behaves as
     * an ordinary document.
     */
    public ForUnittestingSimulatedRASConnection()
    {

    }
    /**
     * Stores the session's locale and the document ID that the simulators later compare against
     * the DOC_ID constants.
     */
    public ForUnittestingSimulatedRASConnection( String sLocale, int nDocId )
    {
        m_nDocId = nDocId;
        m_sLocale = sLocale;
    }

    /**
     * Read directly by the static simulators through a cast of the wrapped connection.
     */
    private int m_nDocId;
    /**
     * Set by the constructor only.
     */
    private String m_sLocale;

    /**
     * Returned as the binary content of every simulated GetImage.
     */
    static private final byte[] g_forUnittestingTestGIFImage = {
            0x47,  0x49,  0x46,  0x38,  0x39,  0x61,  0x01,  0x00,  0x01,  0x00,  (byte) 0xB3,  0x00,  0x00,  0x00,  0x00,  0x00,
            (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,
            (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,
            (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,
            (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  (byte) 0xff,  0x21,  (byte) 0xf9,  0x04,  0x01,  0x00,  0x00,  0x00,  0x00,  0x2c,  0x00,  0x00,
            0x00,  0x00,  0x01,  0x00,  0x01,  0x00,  0x00,  0x04,  0x02,  0x10,  0x44,  0x00,  0x3b
    };

    /**
     * Matches none of the special-case checks, so the default behavior of every simulator applies.
     */
    static public final int DOC_ID_DEFAULT_DOC = 60000; // just a default

    // unittest document ID's - these can be used to cause different error conditions to occur
    static public final int DOC_ID_PWD_PROTECTED_DOC            = 70000;
    /**
     * Checked only by the simulated open.
     */
    static public final int DOC_ID_NOPARTIALREFRESH_DOC         = 70001;
    /**
     * Makes the simulated open return the error result.
     */
    static public final int DOC_ID_ERRORONOPEN_DOC              = 70002;
    /**
     * Makes the simulated view return the error result.
     */
    static public final int DOC_ID_ERRORONVIEW_DOC              = 70003;
    /**
     * Makes the simulated map return the error result.
     */
    static public final int DOC_ID_ERRORONMAP_DOC               = 70004;
    /**
     * Makes forUnittestingSimulatedNewSession throw a ServerException.
     */
    static public final int DOC_ID_ERRORONNEWSESSION_DOC        = 70005;
}

    /*------------------------------------------------------------------
     * Static Data Types - USED to delineate a connection/document
     * ------------------------------------------------------------------
     */
    static class RequestContext
    {
        /**
         * Its prompt values go into the REQUESTCONTEXT element of each request; null means no
         * PROMPTDICT is written.
         */
        PromptValues[] m_promptValues;

        /**
         * Keeps the caller's array itself, so later changes to its elements appear in later
         * requests built from this context.
         */
        public RequestContext( PromptValues[] promptVals )
        {
            m_promptValues = promptVals;
        }
    }

    /**
     * One prompt answer: the prompt's ID and the values chosen for it.
     */
    static class PromptValues
    {
        /**
         * Sent as the PID element and compared with the PID attributes in GetPrompts replies.
         */
        String m_sPromptId;
        /**
         * Must be non-null when sent, because appendPromptValueXML reads its length without a
         * check; printPrompts alone tolerates null.
         */
        String[] m_arrValues;

        /**
         * Stores both references as given, without copying.
         */
        public PromptValues( String sPromptId, String[] arrValues )
        {
            m_sPromptId = sPromptId;
            m_arrValues = arrValues;
        }
    }

    /*------------------------------------------------------------------
     * Commands and DataTypes in use - can be set at instantiation time
     * ------------------------------------------------------------------
     */

    private XMLviaRAS21Encode( boolean bForUnittesting )
    {
        // Sets the static flag shared by all commands, so every later call switches between
        // simulated and real replies.
        s_forUnittesting = bForUnittesting;
    }

    /*------------------------------------------------------------------
     * XML Commands - i.e. the actual commands exported by this class,
     *                used for translating method calls into xml
     * ------------------------------------------------------------------
     */
    public static RAS21CPIConnection newSession( RAS21SessionID sessionId, String sLocale, int nDocId, String fifth ) throws CommunicationException, ServerException
    {
        // Opens a RAS session for one document and wraps it in a RAS21CPIConnection. In test mode
        // the simulated connection is used and the locale is kept as given. Otherwise the locale
        // is defaulted, retry settings are read from a properties file, and the RAS connection
        // factory is asked for a connection.
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.newSession : executing" );

        // Assigned by one branch or the other; each failure path throws instead of leaving it
        // null.
        IRASConnection connection = null;

        // Test mode skips locale defaulting, the properties file and the factory.
        if( s_forUnittesting ) {
            connection = ForUnittestingSimulatedRASConnection.forUnittestingSimulatedNewSession( sLocale, nDocId );
        } else {

            // A null or empty locale becomes the JVM default Locale.toString(), such as "en_US";
            // that value is also the one given to the connection returned at the end.
            if( sLocale == null || sLocale.length() == 0 ) {
                sLocale = Locale.getDefault().toString();
            }

            // Retry properties handed to the factory; left empty when the file or its keys are
            // missing.
            Map properties = new HashMap();

            // Any failure while reading retry settings, from a missing file to a non-numeric
            // value, is logged at debug level only, and the connection is still attempted.
            try
            {
                Properties prop = new Properties();

                // This code needs the webiviewer.properties file in it's classes folder.
                // The file defines how retry logic should take place when trying to establish a RAS connection
                InputStream propStream = XMLviaRAS21Encode.class.getResource("/webiviewer.properties").openStream();
                // If the file is not on the classpath, getResource returns null and openStream
                // throws NullPointerException, which the outer catch absorbs.
                try
                {
                    // Properties.load reads the stream as key=value text.
                    prop.load(propStream);
                }
                finally
                {
                    // Closed in finally so the stream is released even when load fails.
                    propStream.close();
                }

                // These strings serve both as property file keys and as the keys of the map handed
                // to the factory.
                final String RETRY_COUNT_KEY     = "NUM_OF_RETRIES";
                final String RETRY_SECOND_KEY     = "WAIT_SECONDS_BETWEEN_RETRIES";

                // A missing key yields an empty string.
                String sRetryCountVal   = prop.getProperty( RETRY_COUNT_KEY, ""); // default is 0- ie only 1 attempt
                String sRetrySecondsVal = prop.getProperty( RETRY_SECOND_KEY, ""); // default is 0
                if( sRetryCountVal != "" ) // then the property was found
                {
                    // Both numbers are parsed before either put, so a bad value leaves the map
                    // with neither entry rather than with only one.
                    int nRetryCount = Integer.parseInt( sRetryCountVal );
                    // A missing wait setting means 0 seconds; with NUM_OF_RETRIES=3 and no wait
                    // key, the map gets 3 and 0.
                    int nRetrySeconds = sRetrySecondsVal.length() == 0 ? 0 : Integer.parseInt( sRetrySecondsVal );

                    // Values are stored as Integer objects, not strings.
                    properties.put( RETRY_COUNT_KEY,    new Integer( nRetryCount ) );
                    properties.put( RETRY_SECOND_KEY,   new Integer( nRetrySeconds) );

                    s_logger.debug( "RAS21CPIConnection.getRASConnection: Config- RetryCount:" + nRetryCount + "   SecondsBetweenRetries:" + nRetrySeconds );
                }
            }
            catch( Exception e )
            {
                // The exception is only logged, so a malformed file silently means no retry
                // settings.
                if( s_logger.isDebugEnabled() )
                    s_logger.debug( "Exception on reading retry settings - " + e );
            }

            // -create connection
            try {
                // The string is turned into a Locale once and used both to choose the factory and
                // for the connection.
                Locale locale = Helper.getLocale( sLocale );
                // The factory is chosen per locale.
                RASConnectionFactory connFactory = RASConnectionFactory.getFactory( locale );
                // The connection is bound to the document ID and the session's security session,
                // and gets the retry map built above.
                connection = connFactory.getRASConnectionObjectId( "CrystalEnterprise.FullClient",
                        locale, sessionId.getSecuritySession(), properties, nDocId );
            }
            // catch RASConnectionException specifically so that ServerExceptions can be thrown back up the chain
            catch (RASConnectionException e) {
                // getDebugString adds the RAS error detail to the debug log only; callers get the
                // localized message.
                if( s_logger.isDebugEnabled() )
                    s_logger.debug( "create connection exception" + e + " : " + e.getDebugString() );

                // The message is localized to the session locale; both catch blocks use the same
                // RAS-not-available message ID, so callers tell the two cases apart only by
                // exception type.
                ExceptionInfo xinfo = new ExceptionInfo(sLocale, MessageID.fromInt( MessageID.I_FCSDK_ERR_RAS_NOT_AVAILABLE ), true);
                throw new ServerException( SResourceManagement.getModuleName(), xinfo.errorCode, null, xinfo.locMessage, xinfo.fullErrorCode, e );
            }
            // other exceptions that may be thrown are more from the SDK side and so are classified as CommunicationExceptions
            catch (Exception e) {
                // The stack trace goes to standard error whether or not debug logging is on.
                e.printStackTrace();
                if( s_logger.isDebugEnabled() )
                    s_logger.debug( "unknown exception: " + e + " : " + e.getMessage() );

                // CommunicationException carries the localized message both as its message and as
                // its localized message.
                ExceptionInfo xinfo = new ExceptionInfo(sLocale, MessageID.fromInt( MessageID.I_FCSDK_ERR_RAS_NOT_AVAILABLE ), true);
                throw new CommunicationException( xinfo.locMessage, xinfo.locMessage, xinfo.errorCode, xinfo.fullErrorCode, e );
            }
        }

        // The fifth argument is passed through unchanged to the connection.
        return new RAS21CPIConnection( sLocale, connection, nDocId, fifth );
    }

    /**
     * Sends CloseDocument with just the request context. In test mode the request is still built
     * but dropped, and a fixed OK is returned.
     */
    public static RAS21CPIConnection.ProcessRequestResult closeDocument( RequestContext context,
                                                                         RAS21CPIConnection cpiObjectConnection)
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.closeDocument : executing" );

        // Every request starts with the same XML declaration.
        StringBuffer sRequest = buildXMLHeader();
        sRequest.append( "<CloseDocument>" );
        appendRequestContextXML( context, sRequest );
        sRequest.append( "</CloseDocument>" );

        // processRequestHelper's CommunicationException can pass through a method without a throws
        // clause only because it is unchecked.
        return s_forUnittesting ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedCloseDocumentResult()
                                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }

    /**
     * Sends SetPrompts; the answers travel inside the context's PROMPTDICT.
     */
    public static RAS21CPIConnection.ProcessRequestResult setPrompts( RequestContext context,
                                                                      RAS21CPIConnection cpiObjectConnection )
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.setPrompts : executing" );

        StringBuffer sRequest = buildXMLHeader();
        // The element holds nothing but the request context.
        sRequest.append( "<SetPrompts>" );
        appendRequestContextXML( context, sRequest );
        sRequest.append( "</SetPrompts>" );

        return s_forUnittesting ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedSetPromptsResult( context, cpiObjectConnection )
                                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }

    /**
     * Requests the document map below a path, where an empty path means the root as the simulator
     * handles it.
     */
    public static RAS21CPIConnection.ProcessRequestResult getMap( RequestContext context,
                                                                  RAS21CPIConnection cpiObjectConnection,
                                                                  String sPath )
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.getMap : executing, sPath=" + sPath );

        StringBuffer sRequest = buildXMLHeader();
        sRequest.append( "<GetReportMap>" );
        appendRequestContextXML( context, sRequest );
        sRequest.append( "<sPath>" );
        // The path element is always written, even when the path is empty.
        appendEncodeAsXML( sPath, sRequest );
        sRequest.append( "</sPath>" );
        sRequest.append( "</GetReportMap>" );

        // The simulator gets the path and the connection, but not the context.
        return s_forUnittesting ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedGetMapResult( cpiObjectConnection, sPath )
                                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }

    /**
     * Requests a rendered view of the document. Type, image callback, placeholder and pagination
     * mode are always written; path and page range are written only when non-null.
     */
    public static RAS21CPIConnection.ProcessRequestResult getView( RequestContext context,
                                                                   RAS21CPIConnection cpiObjectConnection,
                                                                   String sPageRange,
                                                                   String sPath,
                                                                   String sType,
                                                                   String sImageCallback,
                                                                   String sImagePlaceHolder,
                                                                   String sPaginationMode )
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.getView : executing sPath=" + sPath + " sType=" + sType
                    + " sImageCallback" + sImageCallback
                    + " sPaginationMode" + sPaginationMode);

        StringBuffer sRequest = buildXMLHeader();
        sRequest.append( "<GetView>" );
        appendRequestContextXML( context, sRequest );

        // The element order is fixed: context, view type, then the optional path and page range,
        // then image and pagination fields.
        sRequest.append( "<sViewType>" );
        appendEncodeAsXML( sType, sRequest );
        sRequest.append( "</sViewType>" );

        // A null path omits the element entirely rather than sending it empty.
        if( sPath != null )
        {
            sRequest.append( "<sPath>" );
            appendEncodeAsXML( sPath, sRequest );
            sRequest.append( "</sPath>" );
        }

        // A null page range is likewise omitted; the simulator treats null as page 5.
        if( sPageRange != null )
        {
            sRequest.append( "<sPageRange>" );
            appendEncodeAsXML( sPageRange, sRequest );
            sRequest.append( "</sPageRange>" );
        }

        // The callback and placeholder let the server write image URLs into the page, which the
        // simulator shows as callback&placeholder=name.
        sRequest.append( "<sImageCallback>" );
        appendEncodeAsXML( sImageCallback, sRequest );
        sRequest.append( "</sImageCallback>" );

        sRequest.append( "<sImagePlaceHolder>" );
        appendEncodeAsXML( sImagePlaceHolder, sRequest );
        sRequest.append( "</sImagePlaceHolder>" );

        sRequest.append( "<sPaginationMode>" );
        appendEncodeAsXML( sPaginationMode, sRequest );
        sRequest.append( "</sPaginationMode>" );

        sRequest.append( "</GetView>" );

        // In test mode the built request is discarded and the simulator receives the raw
        // arguments.
        return s_forUnittesting ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedGetViewResult( context,
                                                                                                             cpiObjectConnection,
                                                                                                             sPageRange,
                                                                                                             sPath,
                                                                                                             sType,
                                                                                                             sImageCallback,
                                                                                                             sImagePlaceHolder,
                                                                                                             sPaginationMode )
                                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }



    /**
     * Requests one batch of a list of values. sRefresh is written as the LOVID element and
     * bPrompting as the REFRESH element, so the names of the arguments do not match the tags they
     * fill.
     */
    static public RAS21CPIConnection.ProcessRequestResult getLOVBatch( RequestContext                   context,
                                                                       RAS21CPIConnection                   cpiObjectConnection,
                                                                       PromptValues[]                  promptVal,
                                                                       String                           sSortOrder,
                                                                       int                             nSortColumn,
                                                                       int                             nStartIndex,
                                                                       int                             nMaxCount,
                                                                       String                           sPattern,
                                                                       boolean                             bCaseSensitive,
                                                                       boolean                             bPrompting,
                                                                       String                           sRefresh,
                                                                       String                           sObjectKey)
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.getLovBatch : executing" );

        StringBuffer sRequest = buildXMLHeader();
        sRequest.append( "<GetLov>" );
        appendRequestContextXML( context, sRequest );
        // Tab and space indentation inside the elements is part of the text sent.
        sRequest.append( "\t<SORTORDER>" );
        appendEncodeAsXML( sSortOrder, sRequest );
        sRequest.append( "\t</SORTORDER>" );
        sRequest.append( "    <SORTCOLUMN>" );
            // Integers are written raw, without encoding, since their decimal text needs no
            // escaping.
            sRequest.append( Integer.toString(nSortColumn) );
        sRequest.append( "    </SORTCOLUMN>" );
        sRequest.append( "    <STARTINDEX>");
            sRequest.append( Integer.toString(nStartIndex) );
        sRequest.append( "    </STARTINDEX>" );
        sRequest.append( "    <MAXCOUNT>" );
            sRequest.append( Integer.toString(nMaxCount) );
        sRequest.append( "    </MAXCOUNT>" );
        sRequest.append( "\t<PATTERN>" );
        appendEncodeAsXML( sPattern, sRequest );
        sRequest.append( "\t</PATTERN>" );
        sRequest.append( "    <CASESENSITIVE>" );
        appendEncodeAsXML( bCaseSensitive ? "true" : "false", sRequest );
        sRequest.append( "    </CASESENSITIVE>" );
        // REFRESH is a literal "true" or "false", written without the encoder.
        sRequest.append( "\t<REFRESH>" );
        sRequest.append( bPrompting ? "true" : "false" );
        sRequest.append( "\t</REFRESH>" );

        // This LOVID is what the simulator receives as its refresh argument and compares with
        // "881".
        sRequest.append( "\t<LOVID>" );
        appendEncodeAsXML( sRefresh, sRequest );
        sRequest.append( "\t</LOVID>" );

        sRequest.append( "\t<OBJECTKEY>" );
        appendEncodeAsXML( sObjectKey, sRequest );
        sRequest.append( "\t</OBJECTKEY>" );

        // Prompt answers for this list are written after OBJECTKEY, separately from any prompts
        // already in the context.
        appendPromptValueXML( promptVal, sRequest );

        sRequest.append( "</GetLov>" );

        // The simulator receives neither the context nor bPrompting.
        return s_forUnittesting
                ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedGetLOVBatchResult( promptVal, sSortOrder, nSortColumn, nStartIndex, nMaxCount, sPattern, bCaseSensitive, sRefresh, sObjectKey )
                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }


    /**
     * Requests a data provider export. sName and nFlow are always written, nFlow empty when null;
     * separator, delimiter, end-of-line and file format elements appear only when non-null.
     */
    public static RAS21CPIConnection.ProcessRequestResult getDataProviderResult( String                            sType,
                                                                                 Integer                            nFlow,
                                                                                 String                               sFileFormat,
                                                                                 String                               sSep,
                                                                                 String                            sCharDelimiter,
                                                                                 String                            sEndOfLineChar,
                                                                                 RAS21CPIConnection                cpiObjectConnection,
                                                                                 RequestContext                   context)
    {
        StringBuffer sRequest = buildXMLHeader();

        // Unlike the other commands, this one writes no debug log line.
        sRequest.append( "<GetDataProviderResults>" );
        appendRequestContextXML( context, sRequest );

        sRequest.append( "<sName>" );
            appendEncodeAsXML( sType, sRequest );
        sRequest.append( "</sName>" );
        // Written even when nFlow is null, leaving an empty element.
        sRequest.append( "<nFlow>" );

        // nFlow is sent as its decimal text.
        if( nFlow != null )
            appendEncodeAsXML( nFlow.toString(), sRequest );

        sRequest.append( "</nFlow>" );

        // Each optional element below is skipped entirely when its value is null.
        if( sSep != null )
        {
            sRequest.append( "<sSep>" );
                appendEncodeAsXML( sSep, sRequest );
            sRequest.append( "</sSep>" );
        }

        if( sCharDelimiter != null )
        {
            sRequest.append( "<sCharDelimiter>" );
                appendEncodeAsXML( sCharDelimiter, sRequest );
            sRequest.append( "</sCharDelimiter>" );
        }

        if( sEndOfLineChar != null )
        {
            sRequest.append( "<sEndOfLineChar>" );
                sRequest.append( sEndOfLineChar );
            sRequest.append( "</sEndOfLineChar>" );
        }

        // The simulator also reads sFileFormat, which it needs non-null.
        if( sFileFormat != null )
        {
            sRequest.append( "<sFileFormat>" );
            appendEncodeAsXML( sFileFormat, sRequest );
            sRequest.append( "</sFileFormat>" );
        }

        sRequest.append( "</GetDataProviderResults>" );

        // In test mode only the file format reaches the simulator.
        return s_forUnittesting
                ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedGetDataProviderResult( sFileFormat )
                :  processRequestHelper( cpiObjectConnection, sRequest.toString());
    }

    /**
     * Requests one image by name from the server.
     */
    public static RAS21CPIConnection.ProcessRequestResult getImage( RequestContext context,
                                                                    RAS21CPIConnection cpiObjectConnection,
                                                                    String sName )
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.getView : executing" );

        StringBuffer sRequest = buildXMLHeader();
        // The name goes in sName, the same tag used for the provider name in the data provider
        // request.
        sRequest.append( "<GetImage>" );
        appendRequestContextXML( context, sRequest );
        sRequest.append( "<sName>" );
        appendEncodeAsXML( sName, sRequest );
        sRequest.append( "</sName>" );
        sRequest.append( "</GetImage>" );

        // The simulator ignores the name and returns the same image every time.
        return s_forUnittesting
                ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedGetImageResult()
                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }

    /**
     * Sends PrepareRefresh with only the request context.
     */
    static public RAS21CPIConnection.ProcessRequestResult prepareRefresh( RequestContext context,
                                                                          RAS21CPIConnection cpiObjectConnection )
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.refresh : executing" );

        StringBuffer sRequest = buildXMLHeader();
        sRequest.append( "<PrepareRefresh>" );
        appendRequestContextXML( context, sRequest );
        sRequest.append( "</PrepareRefresh>" );

        // There is no test-mode branch here, so the request always goes through
        // processRequestHelper.
        return processRequestHelper( cpiObjectConnection, sRequest.toString() );
    }

    /**
     * Saves the document. With a title, it adds repository target info, comments, keywords,
     * refresh-on-open, the overwrite flag and categories; without one, only the context is sent
     * and docInfo, categories and the overwrite flag are not read. docInfo must be non-null when
     * sTitle is non-null.
     */
    public static RAS21CPIConnection.ProcessRequestResult saveDocumentAs(RequestContext context,
                                                                        RAS21CPIConnection cpiObjectConnection,
                                                                        DocumentInstanceImpl docInfo,
                                                                        boolean bOverwrite,
                                                                        String  sTitle,
                                                                        int     nRepositoryId,
                                                                        List    categories,
                                                                        List    personalCategories )
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.saveDocumentAs : executing, sTitle=" + sTitle );

        // -build xml request
        StringBuffer sRequest = buildXMLHeader();
        // The outer element is always written, whether or not a title is given.
        sRequest.append( "<SaveDocument>" );

        appendRequestContextXML( context, sRequest );

        // A null title skips the whole REPOSAVEINFO block.
        if( sTitle != null )
        {
            sRequest.append( "<REPOSAVEINFO>" );

            // -new repository entry
            sRequest.append( "<TARGET>" );

            // -add id
            sRequest.append( "<ID>" );
                // The repository ID is written raw as decimal text.
                sRequest.append( Integer.toString(nRepositoryId) );
            sRequest.append( "</ID>" );

            // -set the new title
            sRequest.append( "<TITLE>" );
                appendEncodeAsXML( sTitle, sRequest );
            sRequest.append( "</TITLE>" );

            // -copy over comments
            Properties prop = docInfo.getProperties();
            // The description property is sent as COMMENTS; each of the three properties is
            // omitted when docInfo does not define it.
            String sComments = prop.getProperty("description");
            String sKeywords = prop.getProperty("keywords");
            String sRefreshOnOpen = prop.getProperty("refreshonopen");

            // Only properties that exist are written, so an empty string is still sent but a
            // missing one is not.
            if( sComments != null )
            {
                sRequest.append( "<COMMENTS>" );
                appendEncodeAsXML( sComments, sRequest );
                sRequest.append( "</COMMENTS>" );
            }
            if( sKeywords != null )
            {
                sRequest.append( "<KEYWORDS>" );
                appendEncodeAsXML( sKeywords, sRequest );
                sRequest.append( "</KEYWORDS>" );
            }

            if( sRefreshOnOpen != null )
            {
                sRequest.append( "<REFRESHONOPEN>" );
                appendEncodeAsXML( sRefreshOnOpen, sRequest );
                sRequest.append( "</REFRESHONOPEN>" );
            }

            // -set overwrite option
            if( bOverwrite )
            {
                // The element is written only when overwriting is requested; its absence means no
                // overwrite.
                sRequest.append( "<bOverwrite>" );
                    appendEncodeAsXML( "true", sRequest );
                sRequest.append( "</bOverwrite>" );
            }
            // Categories sit outside TARGET but inside REPOSAVEINFO.
            sRequest.append( "</TARGET>" );

            // -copy over categories
            if( categories != null )
            {
                // The list is wrapped in an outer CATEGORY element with one inner CATEGORY per ID;
                // [4, 9] gives
                // "<CATEGORY><CATEGORY>4</CATEGORY><CATEGORY>9</CATEGORY></CATEGORY>". An empty
                // list still writes the empty wrapper.
                sRequest.append( "<CATEGORY>" );
                Iterator iter = categories.iterator();

                while( iter.hasNext() )
                {
                    sRequest.append( "<CATEGORY>" );
                    // Each element must be an Integer; any other type throws ClassCastException,
                    // and a null entry throws NullPointerException on toString.
                    Integer en =(Integer) iter.next();
                    sRequest.append( en.toString() );
                    sRequest.append( "</CATEGORY>" );
                }
                sRequest.append( "</CATEGORY>" );
            }
            // Personal categories use the same nested layout and the same Integer requirement
            // under PERSONALCATEGORY.
            if( personalCategories != null )
            {
                sRequest.append( "<PERSONALCATEGORY>" );
                Iterator iter = personalCategories.iterator();
                while( iter.hasNext() )
                {
                    sRequest.append( "<PERSONALCATEGORY>" );
                    Integer en =(Integer) iter.next();
                    sRequest.append( en.toString() );
                    sRequest.append( "</PERSONALCATEGORY>" );
                }
                sRequest.append( "</PERSONALCATEGORY>" );
            }

            // Closes the block opened only when a title was given.
            sRequest.append( "</REPOSAVEINFO>" );
        }

        // Both paths end the request here.
        sRequest.append( "</SaveDocument>" );

        // -send to rascommands
        return s_forUnittesting ?  ForUnittestingSimulatedRASConnection.forUnittestingSimulatedSaveDocumentResult()
                                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }


    /**
     * Requests the prompt dictionary of the open document.
     */
    static public RAS21CPIConnection.ProcessRequestResult getPromptList( RequestContext context,
                                                                         RAS21CPIConnection cpiObjectConnection )
    {
        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.getPromptList : executing" );

        StringBuffer sRequest = buildXMLHeader();
        // Prompt values already in the context are sent as well.
        sRequest.append( "<GetPrompts>" );
        appendRequestContextXML( context, sRequest );
        sRequest.append( "</GetPrompts>" );

        return s_forUnittesting
                ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedGetPromptListResult()
                : processRequestHelper( cpiObjectConnection, sRequest.toString());
    }

    /**
     * Opens with null options, which leaves the HANDLE_REFRESH_ON_OPEN element empty.
     */
    public static RAS21CPIConnection.ProcessRequestResult openDocument( RequestContext context,
                                                                        RAS21CPIConnection cpiObject)
    {
        return openDocument(context,cpiObject,null);
    }


    /**
     * Opens the document; options only affect the HANDLE_REFRESH_ON_OPEN element inside the
     * request context.
     */
    public static RAS21CPIConnection.ProcessRequestResult openDocument( RequestContext context,
                                                                        RAS21CPIConnection cpiObject,
                                                                        OpenDocumentParameters options)
    {

        if( s_logger.isDebugEnabled() )
            s_logger.debug( "XMLviaOcca.openDocument : executing" );

        StringBuffer sRequest = buildXMLHeader();
        sRequest.append( "<OpenDocument>" );
        // If context is null, no REQUESTCONTEXT is written and the options are dropped too.
        appendRequestContextXML( context, sRequest, options );
        sRequest.append( "</OpenDocument>" );

        // The simulator reads the document ID from cpiObject to choose between normal, error,
        // password and partial-refresh replies.
        return s_forUnittesting
                ? ForUnittestingSimulatedRASConnection.forUnittestingSimulatedOpenDocumentResult( cpiObject )
                : processRequestHelper( cpiObject, sRequest.toString());
    }

    /**
     * Hands the finished XML string to the connection; it is the only place the real commands
     * reach the server.
     */
    static private RAS21CPIConnection.ProcessRequestResult processRequestHelper( RAS21CPIConnection cpiObjectConnection,
                                                                                 String rXMLRequest ) throws CommunicationException
    {
        // The connection returns the reply's locale, XML and optional binary content in a single
        // result.
        return cpiObjectConnection.processRequest( rXMLRequest );
    }

    /*------------------------------------------------------------------
     * Static helpers for building the XML strings
     * ------------------------------------------------------------------
     */

    static private StringBuffer buildXMLHeader()
    {
        // TODO factorize all that into a common class
        StringBuffer ret = new StringBuffer( "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" );
        // A new buffer per call, starting with a UTF-8 standalone XML declaration; callers append
        // the root element right after it.
        return ret;
    }

    /**
     * Writes sData into rDst through SXMLHandling.writeXML, which takes the buffer first and the
     * data second, the reverse of this method's order.
     */
    static private void appendEncodeAsXML( String sData, StringBuffer rDst )
    {
        SXMLHandling.writeXML( rDst, sData );
    }

    static private void printPromptValue( PromptValues prompts )
    {
    }


    /**
     * Builds an error reply in the METHODRETURN/ERRORS layout with prefix ERR, component SDK, code
     * 1 and type USER, inserting the given message as the MESSAGE attribute.
     */
    static private String makeInternalError( String sErrorMessage )
    {
        StringBuffer sErrorXML = buildXMLHeader();

        sErrorXML.append( "<METHODRETURN>" );

        sErrorXML.append( "<ERRORS>" );
            sErrorXML.append( "<ERROR " );
                 sErrorXML.append( "  PREFIX=\"ERR\"" );
                 sErrorXML.append( "  COMPONENT=\"SDK\"" );
                 sErrorXML.append( "  ERRORCODE=\"1\"" );
                 sErrorXML.append( "  ERRORTYPE=\"USER\"" );
                 // The message is concatenated directly, without passing through
                 // appendEncodeAsXML.
                 sErrorXML.append( "  MESSAGE=\"" + sErrorMessage + "\"" );
            sErrorXML.append( "\">" );
            sErrorXML.append( "</ERROR>" );
        sErrorXML.append( "</ERRORS>" );
        sErrorXML.append( "</METHODRETURN>" );

        return sErrorXML.toString();
    }

    /**
     * Writes prompt answers as PROMPTDICT with one PROMPT per answer, each holding a PID and a
     * CURRENTCHOICE with one VALUE per chosen value.
     */
    static private void appendPromptValueXML( PromptValues[] promptVal, StringBuffer sRequest)
    {
        // Both null and empty arrays write nothing, not even an empty PROMPTDICT.
        if( promptVal == null || promptVal.length == 0 )
            return;

        sRequest.append( "<PROMPTDICT>" );

        // Prompts are written in array order, with no merging of duplicates; two entries with the
        // same ID produce two PROMPT elements.
        for( int i=0; i < promptVal.length; i++ )
        {
            sRequest.append( "<PROMPT>" );
            sRequest.append( "<PID>" );
                appendEncodeAsXML( promptVal[i].m_sPromptId, sRequest );
            sRequest.append( "</PID>" );
                sRequest.append( "<CURRENTCHOICE>" );
                    // m_arrValues must be non-null here; an empty array gives an empty
                    // CURRENTCHOICE.
                    for( int j=0; j < promptVal[i].m_arrValues.length; j++ )
                    {
                        sRequest.append( "<VALUE>" );
                        appendEncodeAsXML( promptVal[i].m_arrValues[j], sRequest );
                        sRequest.append( "</VALUE>" );
                    }
                sRequest.append( "</CURRENTCHOICE>" );
            sRequest.append( "</PROMPT>" );
        }
        sRequest.append( "</PROMPTDICT>" );
    }

    /**
     * Used by every command except openDocument; null options make HANDLE_REFRESH_ON_OPEN empty.
     */
    static private void appendRequestContextXML( RequestContext context, StringBuffer sRequest)
    {
        appendRequestContextXML(context, sRequest, null);
    }

    /**
     * Writes the REQUESTCONTEXT element: the prompt answers first, then HANDLE_REFRESH_ON_OPEN.
     */
    static private void appendRequestContextXML( RequestContext context, StringBuffer sRequest, OpenDocumentParameters options )
    {
        // A null context writes nothing, so the request carries neither prompts nor the refresh
        // flag.
        if( context == null )
            return;

        sRequest.append( "<REQUESTCONTEXT>" );
        XMLviaRAS21Encode.appendPromptValueXML( context.m_promptValues, sRequest );

        // This element is written whenever a context exists, even when options are null.
        sRequest.append( "<HANDLE_REFRESH_ON_OPEN>" );

        // Ignoring refresh-on-open writes "no", otherwise "yes"; null options leave the element
        // empty.
        if( options != null )
        {
            sRequest.append(options.isIgnoreRefreshOnOpen()?"no":"yes");
        }

        sRequest.append( "</HANDLE_REFRESH_ON_OPEN>" );

        sRequest.append( "</REQUESTCONTEXT>" );
    }


    /*------------------------------------------------------------------
     * static data
     * ------------------------------------------------------------------
     */
    private static SLogger s_logger = SLogger.getInstance( XMLviaRAS21Encode.class.getName() );
    /**
     * Defaults to false; the static block below runs after this initializer and replaces the
     * value.
     */
    private static boolean s_forUnittesting = false;

    /**
     * Runs once when the class is first initialized, before any command or session call.
     */
    static
    {
        // Simulated connections are used when the "deski.unittest" system property is "true".
        try
        {
            // getProperty can throw SecurityException under a security manager; the catch then
            // leaves the flag false.
            String sForUnittesting = System.getProperty("deski.unittest");
            // Only the exact lowercase string "true" enables test mode; "TRUE" or "yes" do not.
            s_forUnittesting = sForUnittesting != null && sForUnittesting.equals("true");
        }
        catch( Exception ignore )
        {
        }
    }
}
