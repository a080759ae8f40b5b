/*
 * Converts property values to FontUnit: createValue builds or passes through a FontUnit from a
 * String, a FontUnit or an Integer, and isCompatible reports those same three input types.
 * toString turns a value back into text. Any other input type ends in a localized ROMException
 * that uses the session's locale.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.FontUnit;

import java.io.Serializable;

public class FontUnitValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    public FontUnitValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return FontUnit.class;
    }

    @Override
    public FontUnit createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        // Strings are tried first and handed whole to the FontUnit(String) constructor, so any
        // parsing of that text happens inside FontUnit.
        if (valueToConvert instanceof String)
        {
            return new FontUnit((String)valueToConvert);
        }
        else if (valueToConvert instanceof FontUnit)
        {
            return (FontUnit)valueToConvert;
        }
        else if (valueToConvert instanceof Integer)
        {
            return new FontUnit(((Integer)valueToConvert).intValue());
        }
        // The two message parameters name the source type and the target type, e.g. a Double input
        // gives {"Double", "FontUnit"}. A null input passes no instanceof test and fails earlier,
        // with NullPointerException at getClass().
        String params[] = new String[2];
        params[0] = valueToConvert.getClass().getSimpleName();
        params[1] = FontUnit.class.getSimpleName();
        throw new ROMException(FontUnitValueDef.class, ((DocumentSession)session_).getLocale(), ErrorKeys.cantConvertFrom0To1,
                params);
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof FontUnit) || (object instanceof String) || (object instanceof Integer);
    }

    @Override
    public String toString(Object e)
    {
        if (!(e instanceof FontUnit))
        {
            return e.toString();
        }
        return ((FontUnit)e).toString();
    }

}
