package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.io.Serializable;

/**
 * This class implements the value definition for a boolean property.
 */
public final class BooleanValueDef extends ValueDef implements Serializable
{
   /**
    * Serialized form of this class is pinned to version 1; changing the fields without changing
    * this number breaks reading older serialized instances.
    */
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public BooleanValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return Boolean.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
    public Boolean createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        Boolean value = null;
        
        // convert from string value to Boolean.
        if (valueToConvert instanceof String)
        {
            // The literals "yes" and "no" are tested first because toString writes booleans in
            // that form, so stored text reads back as the same value. Other text goes to
            // Boolean.parseBoolean, which gives true only for "true" in any letter case, so "1" or
            // an empty string become false rather than failing.
            if ("yes".equals (valueToConvert))
                value = true;
            else if ("no".equals (valueToConvert))
                value = false;
            else 
				// any other string is parsed by Boolean.parseBoolean
                value = Boolean.parseBoolean ((String) valueToConvert);
        }            
        else if (valueToConvert instanceof Boolean)
        {
            value = (Boolean) valueToConvert;
        }   
        else
        {
            // can't convert from other types.
            String [] params = new String [] { valueToConvert.getClass ().getSimpleName (), Boolean.class.getSimpleName () };
            throw new ROMException (BooleanValueDef.class, ((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
        }
        
        return value;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
    public String toString (Object e)
    {
        // Anything that is neither a Boolean nor a String yields null instead of an exception.
        if (!isCompatible (e))
            return null;
            
        Boolean value = (e instanceof String) ? createValue (e, null, null) : (Boolean) e;
        return value.booleanValue () ? "yes" : "no";
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
        // Every String counts as compatible, matching createValue, which never rejects a string.
        return object instanceof Boolean || object instanceof String;  // convertible
    }   
}
