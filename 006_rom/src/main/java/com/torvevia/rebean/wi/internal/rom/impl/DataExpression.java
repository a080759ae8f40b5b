/*
 * Represents a data expression as a property map with a non-negative integer id, whose supported
 * properties come from the session dictionary entry for IDataExpression. It keeps a record of
 * design elements that point at it as back references, exposed through hasBackReferences and
 * getBackReferences. It has no sub-blocks and no inherited or overloaded property values, and
 * isGhost always returns false.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class DataExpression extends PropertyMap implements IDataExpression, IBlock, IReferenceableElement
{
	private static final long serialVersionUID = 1L;
	
	private int id_;
	/**
	 * Back references belong to each instance; a copy starts with a new empty Referee, since the
	 * copy constructor carries over only the properties and the id.
	 */
	private Referee references_  = new Referee();
	
    public DataExpression()
    {
    }
    
    private DataExpression(DataExpression de, IDocumentSession session)
    {
        super( de, session );
        // The id goes through setID, so the copy is checked for modifiability and rejects a
        // negative id like any other caller.
        this.setID(de.id_);
    }
    
    public IDataExpression copy()
    {
        return new DataExpression(this, getSession());
    }
    
    public IDataExpression copy(IDocumentSession session)
    {
        return new DataExpression(this, session);
    }

    public void accept(IVisitor visitor)
    {
        visitor.visit( this );
    }

    public int getID()
    {
        return id_;
    }

    public void setID(int id)
    {
        throwIfNotModifiable();
        // Zero is allowed and is the default; the element is marked dirty even if the id is
        // unchanged.
        if( id < 0 )
        {
            throw new IllegalArgumentException("Cannot set a negative id on DataExpression");
        }
        setDirty();
        id_ = id;
    }

    public Map< String, IPropertyDef > getSupportedDefinitionDictionary()
    {
        // The definitions are looked up by the IDataExpression interface rather than by this
        // class.
        return((DocumentSession)getSession()).getPropertyDict().getSupportedPropertyDefinitions( IDataExpression.class );
    }

    public Collection< ? extends IBlock > getSubBlocks()
    {
        return Collections.emptyList();
    }

    @Override
    public String getXmlName()
    {
        return "DATA_EXPR";
    }

	public void addBackReference( IDesignElement ref, IPropertyDef propDef )
	{
	    references_.addBackReference( ref, propDef );
	}
	
	public void removeBackReference( IDesignElement ref, IPropertyDef propDef )
	{
		references_.removeBackReference( ref, propDef );
	}

	public boolean hasBackReferences()
	{
		return references_.hasReferences();
	}
	
	public Set<IBackRef> getBackReferences()
	{
	    return references_.getBackReferences();
	}
	
	@Override
	protected PropertyValue getInheritedProperty(IPropertyDef definition)
	{
		// DataExpr doesn't inherit from anything.
		return null;
	}

	@Override
	protected PropertyValue getOverloadedProperty(IPropertyDef definition)
	{
		// DataExpr doesn't overload anything.
		return null;
	}

	public boolean isGhost()
	{
		return false;
	}

	/**
	 * Ignores the flag, so isGhost keeps returning false.
	 */
	public void setGhost( boolean ghost )
	{
	}
    
}
