/*
 * Converts page orientation property values. createValue returns an Orientation as is, maps a
 * String through Orientation.fromString, and otherwise throws a localized cantConvertFrom0To1
 * ROMException. toString writes an Orientation as its getName() text. isCompatible accepts the
 * same two input types that createValue handles.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.Orientation;

import java.io.Serializable;

public class PageOrientationValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    public PageOrientationValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return Orientation.class;
    }

    @Override
    public Orientation createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        if (valueToConvert instanceof Orientation)
        {
            return (Orientation)valueToConvert;
        }
        else if (valueToConvert instanceof String)
        {
            // Orientation.fromString decides which strings are recognized and what happens for an
            // unknown one.
            return Orientation.fromString((String)valueToConvert);
        }
        String params[] = new String[2];
        params[0] = valueToConvert.getClass().getSimpleName();
        params[1] = Orientation.class.getSimpleName();
        // The parameters name the source and target types, e.g. {"Integer", "Orientation"} for an
        // Integer input.
        throw new ROMException(PageOrientationValueDef.class, ((DocumentSession)session_).getLocale(),
                ErrorKeys.cantConvertFrom0To1, params);
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof Orientation) || (object instanceof String);
    }

    @Override
    public String toString(Object e)
    {
        // Any other object, including a String already in serialized form, is written with its own
        // toString().
        if (!(e instanceof Orientation))
        {
            return e.toString();
        }
        return ((Orientation)e).getName();
    }

}
