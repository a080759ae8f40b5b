/*
 * Converts font orientation values between the FontOrientation model type and text for the
 * document session given at construction. createValue passes a FontOrientation through, converts a
 * String with FontOrientation.fromString, and throws a session-localized ROMException for every
 * other input; isCompatible accepts exactly those two types. In the other direction, toString
 * writes a FontOrientation as its name and any other object through its own toString.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.FontOrientation;

import java.io.Serializable;

/**
 * This class implements the value definition for a text orientation property value. 
 */
public final class FontOrientationValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public FontOrientationValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return FontOrientation.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(Object)
     */
	public FontOrientation createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
  		// The enum check comes first, so a value already converted is returned as the same
  		// instance.
  		if (valueToConvert instanceof FontOrientation)
			return (FontOrientation)valueToConvert;
		else if (valueToConvert instanceof String)
			return FontOrientation.fromString ((String) valueToConvert);
		else 
		{				
            // can't convert from other types.
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), FontOrientation.class.getSimpleName ()};
			// The parameters name the input's simple class, such as Integer, and FontOrientation.
			// A null input reaches getClass and throws a NullPointerException before this
			// exception exists.
			throw new ROMException (FontOrientationValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(Object)
     */
    public boolean isCompatible (Object object)
    {
		return	object instanceof FontOrientation ||  object instanceof String;    
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(Object)
     */
    public String toString (Object e)
    {
		// Any object that is not a FontOrientation, including a String that names no orientation,
		// is written with its own toString.
		if (!(e instanceof FontOrientation))
			return e.toString ();

        return ((FontOrientation) e).getName ();
	}
}
