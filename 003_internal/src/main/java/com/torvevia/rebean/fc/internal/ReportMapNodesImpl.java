/*
 * Holds a flat, ordered list of report map nodes, filled by addNodeImpl and read by position
 * through getChildAt and getChildCount. The locale is used only to localize the out-of-range error
 * message.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.ReportMapNode;
import com.torvevia.rebean.wi.ReportMapNodes;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReportMapNodesImpl implements ReportMapNodes, Serializable
{
    private static SLogger m_logger = SLogger.getInstance( ReportMapNodesImpl.class.getName() );

    private ArrayList _list;

    private String m_locale;

    public ReportMapNodesImpl( String locale )
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNodes()" );
        _list = null;
        m_locale = null;
        _list = new ArrayList();
        m_locale = locale;
    }

    public void addNodeImpl( ReportMapNodeImpl node )
    {
        // There is no null or duplicate check; insertion order defines the indexes that getChildAt
        // accepts.
        _list.add( node );
    }

    public ReportMapNode getChildAt( int i )
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "ReportMapNodes.getChildAt index=" )).append( i ).toString() );
        // Negative and too-large indexes both get the localized invalid-index message instead of
        // the list's own exception.
        if( i >= _list.size() || i < 0 )
            throw new IndexOutOfBoundsException( SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_INVALID_REPORTMAP_INDEX ) ) );
        return (ReportMapNodeImpl)_list.get( i );
    }

    public int getChildCount()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNodes.getChildCount" );
        return _list.size();
    }

}
