/*
 * Parses a DOCUMENTPROPERTIES element into a Properties map and three boolean flags, using a
 * three-state machine: ROOT, then DOCUMENTPROPERTIES, then DOCUMENTPROPERTYINSIDE. DOCUMENTOPTION
 * children are read entirely from their NAME and ACTIVE attributes. DOCUMENTPROPERTY children
 * collect their text content, which is mapped to a key when the element closes. The structured
 * callbacks are forwarded to the plain SAX callbacks, so both entry points drive the same state.
 * Results are read through the getters once the closing DOCUMENTPROPERTIES tag has been handled;
 * getProperties returns null until the opening tag is seen.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;
import com.torvevia.rebean.fc.internal.util.Helper;

import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SAXHandlerDOCUMENTPROPERTIES extends SXMLHandling.StructuredSAXDefaultHandler
{
    /**
     * Used only by getReportSelected, to log a value that does not parse as an integer.
     */
    private static SLogger s_logger = SLogger.getInstance( SAXHandlerDOCUMENTPROPERTIES.class.getName() );
    
    public SAXHandlerDOCUMENTPROPERTIES()
    {
        super( null );
        m_props = null;
        m_bMustFillReadPwd = false;
        m_bMustFillWritePwd = false;
        m_bMustFillPrompts = false;
        m_sReportSelected = null;
    }
    @Override
	public String getTag()
    {
        return "DOCUMENTPROPERTIES";
    }
    public Properties getProperties()
    {
        return m_props;
    }
    /**
     * The three structured callbacks pass the tag as qName with null uri and localName. This works
     * because the SAX methods below compare only qName.
     */
    @Override
	public void initElement( String sTag, Attributes attrs ) throws SAXException
    {
        startElement( null, null, sTag, attrs );
    }
    @Override
	public void insideElement( char[] chData, int nStart, int nLength ) throws SAXException
    {
        characters( chData, nStart, nLength );
    }
    @Override
	public void terminateElement( String sLocalName ) throws SAXException
    {
        endElement( null, null, sLocalName );
    }
    @Override
	public void startElement( String uri, String localName, String qName, Attributes attrs ) throws SAXException
    {
        // Elements that do not match the current state are ignored and leave the state unchanged.
        // Their end tags are ignored as well, because endElement checks for one specific name in
        // each state.
        switch( m_state )
        {
        case STATE_ROOT:
            // A root element with any other name keeps the state at ROOT, so everything beneath it
            // is skipped.
            if( qName.compareTo( "DOCUMENTPROPERTIES" ) == 0 )
            {
                // Each opening tag builds a new Properties object, so a second DOCUMENTPROPERTIES
                // replaces the earlier result instead of merging with it.
                m_props = new Properties();
                m_bMustFillReadPwd = false;
                m_bMustFillWritePwd = false;
                m_props.put( "enhancedViewing", "false" );
                m_state = STATE_DOCUMENTPROPERTIES;
            }
            break;
        case STATE_DOCUMENTPROPERTIES:
            if( qName.equals( "DOCUMENTOPTION" ) )
            {
                String sName = attrs.getValue( "NAME" );
                String sActive = attrs.getValue( "ACTIVE" );
                // A missing ACTIVE attribute is treated as an empty string. Keys such as
                // refreshonopen are then stored as "", and the boolean flags become false.
                if( sActive == null )
                    sActive = "";
                if( sName.equals( "refreshonopen" ) )
                {
                    m_props.put( "refreshonopen", sActive );
                }
                else if( sName.equals( "mustfillreadpwd" ) )
                {
                    // The comparison is case-sensitive, so only the exact text "true" sets the
                    // flag; "TRUE" or "1" give false.
                    m_bMustFillReadPwd = sActive.compareTo( "true" ) == 0;
                }
                else if( sName.equals( "mustfillwritepwd" ) )
                {
                    m_bMustFillWritePwd = sActive.compareTo( "true" ) == 0;
                }
                else if( sName.equals( "DP_lastrefreshtime_1" ) )
                {
                    // convert to standard platform time
                    long lValueInSec1970 = 0;
                    // Example: ACTIVE="abc" fails to parse, the exception is swallowed, and
                    // lastrefreshtime is stored as "0". A numeric value is passed through
                    // Helper.convertSeconds1901to1970 before it is stored.
                    try
                    {
                        long lValueInSec = Long.parseLong( sActive );
                        lValueInSec1970 = Helper.convertSeconds1901to1970( lValueInSec );
                    }
                    catch( NumberFormatException ex )
                    {
                    }
                    m_props.put( "lastrefreshtime", Long.toString( lValueInSec1970 ) );
                }
                else if( sName.equals( "DP_lastrefreshduration_1" ) )
                {
                    m_props.put( "lastrefreshduration", sActive );
                }
                else if( sName.equals( "extendmergedimension" ) )
                {
                    // The extendmergedimension option is stored under the autosynchro key.
                    m_props.put( "autosynchro", sActive );
                }
                else if( sName.equals( "mustfillprompts" ) )
                {
                    m_bMustFillPrompts = sActive.compareTo( "true" ) == 0;
                }
            }
            else if( qName.equals( "DOCUMENTPROPERTY" ) )
            {
                // A fresh buffer is created per property, so no text carries over from one
                // DOCUMENTPROPERTY to the next.
                m_name = attrs.getValue( "NAME" );
                m_value = new StringBuffer();
                m_state = STATE_DOCUMENTPROPERTYINSIDE;
            }
            break;
        case STATE_DOCUMENTPROPERTYINSIDE:
            // Any element nested inside a DOCUMENTPROPERTY aborts the parse.
            throw new SAXException( "nested DOCUMENTPROPERTY?" );
        }
    }
    @Override
	public void characters( char[] ch, int start, int length ) throws SAXException
    {
        // A parser may split one text node across several calls, so chunks are appended. Text
        // outside a DOCUMENTPROPERTY is dropped.
        switch( m_state )
        {
        default:
        case STATE_ROOT:
        case STATE_DOCUMENTPROPERTIES:
            break;
        case STATE_DOCUMENTPROPERTYINSIDE:
            m_value.append( ch, start, length );
            break;
        }
    }
    @Override
	public void endElement( String uri, String localName, String qName ) throws SAXException
    {
        switch( m_state )
        {
        default:
        case STATE_ROOT:
            break;
        case STATE_DOCUMENTPROPERTIES:
            if( qName.equals( "DOCUMENTPROPERTIES" ) )
            {
                // The locale property is first stored as contentlocale and is copied to locale
                // only here. Example: a DOCUMENTPROPERTY named locale with text en_US yields
                // contentlocale=en_US, and then locale=en_US when DOCUMENTPROPERTIES closes.
                String value = m_props.getProperty( "contentlocale" );
                if( value != null )
                    m_props.put( "locale", value );
                m_state = STATE_ROOT;
            }
            break;
        case STATE_DOCUMENTPROPERTYINSIDE:
            if( qName.equals( "DOCUMENTPROPERTY" ) )
            {
                // The accumulated text is mapped by property name. Names not listed here are
                // discarded, but they still reach the assignments after the chain.
                if( m_name.equals( "createdby" ) )
                {
                    m_props.put( "createdby", m_value.toString() );
                }
                else if( m_name.equals( "DP_lastrefreshtime_1" ) )
                {
                    // convert to standard platform time
                    long lValueInSec1970 = 0;
                    try
                    {
                        long lValueInSec = Long.parseLong( m_value.toString() );
                        lValueInSec1970 = Helper.convertSeconds1901to1970( lValueInSec );
                    }
                    catch( NumberFormatException ex )
                    {
                    }
                    m_props.put( "lastrefreshtime", Long.toString( lValueInSec1970 ) );
                }
                else if( m_name.equals( "creatorversion" ) )
                {
                    m_props.put( "reporterversion", m_value.toString() );
                }
                else if( m_name.equals( "reporterversion" ) )
                {
                    m_props.put( "creatorversion", m_value.toString() );
                }
                else if( m_name.equals( "name" ) )
                {
                    m_props.put( "name", m_value.toString() );
                }
                else if( m_name.equals( "description" ) )
                {
                    m_props.put( "description", m_value.toString() );
                }
                else if( m_name.equals( "keywords" ) )
                {
                    m_props.put( "keywords", m_value.toString() );
                }
                else if( m_name.equals( "title" ) )
                {
                    m_props.put( "title", m_value.toString() );
                }
                else if( m_name.equals( "locale" ) )
                {
                    m_props.put( "contentlocale", m_value.toString() );
                }
                else if( m_name.equals( "reportselected" ) )
                {
                    // Kept as raw text; getReportSelected parses it on demand.
                    m_sReportSelected = m_value.toString();
                }
                else if( m_name.equals( "documentid" ) )
                {
                    m_props.put( "docrepoid", m_value.toString() );
                }
                else if( m_name.equals( "lastrefreshtimeFormatted" ) )
                {
                    m_props.put( "lastrefreshdate", m_value.toString() );
                }
                // These three keys are written whenever any DOCUMENTPROPERTY closes, whatever its
                // name. So documenttype and querydrill are present only if at least one such
                // element exists.
                m_props.put( "documenttype", "REP" );
                m_props.put( "enhancedViewing", "false" );
                m_props.put( "querydrill", "false" );
                m_state = STATE_DOCUMENTPROPERTIES;
            }
            break;
        }
    }
    public boolean getMustFillReadPwd()
    {
        return m_bMustFillReadPwd;
    }
    public boolean getMustFillWritePwd()
    {
        return m_bMustFillWritePwd;
    }
    public boolean getMustFillPrompts()
    {
        return m_bMustFillPrompts;
    }
    /**
     * @return 0 if no report is selected or the value cannot be parsed,
     *         otherwise the selected report number
     */
    public int getReportSelected()
    {
        // If the text does not parse, the NumberFormatException is logged when error logging is
        // enabled, and 0 is returned.
        if( m_sReportSelected == null )
            return 0;
        try
        {
            return Integer.parseInt( m_sReportSelected );
        }
        catch( NumberFormatException ex )
        {
            if( s_logger.isErrorEnabled() )
                s_logger.error( ex );
            return 0;
        }
    }
    /**
     * Parser states. STATE_DOCUMENTPROPERTYINSIDE is the only state in which m_name and m_value
     * are in use.
     */
    final static int    STATE_ROOT                 = 0;
    final static int    STATE_DOCUMENTPROPERTIES   = 1;
    final static int    STATE_DOCUMENTPROPERTYINSIDE = 2;
    int                 m_state                    = STATE_ROOT;
    String              m_name                     = null;
    StringBuffer        m_value                    = null;
    /**
     * Null until an opening DOCUMENTPROPERTIES tag is seen; the getter returns this object itself.
     */
    Properties          m_props                    = null;
    boolean             m_bMustFillReadPwd         = false;
    boolean             m_bMustFillWritePwd        = false;
    boolean             m_bMustFillPrompts         = false;
    String              m_sReportSelected          = null;
}
