/*
 * Models a data context as an integer id, a name and two owned lists, one of axis attachments and
 * one of data expressions. Expressions added to or removed from the expression list are registered
 * with or unregistered from the report element two levels up, so the report follows the list as it
 * changes. Copies go through a private constructor that reuses the public setters and rebuilds
 * both lists with the new context as owner. getSubBlocks exposes the expressions as child blocks,
 * and resetHistory cascades into both lists.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DataContext extends DesignElement implements IDataContext, IBlock
{
    private static final long serialVersionUID = 1L;
    
    private int id_;
    private String name_;
    private RomListDE< IDataContextAttachment > attachments_ = new RomListDE< IDataContextAttachment >( this );
    DataExpresssionList dataExpressions_ = new DataExpresssionList( this );
    
    public DataContext(){
    	super();
    	id_ = 0;
    }
    
    private DataContext(DataContext dc, IDocumentSession session)
    {
        super(dc, session);
        // The copy is marked dirty up front, and the id and name go through the setters, so the
        // modifiability check and, for the name, the parent DataSpec validation apply just as for
        // any other caller.
        this.setDirty();
        this.setID(dc.id_);
        this.setName(dc.name_);
        // Both lists are built from the source's lists with the new context as owner; the double
        // cast through Object turns the interface type returned by the getters back into the
        // concrete list type.
        this.attachments_ = new RomListDE< IDataContextAttachment >
                                    (this, (RomListDE< IDataContextAttachment >)(Object)dc.getAttachmentList());
        this.dataExpressions_ = new DataExpresssionList( this,  
                               (DataExpresssionList)(Object)dc.getExpressionsList() );
    }
    
    public IDataContext copy()
    {
        return new DataContext(this, this.getSession());
    }
    
    public IDataContext copy(IDocumentSession session)
    {
        return new DataContext(this, session);
    }
    
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }
    
    @Override
    public String getXmlName()
    {
        return "DATA_CTXT";
    }
    
    public int getID()
    {
        return id_;
    }
    
    public void setID( int id )
    {
        throwIfNotModifiable();
        // Zero is accepted and is the value a default-constructed context starts with; only
        // negatives are rejected. The dirty mark is set even when the id does not change.
        if( id < 0 )
        {
            throw new IllegalArgumentException( "Cannot set a negative id on DataContext" );
        }
        setDirty();
        id_ = id;
    }
    
    public String getName()
    {
        return name_;
    }
    
    public void setName(String name)
    {
        throwIfNotModifiable();
        // When present, the parent is cast to DataSpec and asked to validate the name before
        // anything is stored, so a rejected name leaves the old one in place; a detached context
        // skips validation.
        DataSpec daddy = (DataSpec)this.getParentElement();
        if(daddy != null)
            daddy.validateContextName(name);
        // Null-safe comparison: the context is marked dirty only when the name really changes,
        // including a change to or from null.
        if( name == null ? name_ != null : !name.equals( name_ ) )
        {
        	setDirty();
        	name_ = name;
        }
    }
    
    public IList< IDataContextAttachment > getAttachmentList()
    {
        return attachments_;
    }
    
    /**
     * Expression list that keeps the owning context's report element informed: each add registers
     * the added DataExpression and each remove unregisters the removed one, in both cases after
     * the underlying list has changed.
     */
    private static class DataExpresssionList extends RomListDE< IDataExpression >
	{
        private static final long serialVersionUID = 1L;
        
        private DataContext dataContext_;
		DataExpresssionList( DataContext dataContext )
		{
			super( dataContext );
			dataContext_ = dataContext;
		}

        DataExpresssionList( DataContext dataContext, DataExpresssionList src )
        {
            super( dataContext, src );
            dataContext_ = dataContext;
        }
		
		private void registerToReport( DataExpression de )
		{
			// When no report element is reachable, e.g. while the context is not yet two levels
			// deep in the tree, registration is skipped without error.
			XElement xe = dataContext_.getParentReportElement();
			if( xe != null )
		        xe.registerToReport( de );
		}
		
		private void unregisterToReport( DataExpression de )
		{
			XElement xe = dataContext_.getParentReportElement();
			if( xe != null )
		        xe.unregisterToReport( de );
		}

		@Override
		public void doAdd( int index, IDataExpression dataExpression )
		{
		    // The cast means only DataExpression instances can be added; any other IDataExpression
		    // implementation fails here before the list changes.
		    DataExpression de = (DataExpression) dataExpression;
			super.doAdd( index, de );
			registerToReport( de );
		}
		
		@Override
		public IDataExpression doRemove( int index )
		{
		    DataExpression de = (DataExpression) super.doRemove( index );
			unregisterToReport( de );
			return de;
		}
	}
    
    public IList< IDataExpression > getExpressionsList()
    {
        return dataExpressions_;
    }
    
    public Collection< ? extends IBlock> getSubBlocks()
    {
        // Built as a snapshot and wrapped read-only, so callers can't modify it and later changes
        // to the expression list do not show up in a collection already returned.
        List<IBlock> subBlocks = new ArrayList<IBlock>();
        
        for( IDataExpression dataExpression : dataExpressions_ )
        {
            DataExpression de = (DataExpression) dataExpression;
            subBlocks.add( de );
        }
        
        return Collections.unmodifiableCollection( subBlocks );
    }
    
    
    /**
     * Walks up exactly two levels, from the context to its parent and then to that parent's
     * parent, which is cast to XElement; returns null if either link is missing.
     */
    XElement getParentReportElement()
    {
        // grand parent, if there is one
        IDesignElement n = getParentElement();
        if( n == null )
            return null;
        n = n.getParentElement();
        if( n == null )
            return null;
        return (XElement) n;
    }
    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.impl.DesignElement#resetHistory()
     */
    @Override
    public void resetHistory()
    {
        // Clears history on the element itself and then on both owned lists, so none of them keeps
        // changes recorded before this call.
        super.resetHistory();
        attachments_.resetHistory();
        dataExpressions_.resetHistory();
    }
    
}
