/*
 * Keeps a document's reports in insertion order and looks them up by position, by exact name or by
 * RID. The name and RID lookups scan the list linearly and return the first match. All three
 * lookups signal failure with an exception rather than returning null, and the locale picks the
 * language of the name and RID error messages.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.Reports;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReportsImpl implements Reports, Serializable
{
    private static SLogger m_logger = SLogger.getInstance( ReportsImpl.class.getName() );

    private ArrayList _list;

    private String m_locale;

    /**
     * The size argument is only logged; the list starts with the default capacity.
     */
    public ReportsImpl( String locale, int size )
    {
        _list = null;
        m_locale = null;
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Reports() size=" )).append( size ).toString() );
        _list = new ArrayList();
        m_locale = locale;
    }

    public void add( Report report )
    {
        _list.add( report );
    }

    public int getCount()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "Reports.getCount" );
        return _list.size();
    }

    public Report getItem( int i )
    {
        // Any exception from the list, not only an out-of-range index, is logged at debug level
        // and turned into IndexOutOfBoundsException with the message "index: i".
        try
        {
            if( m_logger.isInfoEnabled() )
                m_logger.info( (new StringBuffer( "Reports.getItem index=" )).append( i ).toString() );
            return (Report)_list.get( i );
        }
        catch( Exception ex )
        {
            m_logger.debug( "getItem error", ex );
        }
        throw new IndexOutOfBoundsException( (new StringBuffer( "index: " )).append( i ).toString() );
    }

    public Report getItem( String name )
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Reports.getItem name=" )).append( name ).toString() );
        if( name == null )
            throw new NullPointerException( SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_INVALID_REPORTNAME ) ) );
        for( int i = 0; i < _list.size(); i++ )
        {
            // Stored reports must be ReportImpl instances, or this cast throws ClassCastException;
            // if getName returns null, the comparison throws NullPointerException.
            ReportImpl rep = (ReportImpl)_list.get( i );
            if( rep.getName().compareTo( name ) == 0 )
                return rep;
        }

        // A name that matches no report gives IllegalArgumentException, distinct from the
        // NullPointerException for a null name.
        throw new IllegalArgumentException( SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_INVALID_REPORTNAME ) ) );
    }

    public Report getItemByID( String rid )
    {
        if( rid == null )
            throw new NullPointerException( SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_INVALID_REPORTID ) ) );
        for( int i = 0; i < _list.size(); i++ )
        {
            ReportImpl rep = (ReportImpl)_list.get( i );
            // The RID must match exactly and case-sensitively; the first report with that RID
            // wins.
            if( rep.getRID().compareTo( rid ) == 0 )
                return rep;
        }

        throw new IllegalArgumentException( SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_INVALID_REPORTID ) ) );
    }

}
