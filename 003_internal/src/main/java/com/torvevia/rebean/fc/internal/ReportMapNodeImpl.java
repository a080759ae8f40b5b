/*
 * Represents one node of a report map tree: a node with no parent stands for a whole report, and
 * every other node is a section. Children are loaded lazily: the leaf state starts as
 * has-children, leaf or undefined, and isLeaf, getChildCount and getChildAt call expandNode, which
 * hands this node to the owning ReportMapImpl. The private child list grows only through
 * appendChild. Paths are built from the chain of indexes up to the root and cached, and getReport
 * climbs to the root to pick the report by the root's index.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.ReportMap;
import com.torvevia.rebean.wi.ReportMapNode;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.TreeNode;

import java.io.Serializable;
import java.util.ArrayList;

public final class ReportMapNodeImpl implements ReportMapNode, Serializable
{
    private static final long serialVersionUID = 1L;

    private static SLogger m_logger = SLogger.getInstance( ReportMapNodeImpl.class.getName() );

    /**
     * Values of m_leaf: YES (0) means the node is a leaf, NO (1) that it has children, UNDEF (2)
     * that this is not yet known; the methods below compare m_leaf with the literal numbers.
     */
    static final int YES = 0;

    static final int NO = 1;

    static final int UNDEF = 2;

    private String m_name;

    private String m_description;

    private int m_index;

    private String m_path;

    private String m_RID;

    private String m_REF;

    /**
     * Leaf state, one of YES, NO or UNDEF; set in the constructor, forced to NO by appendChild,
     * and resolved from the loaded children when isLeaf finds UNDEF.
     */
    private int m_leaf;

    private ReportMapNodeImpl m_parent;

    /**
     * Loaded children in append order; getKnownChildCount and getChildCountInternal report its
     * size, which can be below m_nbChildren.
     */
    private ArrayList m_children;

    private ReportMapImpl m_reportMap;

    /**
     * Count reported by getChildCount: starts at the server-supplied figure and is raised by
     * appendChild when more children are loaded than that.
     */
    private int m_nbChildren;
    

    public ReportMapNodeImpl( String name, String description, int index, String RID, String REF, ReportMap reportMap, ReportMapNodeImpl parent, boolean bChildrenAreKnown, int nbChildrenFromServer )
    {
        m_name = null;
        m_description = null;
        m_path = null;
        m_RID = null;
        m_REF = null;
        m_leaf = 0;
        m_parent = null;
        m_children = null;
        m_reportMap = null;
        m_nbChildren = 0;
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "ReportMapNode() name=" )).append( name ).append( " description=" ).append( description ).append( " index=" ).append( index ).append( " RID=" ).append( RID ).append( " REF=" ).append( REF ).append( " reportMap=" ).append( reportMap ).toString() );
        m_name = name;
        m_description = description;
        m_index = index;
        m_RID = RID;
        m_REF = REF;
        // A negative nbChildrenFromServer makes the ArrayList constructor throw
        // IllegalArgumentException.
        m_children = new ArrayList( nbChildrenFromServer );
        m_nbChildren = nbChildrenFromServer;
        // The cast throws ClassCastException unless reportMap is a ReportMapImpl.
        m_reportMap = (ReportMapImpl)reportMap;
        m_parent = parent;
        // Known with a positive count gives NO (1, has children), known with zero or fewer gives
        // YES (0, leaf), and unknown gives UNDEF (2), to be resolved on first use.
        if( bChildrenAreKnown )
            if( nbChildrenFromServer > 0 )
                m_leaf = 1;
            else
                m_leaf = 0;
        else
            m_leaf = 2;
    }

    int getIndex()
    {
        return m_index;
    }

    public String getRID()
    {
        return m_RID;
    }

    public String getREF()
    {
        return m_REF;
    }

    /**
     * Strips the report part of the path, leaving the section indexes: for path "2/0;3" startIndex
     * is 2 and the result is "0;3". Every non-root path contains '/', because the root's children
     * add one and deeper nodes inherit it.
     */
    String getSectionIndexes()
    {
        if( m_parent == null )
        {
            return "";
        } else
        {
            String path = getPath();
            int startIndex = path.indexOf( '/' ) + 1;
            return path.substring( startIndex );
        }
    }

    public void expandNode()
    {
        // A known leaf never asks the report map; nodes that already have children still delegate.
        if( m_leaf == 0 )
            return;
        m_reportMap.expandNode( this );
    }

    ReportMap getReportMap()
    {
        return m_reportMap;
    }

    /**
     * Appending marks the node as having children and keeps the count at no less than the loaded
     * children, without adding to a server-supplied count.
     */
    public void appendChild( ReportMapNodeImpl child )
    {
        m_children.add( child );
        m_leaf = 1;
        // With a server count of 5, a first appended child leaves the count at 5; with a count of
        // 0, three appends raise it to 3.
        m_nbChildren = Math.max( m_nbChildren, m_children.size() );
    }

    public String getDescription()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNode.getDescription" );
        return m_description;
    }

    public String getPath()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNode.getPath" );
        // The cached path stays valid because m_index and m_parent are only set in the
        // constructor.
        if( m_path != null )
            return m_path;
        if( m_parent == null )
        {
            m_path = Integer.toString( m_index );
            return m_path;
        }
        String strIndex = Integer.toString( m_index );
        String strPath = m_parent.getPath();
        if( strIndex == null )
            m_path = strPath;
        else
        if( m_parent.getType().equals( "Report" ) )
            m_path = (new StringBuffer( String.valueOf( strPath ) )).append( '/' ).append( strIndex ).toString();
        else
            m_path = (new StringBuffer( String.valueOf( strPath ) )).append( ';' ).append( strIndex ).toString();
        return m_path;
    }

    public String getType()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNode.getType" );
        if( m_parent == null )
            return "Report";
        return "Section";
    }

    public Report getReport()
        throws ServerException, CommunicationException
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNode.getReport" );
        Object node;
        // The empty-bodied loop climbs parent links to the root, whose index selects the report in
        // the document's report list.
        for( node = this; ((ReportMapNodeImpl) (node)).getParent() != null; node = (ReportMapNodeImpl)((ReportMapNodeImpl) (node)).getParent() );
        return m_reportMap.getDocument().getReports().getItem( ((ReportMapNodeImpl) (node)).getIndex() );
    }

    public String getHTMLAnchorName()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNode.getHTMLAnchorName" );
        return m_REF;
    }

    private void expand()
        throws ServerException, CommunicationException
    {
        if( m_leaf != 2 )
        {
            return;
        } else
        {
            expandNode();
            if( m_children.size() > 0 )
                m_leaf = 1;
            else
                m_leaf = 0;
            return;
        }
    }

    public boolean isLeaf()
    {
        // An undefined state is resolved once: after expandNode the loaded child list decides
        // between has-children (1) and leaf (0), so later calls skip the report map.
        if( m_leaf == 2 )
        {
            expandNode();
            if( m_children.size() > 0 )
                m_leaf = 1;
            else
                m_leaf = 0;
        }
        if( m_leaf == 0 )
            return true;
        return false;
    }

    public String getName()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "ReportMapNode.getName" );
        return m_name;
    }

    public TreeNode getChildAt( int childIndex )
    {
        // Only an empty child list triggers expansion; an index beyond the loaded children still
        // throws IndexOutOfBoundsException from the list.
        if( (m_children == null) || (m_children.size() == 0) )
            expandNode();
        return (ReportMapNode)m_children.get( childIndex );
    }

    public int getKnownChildCount()
    {
        return m_children.size();
    }

    public int getChildCount()
    {
        // Returns m_nbChildren, which may be the server's count rather than the number loaded; an
        // undefined node expands first, but m_leaf is left for isLeaf or appendChild to change.
        if( m_leaf != 2 )
        {
            return m_nbChildren;
        } else
        {
            expandNode();
            return m_nbChildren;
        }
    }

    public int getChildCountInternal()
    {
        return m_children.size();
    }

    public TreeNode getParent()
    {
        return m_parent;
    }

    public int getIndex( TreeNode node )
    {
        // Checks direct parenthood by reference and returns the child's own stored index, not its
        // position in m_children.
        if( node.getParent() != this )
            return -1;
        return ((ReportMapNodeImpl)node).getIndex();
    }

}
