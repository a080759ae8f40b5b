/*
 * Converts EnableAltStyle property values between the model type and text for the session given at
 * construction. A value that is already an EnableAltStyle is returned as is, and a String is
 * mapped by EnableAltStyle.fromString. Any other input ends in a ROMException with the
 * cantConvertFrom0To1 key and the session's locale. isCompatible accepts the same two input types.
 * toString is the reverse mapping: an EnableAltStyle becomes its name, anything else its own
 * toString.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.EnableAltStyle;

import java.io.Serializable;

/**
 * This class implements the value definition for the EnabledAltStyle enumeration of the AltStyle object.
 */
public class EnableAltStyleValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public EnableAltStyleValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return EnableAltStyle.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
	public EnableAltStyle createValue (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
  		if (valueToConvert instanceof EnableAltStyle)
			return (EnableAltStyle)valueToConvert;
		else if (valueToConvert instanceof String)
			return EnableAltStyle.fromString ((String) valueToConvert);
		else 
		{				
            // can't convert from other types.
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), EnableAltStyle.class.getSimpleName ()};
			// The two message parameters are the input's simple class name and EnableAltStyle. For
			// a null input getClass has already thrown a NullPointerException, so this exception
			// is never built.
			throw new ROMException (EnableAltStyleValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
		return	object instanceof EnableAltStyle ||  object instanceof String;    
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
    public String toString (Object e)
    {
		// A String passes through unchanged, without being checked against the known names.
		if (!(e instanceof EnableAltStyle))
			return e.toString ();

        return ((EnableAltStyle) e).getName ();
	}
}
