/*
 * Stores border widths as Unit values, mapping the named border sizes onto fixed amounts and
 * otherwise deferring to Unit. It builds on UnitValueDef but reports Unit as its type. It converts
 * BorderSize, String, Unit and Integer inputs, the same four types isCompatible admits.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.BorderSize;
import com.torvevia.rebean.wi.model.reportspec.Unit;

/**
 * This class is the value definition for a BorderWidth property
 *
 */
public final class BorderWidthValueDef extends UnitValueDef
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Creates a new instance of this class.
    * 
    * @param session The session where the value is defined.
    */
    public BorderWidthValueDef (IDocumentSession session)
    {
        super (session);
    }
  
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#getType()
     */
		public Class<?> getType()
    {
        return Unit.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
    public Unit createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
			// A BorderSize is not kept as such but converted to a Unit.
    	BorderSize bordersize;
        // A String is first looked up as a border size name, so a recognised name and the matching
        // BorderSize constant end in the same Unit.
        if ((valueToConvert instanceof BorderSize)  ||  (valueToConvert instanceof String))
        {
			bordersize = BorderSize.NONE;
			if (valueToConvert instanceof String) {
				bordersize = BorderSize.fromString((String)valueToConvert);
				if (bordersize == null && (valueToConvert instanceof String)) {
					// When BorderSize.fromString returns null, the text names no size and is
					// parsed by Unit's String constructor instead.
					return new Unit((String) valueToConvert);
				}
			}
			else if (valueToConvert instanceof BorderSize)
				bordersize = (BorderSize) valueToConvert;
			
			// Each size has a fixed width: NONE gives 0.0, THIN 50.0, MEDIUM 100.0 and THICK
			// 150.0, so BorderSize.MEDIUM becomes new Unit(100.0). A constant outside these four
			// leaves the switch and ends in the conversion error below.
			switch (bordersize) {
			case NONE:
				return new Unit(0.0);
			case THIN:
				return new Unit(50.0);
			case MEDIUM:
				return new Unit(100.0);
			case THICK:
				return new Unit(150.0);
			}	
        }
        else if (valueToConvert instanceof Unit)
        {
            return (Unit) valueToConvert;
        }     
        else if (valueToConvert instanceof Integer)
        {
	    		// An Integer is passed as an int to Unit's int constructor.
	    		return new Unit(((Integer) valueToConvert).intValue());
	    }
        
        // can't convert from type T.
        String [] params = new String [] { valueToConvert.getClass ().getSimpleName (), Unit.class.getSimpleName () };
        throw new ROMException (UnitValueDef.class, ((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
    }

    /**
    * 
    * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
    */
    public boolean isCompatible (Object object)
    {
    	return object instanceof BorderSize || object instanceof String || object instanceof Unit || object instanceof Integer;     
    }	

    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
    public String toString (Object e)
    {
		// Only a BorderSize is written by name; a Unit, Integer or String is written with its own
		// toString.
		if (!(e instanceof BorderSize))
			return e.toString ();

        return ((BorderSize) e).getName ();
	}	
}
