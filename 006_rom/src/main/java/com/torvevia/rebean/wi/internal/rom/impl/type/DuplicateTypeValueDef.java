package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;

import java.io.Serializable;

/**
 * This class implements the value definition for a duplicate type property value. 
 */
public final class DuplicateTypeValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session to which the value belongs.
     */
    public DuplicateTypeValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * This method returns BreakDuplicateType class - the class which contains the values for how the value is sequentially correlated.
     * 
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        // The property's values are the BreakDuplicateType constants, so a plain string is only a
        // transit form.
        return BreakDuplicateType.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object,IPropertyDef,IDesignElement)
     */
	public BreakDuplicateType createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
  		// A BreakDuplicateType is returned unchanged and text goes to
  		// BreakDuplicateType.fromString. Any other input type raises cantConvertFrom0To1 with the
  		// source and target simple names as parameters.
  		if (valueToConvert instanceof BreakDuplicateType)
			return (BreakDuplicateType)valueToConvert;
		else if (valueToConvert instanceof String)
			return BreakDuplicateType.fromString ((String) valueToConvert);
		else 
		{				
            // can't convert from other types.
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), BreakDuplicateType.class.getSimpleName ()};
			throw new ROMException (DuplicateTypeValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
		// Every String passes this check; whether it names a duplicate type is left to fromString.
		return	object instanceof BreakDuplicateType ||  object instanceof String;    
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
    public String toString (Object e)
    {
		// Non-BreakDuplicateType values such as strings are written through their own toString,
		// while enum values use getName.
		if (!(e instanceof BreakDuplicateType))
			return e.toString ();

        return ((BreakDuplicateType) e).getName ();
	}
}
