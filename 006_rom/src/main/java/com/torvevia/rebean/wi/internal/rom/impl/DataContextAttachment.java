/*
 * Attaches a data context to one axis, by index, and to one break on that axis, by break id. The
 * break is held as a DCAReferenceValue that is resolved into the actual IBreak only when getBreak
 * is called, using the "break" property definition; changing the id unresolves the old reference
 * and replaces it. findBreak searches separately, by walking up to the nearest enclosing dynamic
 * block and asking its axis. A nested wrapper class gives a read-only view that delegates reads
 * and throws on writes.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

public class DataContextAttachment extends DesignElement implements IDataContextAttachment, Serializable
{
        private static final long serialVersionUID = 1L;
    
        /**
         * Name of the property definition used to resolve and unresolve the break reference.
         */
        public static final String BREAK = "break";
    
    private int axisIndex_ = 0;
    /**
     * Reference to the break by id; it starts unresolved and is resolved lazily in getBreak. It
     * can be null in a copy, see the copy constructor.
     */
    private DCAReferenceValue breakRef_ ;
    
    public DataContextAttachment()
    {
        breakRef_ = new DCAReferenceValue( 0 );
    }
    
    /**
     * This constructor does not run the default one, so breakRef_ starts null; setBreakID then
     * creates a reference only if the source id differs from 0, which is what getBreakID reports
     * for null. Copying an attachment whose break id is 0 therefore leaves a null reference, for
     * which getBreak returns null.
     */
    DataContextAttachment(DataContextAttachment dca, IDocumentSession session)
    {
        super(dca, session);
        setAxisIndex(dca.axisIndex_);
        setBreakID( dca.getBreakID() );
    }
    
    public IDataContextAttachment copy()
    {
        return new DataContextAttachment(this, this.getSession());
    }
    
    public IDataContextAttachment copy(IDocumentSession session)
    {
        return new DataContextAttachment(this, session);
    }
    
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }
    
    @Override
    public String getXmlName()
    {
        return "AXIS_ATT";
    }
    
    public int getAxisIndex()
    {
        return axisIndex_;
    }
    
    public void setAxisIndex(int index)
    {
    	// Setting the current index again does nothing: no modifiability check and no dirty mark.
    	if( index != this.axisIndex_ )
    	{
		throwIfNotModifiable();
		setDirty();
		this.axisIndex_ = index;
    	}
    }
    
    public void setBreakID(int brid)
    {
    	if( brid != getBreakID() )
    	{
    		throwIfNotModifiable();
    		setDirty();
    		
    		// A resolved reference is unresolved with the break property definition before it is
    		// dropped, undoing the resolution recorded against this attachment; an unresolved one
    		// is simply replaced.
    		if( breakRef_ != null && breakRef_.isResolved() )
    		{
    			IPropertyDef def = getBreakPropertyDef();
    			breakRef_.unresolveReference( def, this );
    		}
    		// The new reference starts unresolved, so the break is looked up again on the next
    		// getBreak call.
    		breakRef_ = new DCAReferenceValue( brid );
    	}
    }
    
    public int getBreakID()
    {
    	if( breakRef_ == null )
    		return 0;
    	return breakRef_.getId();
    }
    
    public IPropertyDef getBreakPropertyDef()
    {
    	// The definition is looked up by name in the session's property dictionary; if none is
    	// registered, a custom definition named "break" is made for the session instead.
    	IPropertyDef def = 
    		((DocumentSession)getSession()).getPropertyDict().getPropertyDefByName( null, BREAK );
    	
    	if( def == null )
    		def = PropertyDef.makeDefCustom( getSession(), BREAK );
    	
    	return def;
    }
    
    public IBreak getBreak()
    {
    	if( breakRef_ == null )
    		return null;
    	// Resolution is attempted only while the reference reports itself unresolved; a resolved
    	// reference hands back its stored element directly until setBreakID replaces it.
    	if( ! breakRef_.isResolved() )
    	{
    		IPropertyDef def = getBreakPropertyDef();
    		breakRef_.resolveReference( def, this );
    	}
    	return (IBreak)breakRef_.getDesignElement();
    }
    
    /**
     * Lookup that ignores the stored reference: returns null when there is no enclosing dynamic
     * block or no axis at axisIndex, otherwise the axis's result for brid.
     */
    public IBreak findBreak(int axisIndex, int brid) {
    	IDynamicBlock myblock = findDynamicBlock();
    	if( myblock == null )
    		return null;
    	
    	IAxis axis = myblock.getAxis(axisIndex);
    	if( axis == null )
    		return null;
    	
    	return axis.getBreakByID( brid, true );
	}
    
    private IDynamicBlock findDynamicBlock()
    {
    	// Starts at the parent, not at this element, and returns the first ancestor that is a
    	// dynamic block.
    	for( IDesignElement node = getParentElement(); 
    	            node != null;
    	              node = node.getParentElement() )
    	{
    		if( node instanceof IDynamicBlock )
    			return (IDynamicBlock)node;
    	}
    	return null;
    }
    public ReferenceValue getBreakReferenceValue()
    {
        return breakRef_;
    }
    
    public static IDataContextAttachment unmodifiableDataContextAttachment(IDataContextAttachment dca)
    {
        return new UnmodifiableDataContextAttachment( dca );
    }
    
    /**
     * Read-only view of an attachment: getters delegate to the wrapped instance, while the
     * setters, accept, both copy methods, setPrivateData and updateCustomTick throw
     * UnsupportedOperationException.
     */
    static class UnmodifiableDataContextAttachment implements IDataContextAttachment
    {
        private IDataContextAttachment dca_;
        
        UnmodifiableDataContextAttachment( IDataContextAttachment dca )
        {
            dca_ = dca;
        }

        public int getAxisIndex()
        {
            return dca_.getAxisIndex();
        }

        public IBreak getBreak()
        {
            return dca_.getBreak(); 
        }

        public int getBreakID()
        {
            return dca_.getBreakID();
        }

        public IDesignElement getParentElement()
        {
            return dca_.getParentElement();
        }

        public void setAxisIndex( int index )
        {
            throw new UnsupportedOperationException( "Unmodifiable object" );
        }

        public void setBreakID( int brid )
        {
            throw new UnsupportedOperationException( "Unmodifiable object" );
        }

        public void accept( IVisitor visitor )
        {
            throw new UnsupportedOperationException( "Unmodifiable object" );
        }

        public IDesignElement copy()
        {
            throw new UnsupportedOperationException( "Unmodifiable object" );
        }

        public IDesignElement copy( IDocumentSession session )
        {
            throw new UnsupportedOperationException( "Unmodifiable object" );
        }

        public void setPrivateData( Object data )
        {
            throw new UnsupportedOperationException( "Unmodifiable object" );
        }

        public Object getPrivateData()
        {
            // Returns null instead of delegating, so the wrapped element's private data is not
            // exposed through the view.
            return null;
        }

		public Integer getReportId() {
			return dca_.getReportId();
		}

		public IDocumentSession getSession() {
			return dca_.getSession();
		}

		public int getModificationTick() {
			return dca_.getModificationTick();
		}

		public int getCustomTick() {
			return dca_.getCustomTick();
		}

		public void updateCustomTick() {
			throw new UnsupportedOperationException( "Unmodifiable object" );
		}

		public int getDirtyTick() {
			return dca_.getDirtyTick();
		}
    }

}
