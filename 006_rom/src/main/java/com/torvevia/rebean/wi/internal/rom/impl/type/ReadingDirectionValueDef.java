/*
 * Converts reading direction property values. createValue returns a ReadingDirection unchanged,
 * maps a String through ReadingDirection.fromString, and rejects other types with a localized
 * cantConvertFrom0To1 ROMException. toString writes a ReadingDirection as its getName() text.
 * isCompatible admits the same two types that createValue accepts.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;

import java.io.Serializable;

public class ReadingDirectionValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    public ReadingDirectionValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return ReadingDirection.class;
    }

    @Override
    public ReadingDirection createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        if (valueToConvert instanceof ReadingDirection)
        {
            return (ReadingDirection)valueToConvert;
        }
        else if (valueToConvert instanceof String)
        {
            // ReadingDirection.fromString decides which spellings are recognized and what unknown
            // text returns.
            return ReadingDirection.fromString((String)valueToConvert);
        }
        String params[] = new String[2];
        params[0] = valueToConvert.getClass().getSimpleName();
        params[1] = ReadingDirection.class.getSimpleName();
        // Casting session_ to DocumentSession gives access to getLocale, so the message is built
        // in the session's language. Any other IDocumentSession implementation makes this cast
        // throw ClassCastException.
        throw new ROMException(ReadingDirectionValueDef.class, ((DocumentSession)session_).getLocale(),
                ErrorKeys.cantConvertFrom0To1, params);
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof ReadingDirection) || (object instanceof String);
    }

    @Override
    public String toString(Object e)
    {
        // Other values, such as text already in serialized form, are written with their own
        // toString().
        if (!(e instanceof ReadingDirection))
        {
            return e.toString();
        }
        return ((ReadingDirection)e).getName();
    }

}
