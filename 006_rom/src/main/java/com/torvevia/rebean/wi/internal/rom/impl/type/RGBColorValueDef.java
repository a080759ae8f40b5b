/*
 * Converts colour property values to RGBColor: an RGBColor passes through, and a String goes to
 * the RGBColor(String) constructor, which does any parsing. Other types raise a localized
 * cantConvertFrom0To1 ROMException. toString is not overridden here, so writing a colour back uses
 * ValueDef's version.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;

import java.io.Serializable;

public class RGBColorValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    public RGBColorValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return RGBColor.class;
    }

    @Override
    public RGBColor createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        if (valueToConvert instanceof RGBColor)
        {
            return (RGBColor)valueToConvert;
        }
        else if (valueToConvert instanceof String)
        {
            return new RGBColor((String)valueToConvert);
        }
        // For a Long input the parameters read {"Long", "RGBColor"}. A null input fails earlier,
        // with NullPointerException at getClass().
        String params[] = new String[2];
        params[0] = valueToConvert.getClass().getSimpleName();
        params[1] = RGBColor.class.getSimpleName();
        throw new ROMException(RGBColorValueDef.class, ((DocumentSession)session_).getLocale(), ErrorKeys.cantConvertFrom0To1,
                params);
    }

    @Override
    public boolean isCompatible(Object object)
    {
        // This matches the two input types that createValue accepts.
        return (object instanceof RGBColor) || (object instanceof String);
    }

}
