/*
 * Parses a LISTOFVALUES element into a ValuesImpl: a list of header names and a list of rows, each
 * row being a list of value strings. A seven-state machine tracks the nesting LISTOFVALUES >
 * HEADERS > H and LISTOFVALUES > ROWS > R > V. Text is buffered only inside H and V and is stored
 * when the matching end tag arrives. The structured callbacks forward to the plain SAX ones, so
 * both drive the same state. After parsing, getValues combines the collected data with the batch
 * index, the locale and the invoking prompt's default, previous and current values.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.PromptImpl;
import com.torvevia.rebean.fc.internal.ValuesImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SAXHandlerLISTOFVALUES extends SXMLHandling.StructuredSAXDefaultHandler
{
    /**
     * @param nBatchIndex index of the requested batch
     */
    public SAXHandlerLISTOFVALUES( PromptImpl sourcePrompt,int nBatchIndex, String locale)
    {
        super( null );
        m_nBatchIndex = nBatchIndex;
        m_invokingPrompt = sourcePrompt;
        m_locale = locale;
    }
    @Override
	public String getTag()
    {
        return "LISTOFVALUES";
    }
    /**
     * The forwarded tag goes in as qName, which is the only name the SAX methods compare.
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
        switch( m_state )
        {
        case SAXHandlerLISTOFVALUES.STATE_ROOT:
            if( qName.compareTo( "LISTOFVALUES" ) == 0 )
            {
                // start of a new list of values
                m_bFoundListOfValues = true;
                // A missing ISLAST counts as the last batch; any text other than "true" marks more
                // batches to come.
                String sIsLast = attrs.getValue( "ISLAST" );
                m_bIsLast = sIsLast == null || sIsLast.equals( "true" );
                // Reset so that a second LISTOFVALUES does not inherit headers or rows from the
                // first.
                m_headers = null;
                m_rows = null;
                m_state = SAXHandlerLISTOFVALUES.STATE_LISTOFVALUES;
            }
            break;
        case SAXHandlerLISTOFVALUES.STATE_LISTOFVALUES:
            if( qName.compareTo( "HEADERS" ) == 0 )
            {
                m_headers = new ArrayList();
                m_state = SAXHandlerLISTOFVALUES.STATE_HEADERS;
            }
            else if( qName.compareTo( "ROWS" ) == 0 )
            {
                m_rows = new ArrayList( 100 ); // expect a lot of data
                m_state = SAXHandlerLISTOFVALUES.STATE_ROWS;
            }
            break;
        case SAXHandlerLISTOFVALUES.STATE_HEADERS:
            if( qName.compareTo( "H" ) == 0 )
            {
                m_value = new StringBuffer();
                m_state = SAXHandlerLISTOFVALUES.STATE_HEADERS_H;
            }
            break;
        case SAXHandlerLISTOFVALUES.STATE_HEADERS_H:
            // Elements nested inside H or V abort the parse. Unknown elements elsewhere are
            // ignored and leave the state unchanged.
            throw new SAXException( "nested tags inside HEADERS H" );
        case SAXHandlerLISTOFVALUES.STATE_ROWS:
            if( qName.compareTo( "R" ) == 0 )
            {
                // The initial capacity only sizes the list: a row may still hold more values than
                // there are headers.
                m_currentRow = new ArrayList( m_headers == null ? 10 : m_headers.size() ); // expect at most as many
                                                                                           // columns as there
                                                                                           // are headers
                m_state = SAXHandlerLISTOFVALUES.STATE_ROWS_R;
            }
            break;
        case SAXHandlerLISTOFVALUES.STATE_ROWS_R:
            if( qName.compareTo( "V" ) == 0 )
            {
                m_value = new StringBuffer();
                m_state = SAXHandlerLISTOFVALUES.STATE_ROWS_R_V;
            }
            break;
        case SAXHandlerLISTOFVALUES.STATE_ROWS_R_V:
            throw new SAXException( "nested tags inside ROWS R V" );
        }
    }
    @Override
	public void characters( char[] ch, int start, int length ) throws SAXException
    {
        // Text can arrive in several chunks per element, so it is appended. Text outside H and V,
        // such as whitespace between tags, is dropped.
        switch( m_state )
        {
        default:
        case SAXHandlerLISTOFVALUES.STATE_ROOT:
        case SAXHandlerLISTOFVALUES.STATE_LISTOFVALUES:
        case SAXHandlerLISTOFVALUES.STATE_HEADERS:
        case SAXHandlerLISTOFVALUES.STATE_ROWS:
        case SAXHandlerLISTOFVALUES.STATE_ROWS_R:
            break;
        case SAXHandlerLISTOFVALUES.STATE_HEADERS_H:
            m_value.append( ch, start, length );
            break;
        case SAXHandlerLISTOFVALUES.STATE_ROWS_R_V:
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
        case SAXHandlerLISTOFVALUES.STATE_ROOT:
            break;
        case SAXHandlerLISTOFVALUES.STATE_LISTOFVALUES:
            if( qName.compareTo( "LISTOFVALUES" ) == 0 )
                m_state = SAXHandlerLISTOFVALUES.STATE_ROOT;
            break;
        case SAXHandlerLISTOFVALUES.STATE_HEADERS:
            if( qName.compareTo( "HEADERS" ) == 0 )
                m_state = SAXHandlerLISTOFVALUES.STATE_LISTOFVALUES;
            break;
        case SAXHandlerLISTOFVALUES.STATE_HEADERS_H:
            if( qName.compareTo( "H" ) == 0 )
            {
                m_headers.add( m_value.toString() );
                m_state = SAXHandlerLISTOFVALUES.STATE_HEADERS;
            }
            break;
        case SAXHandlerLISTOFVALUES.STATE_ROWS:
            if( qName.compareTo( "ROWS" ) == 0 )
                m_state = SAXHandlerLISTOFVALUES.STATE_LISTOFVALUES;
            break;
        case SAXHandlerLISTOFVALUES.STATE_ROWS_R:
            if( qName.compareTo( "R" ) == 0 )
            {
                // A row is stored only when its R closes. An R with no V children still adds an
                // empty row.
                m_rows.add( m_currentRow );
                m_state = SAXHandlerLISTOFVALUES.STATE_ROWS;
            }
            break;
        case SAXHandlerLISTOFVALUES.STATE_ROWS_R_V:
            if( qName.compareTo( "V" ) == 0 )
            {
                m_currentRow.add( m_value.toString() );
                m_state = SAXHandlerLISTOFVALUES.STATE_ROWS_R;
            }
            break;
        }
    }
    /**
     * Returns null if no LISTOFVALUES opening tag was seen. Missing HEADERS or ROWS sections are
     * passed as null. Example: two H elements "a" and "b" and one row with V "1" and "2" give
     * headers ["a","b"] and rows [["1","2"]].
     */
    ValuesImpl getValues()
    {
        if( !m_bFoundListOfValues )
            return null;
        String[] headers = null;
        if( m_headers != null )
        {
            headers = new String[m_headers.size()];
            for( int i = 0; i < m_headers.size(); i++ )
                headers[i] = (String) m_headers.get( i );
        }
        // With no invoking prompt, all three value sets are passed as null.
        return new ValuesImpl( m_nBatchIndex, m_bIsLast, m_rows , headers, m_invokingPrompt == null ? null : m_invokingPrompt.getDefaultValues(), 
        		 					m_invokingPrompt == null ? null : m_invokingPrompt.getPreviousValues(), 
        								m_invokingPrompt == null ? null : m_invokingPrompt.getCurrentValues(), m_locale);
    }
    final PromptImpl m_invokingPrompt;
    final static int    STATE_ROOT         = 0;
    final static int    STATE_LISTOFVALUES = 1;
    final static int    STATE_HEADERS      = 2;
    final static int    STATE_HEADERS_H    = 3;
    final static int    STATE_ROWS         = 4;
    final static int    STATE_ROWS_R       = 5;
    final static int    STATE_ROWS_R_V     = 6;
    /**
     * Parser state; it returns to STATE_ROOT when LISTOFVALUES closes.
     */
    int                 m_state            = STATE_ROOT;
    ArrayList	        m_currentRow       = null;
    boolean             m_bFoundListOfValues     = false;
    StringBuffer        m_value            = null;
    boolean             m_bIsLast          = true;
    ArrayList	        m_headers          = null;
    ArrayList	        m_rows             = null;    
    final int           m_nBatchIndex;
    private String m_locale = null;
}
