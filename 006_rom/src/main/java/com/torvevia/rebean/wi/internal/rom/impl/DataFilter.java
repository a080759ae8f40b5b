/*
 * Wraps the root of a filter condition tree, written as WHERE. setWhere keeps parent links in
 * step, detaching the old root and giving the new root this filter as its parent. Copies deep-copy
 * the tree into the target session and attach it through setWhere, and resetHistory cascades into
 * the root.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

public class DataFilter extends DesignElement implements IDataFilter, Serializable
{
	private static final long serialVersionUID = 1L;
	
	private IDataFilterComponent dfComponent_;
	
	public DataFilter()
	{
	}
	
	public DataFilter(DataFilter dataFilter, IDocumentSession session)
    {
        super(dataFilter,session);
        if(dataFilter.dfComponent_!=null)
        {
            // Going through setWhere, rather than assigning the field, makes the copied tree point
            // to the new filter as its parent.
            setWhere(dataFilter.dfComponent_.copy(session));
        }
    }

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.internal.rom.IDesignElement#copy()
	 */
	public IDataFilter copy() 
	{
		return new DataFilter(this,getSession());
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.internal.rom.IDesignElement#copy(com.torvevia.rebean.wi.internal.rom.IDocumentSession)
	 */
	public IDataFilter copy(IDocumentSession session) 
	{
		return new DataFilter(this,session);
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.internal.rom.IDesignElement#accept(com.torvevia.rebean.wi.internal.rom.IVisitor)
	 */
	public void accept(IVisitor visitor) 
	{
		visitor.visit(this);

	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.internal.rom.IElement#getXmlName()
	 */
	@Override
    public String getXmlName()
	{
		return "WHERE";
	}
	
	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.internal.rom.IDataFilter#getWhere()
	 */
	public IDataFilterComponent getWhere() 
	{
		return dfComponent_;
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.internal.rom.IDataFilter#setWhere(com.torvevia.rebean.wi.internal.rom.IDataFilterComponent)
	 */
	public void setWhere(IDataFilterComponent conditionTree) 
	{
	    // Setting the same instance returns before any check or dirty mark; only a real change is
	    // checked for modifiability and compatibility.
	    if( dfComponent_ == conditionTree )
	        return;
	    
		throwIfNotModifiable();
		throwIfNotCompatible(conditionTree);
		setDirty();
		
		// The previous root is detached before replacement so it no longer points to this filter;
		// a null argument clears the filter and leaves no root attached.
		if (dfComponent_ != null) 
		{
			((DesignElement)dfComponent_).setParentElement(null);
		}
		
		dfComponent_ = conditionTree;
		
		if (dfComponent_ != null) 
		{
			((DesignElement)dfComponent_).setParentElement(this);
		}
	}
	
	@Override
    public void resetHistory()
	{
	    super.resetHistory();
	    // Cascades only when a root is set; an empty filter clears just its own history.
	    if( dfComponent_ != null ) {
    	    ((DesignElement) dfComponent_).resetHistory();
    	}
	}
}
