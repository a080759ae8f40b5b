/*
 * Converts border type property values between the BorderType model type and text, for the
 * document session passed in at construction. createValue returns a BorderType unchanged, turns a
 * String into one through BorderType.fromString, and rejects every other input with a ROMException
 * localized to the session's locale. isCompatible admits exactly those two input types. toString
 * writes a BorderType by its name, and passes any other object, such as a String not yet
 * converted, through its own toString.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BorderType;

import java.io.Serializable;

/**
 * This class implements the value definition for a border type property.
 */
public class BorderTypeValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public BorderTypeValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return BorderType.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
	public BorderType createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
		if (valueToConvert instanceof BorderType)
			return (BorderType)valueToConvert;
		else if (valueToConvert instanceof String)
			return BorderType.fromString ((String) valueToConvert);
		else 
		{				
            // can't convert from other types
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), BorderType.class.getSimpleName ()};
			// The parameters are the simple class names of the input and of BorderType, so an
			// Integer input reports Integer and BorderType. A null input matches no branch and
			// fails in getClass with a NullPointerException before this exception is built.
			throw new ROMException (BorderTypeValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
		return	object instanceof BorderType ||  object instanceof String;    
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
    public String toString (Object e)
    {
		if (!(e instanceof BorderType))
			return e.toString ();

        return ((BorderType) e).getName ();
	}	
}
