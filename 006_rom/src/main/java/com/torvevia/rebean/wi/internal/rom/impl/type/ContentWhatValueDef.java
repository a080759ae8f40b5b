package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.ContentWhat;

import java.io.Serializable;

/**
 * This class is the value definition of the "what" property of the Content object.
 */
public class ContentWhatValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session that contains the information about the value.
     */
    public ContentWhatValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return ContentWhat.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
	public ContentWhat createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {        
  		// A ContentWhat is returned unchanged and text goes to ContentWhat.fromString. Any other
  		// input type raises cantConvertFrom0To1, with the source and target simple names as the
  		// two parameters.
  		if (valueToConvert instanceof ContentWhat)
			return (ContentWhat)valueToConvert;
		else if (valueToConvert instanceof String)
			return ContentWhat.fromString ((String) valueToConvert);
		else 
		{				
            // can't convert from other types.
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), ContentWhat.class.getSimpleName ()};
			throw new ROMException (ContentWhatValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
		// Every String is treated as compatible; only fromString decides whether it names a
		// ContentWhat value.
		return	object instanceof ContentWhat ||  object instanceof String;    
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
    public String toString (Object e)
    {
		// Values that are not ContentWhat, raw strings among them, are written through their own
		// toString. Enum values use getName.
		if (!(e instanceof ContentWhat))
			return e.toString ();

        return ((ContentWhat) e).getName ();
	}	
}
