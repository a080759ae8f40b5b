/*
 * Converts id property values to Integer: an Integer is returned as is, a String is parsed as a
 * decimal int, and any other type raises a localized cantConvertFrom0To1 ROMException.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.io.Serializable;

public final class IdValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    public IdValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return Integer.class;
    }

    @Override
    public Integer createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        if (valueToConvert instanceof Integer)
        {
            return (Integer)valueToConvert;
        }
        else if (valueToConvert instanceof String)
        {
            // Unlike IntegerValueDef, this does not catch the NumberFormatException from text such
            // as "12a" or "", so it reaches the caller unchanged. No range check is applied.
            return Integer.parseInt((String)valueToConvert);
        }
        String params[] = new String[2];
        params[0] = valueToConvert.getClass().getSimpleName();
        params[1] = Integer.class.getSimpleName();
        // The cast of session_ to DocumentSession is what gives access to getLocale, which sets
        // the language of the message.
        throw new ROMException(IdValueDef.class, ((DocumentSession)session_).getLocale(), ErrorKeys.cantConvertFrom0To1, params);
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof Integer) || (object instanceof String);
    }
}
