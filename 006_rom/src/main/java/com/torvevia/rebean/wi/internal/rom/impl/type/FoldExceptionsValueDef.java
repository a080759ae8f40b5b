/*
 * Converts FoldExceptions property values for one document session, accepting either an existing
 * FoldExceptions object or a String from which a new one is built together with this session. Any
 * other input is rejected with a ROMException in the session's locale, and isCompatible admits
 * exactly the two accepted types. toString is not overridden here, so the inherited ValueDef
 * version is used.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.FoldExceptions;

import java.io.Serializable;

/**
 * This class is the value definition for FoldExceptions property.
 */
public final class FoldExceptionsValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public FoldExceptionsValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return FoldExceptions.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
	public FoldExceptions createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
		if (valueToConvert instanceof FoldExceptions)
			return (FoldExceptions)valueToConvert;
		else if (valueToConvert instanceof String)
			return new FoldExceptions (session_, (String)valueToConvert);
		else 
		{				
            // can't convert from other types.
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), FoldExceptions.class.getSimpleName ()};
			throw new ROMException (FoldExceptionsValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
		return	object instanceof FoldExceptions ||  object instanceof String;    
    }
}
