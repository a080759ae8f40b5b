/*
 * Converts the type value of a content between the ContentType model type and text within one
 * document session. createValue returns a ContentType unchanged, converts a String through
 * ContentType.fromString, and throws a session-localized ROMException for anything else;
 * isCompatible accepts the same two types. toString gives a ContentType's name and leaves any
 * other object to its own toString, so a String is written back exactly as given.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.ContentType;

import java.io.Serializable;

/**
 * This class manages the value of the "type" property of the Content object.
 */
public final class ContentTypeValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public ContentTypeValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return ContentType.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
	public ContentType createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
		// The ContentType check comes first, so an already converted value is returned as the same
		// instance without a lookup.
		if (valueToConvert instanceof ContentType)
			return (ContentType)valueToConvert;
		else if (valueToConvert instanceof String)
			return ContentType.fromString ((String) valueToConvert);
		else 
		{				
            // cannot convert from other types
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), ContentType.class.getSimpleName ()};
			// The message names both types by simple class name, for example Double and
			// ContentType for a Double input. A null input has no class, so getClass throws a
			// NullPointerException before this line.
			throw new ROMException (ContentTypeValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
		return	object instanceof ContentType ||  object instanceof String;    
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
    public String toString (Object e)
    {
		if (!(e instanceof ContentType))
			return e.toString ();

        return ((ContentType) e).getName ();
	}	
}
