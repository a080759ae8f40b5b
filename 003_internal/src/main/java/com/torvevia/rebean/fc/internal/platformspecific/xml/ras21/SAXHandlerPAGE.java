/*
 * Converts the LASTPAGE and NUM attributes to integers, read through lastPageNumber and
 * pageNumber. Both start at -1 and become -1 when an attribute does not parse. An absent attribute
 * leaves the previous value, so a handler reused across PAGE elements keeps a number from an
 * earlier one.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// reads the page numbers of a PAGE element
public class SAXHandlerPAGE extends SXMLHandling.StructuredSAXDefaultHandler
{
    public SAXHandlerPAGE()
    {
        super( null );
    }
    @Override
	public String getTag()
    {
        return "PAGE";
    }
    @Override
	public void initElement( String sTag, Attributes attrs ) throws SAXException
    {
        String sLastPage = attrs.getValue( "LASTPAGE" );
        if( sLastPage != null )
        {
            try
            {
                m_nLastPage = Integer.parseInt( sLastPage );
            }
            catch( NumberFormatException e )
            {
                m_nLastPage = -1;
            }
        }

        // get pagenum
        String pagenum = attrs.getValue( "NUM" );
        if( pagenum != null )
        {
            try
            {
                m_pageFound = Integer.parseInt( pagenum );
            }
            catch( NumberFormatException e1 )
            {
                m_pageFound = -1;
            }
        }
    }
    public int lastPageNumber()
    {
        return m_nLastPage;
    }
    public int pageNumber()
    {
        return m_pageFound;
    }
    int m_nLastPage = -1;
    int m_pageFound = -1;
}
