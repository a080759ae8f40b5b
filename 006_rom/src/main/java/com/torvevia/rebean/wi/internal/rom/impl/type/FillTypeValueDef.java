/*
 * Converts fill type property values between FillType and text within one document session.
 * createValue keeps a FillType as it is, maps a String through FillType.fromString, and raises a
 * ROMException localized to the session for any other input; isCompatible admits just FillType and
 * String. toString reverses the mapping by writing a FillType's name, and returns the own toString
 * of any other object.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.FillType;

import java.io.Serializable;

/**
 * This class is the value definition for a FillType property.
 */
public class FillTypeValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public FillTypeValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return FillType.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(Object)
     */
	public FillType createValue (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
		if (valueToConvert instanceof FillType)
			return (FillType)valueToConvert;
		else if (valueToConvert instanceof String)
			return FillType.fromString ((String) valueToConvert);
		else 
		{				
            // can't convert from other types.
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), FillType.class.getSimpleName ()};
			// The parameters are the simple names of the input's class and of FillType, for
			// example Boolean and FillType. A null input throws a NullPointerException at getClass
			// instead.
			throw new ROMException (FillTypeValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(Object)
     */
    public boolean isCompatible (Object object)
    {
		return	object instanceof FillType ||  object instanceof String;    
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(Object)
     */
    public String toString (Object e)
    {
		// Strings are returned as given, so text that never passed through createValue is written
		// unchanged.
		if (!(e instanceof FillType))
			return e.toString ();

        return ((FillType) e).getName ();
	}
}
