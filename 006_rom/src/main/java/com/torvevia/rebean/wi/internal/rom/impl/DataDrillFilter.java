/*
 * Describes a drill filter as a key, an object identifier from the document session, plus an
 * optional string value. The key must be the exact identifier instance the session's expression
 * manager returns for its object value, and copying into another session looks the identifier up
 * again by that value. The XML name switches between ANY and ONLY depending on whether a value is
 * set, and equality compares keys by object value rather than by instance.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

public class DataDrillFilter extends DesignElement implements IDataDrillFilter 
{
    private static final long serialVersionUID = 1L;
    
    private IObjectIdentifier key_;
    private String value_;
    
    public DataDrillFilter()
    {
        
    }
    
    public DataDrillFilter(DataDrillFilter other, IDocumentSession session)
    {
        super(other, session);
        // In the same session the identifier instance is shared; across sessions it is requested
        // from the target session's expression manager by its object value and stored through
        // setKey. A null key copied into another session stays null.
        if( other.getSession() == session )
        {
            key_ = other.key_;
        }
        else if( other.key_ != null )
        {
            String objectName = other.key_.getObjectValue();
            IObjectIdentifier objectId = session.getExpressionManager().getObjectIdentifier( objectName, true );
            this.setKey( objectId );
        }
        
        value_ = other.value_;
    }
    

    public IDataDrillFilter copy()
    {
        return new DataDrillFilter( this, this.getSession() );
    }


    public IDataDrillFilter copy( IDocumentSession session )
    {
        return new DataDrillFilter( this, session );
    }


    public void accept( IVisitor visitor )
    {
        visitor.visit( this );
    }


    public void setKey( IObjectIdentifier key )
    {
        // The lookup passes false, and the result must be the very instance passed in, so an
        // identifier that the session does not return for that value causes a ROMException naming
        // the object value. This check runs before the modifiability check, and a null key fails
        // when its object value is read.
        IObjectIdentifier objectId = getSession().getExpressionManager().getObjectIdentifier( key.getObjectValue(), false );
        if( objectId == null || objectId != key )
        {
            String[] params = { key.getObjectValue() };
            throw new ROMException
                        ( DataDrillFilter.class, 
                          ((DocumentSession)getSession()).getLocale(), 
                          ErrorKeys.ObjectIdentifierNotValidInSession, 
                          params );
        }
        throwIfNotModifiable();
        setDirty();
        key_ = key;
    }


    public IObjectIdentifier getKey()
    {
        return key_;
    }


    public void setValue( String value )
    {
        throwIfNotModifiable();
        setDirty();
        value_ = value;
    }


    public String getValue()
    {
        return value_;
    }


    @Override
    public String getXmlName()
    {
        // With no value set the filter is written as ANY; any set value, even an empty string,
        // gives ONLY.
        return (value_ == null) ? "ANY" : "ONLY";
    }


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((key_ == null) ? 0 : key_.hashCode());
		result = prime * result + ((value_ == null) ? 0 : value_.hashCode());
		return result;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DataDrillFilter other = (DataDrillFilter) obj;
		if (key_ == null) 
		{
			if (other.key_ != null)
				return false;
		} 
		else if (other.key_ == null || !key_.getObjectValue().equals( other.key_.getObjectValue() ))
			return false;
		if (value_ == null) 
		{
			if (other.value_ != null)
				return false;
		} 
		else if (!value_.equals(other.value_))
			return false;
		return true;
	}
    
    
    
}
