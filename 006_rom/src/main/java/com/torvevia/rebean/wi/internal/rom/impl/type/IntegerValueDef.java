/*
 * Converts property values to Integer, accepting an Integer or a decimal String, and enforces a
 * value range for the property named page-scaling-factor. An unsupported input type and unparsable
 * text both surface as a localized ROMException with key cantConvertFrom0To1. An out-of-range
 * scaling factor surfaces as invalidScalingFactorValue.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.io.Serializable;

public final class IntegerValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    public IntegerValueDef(IDocumentSession session)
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
        try
        {
            Integer value;
            if (valueToConvert instanceof String)
            {
                // parseInt accepts only an optional sign and decimal digits: "42" gives 42, while
                // "4.2", " 42" or "3000000000" (beyond int range) throw NumberFormatException,
                // which the catch below handles.
                value = Integer.parseInt((String)valueToConvert);
            }
            else if (valueToConvert instanceof Integer)
            {
                value = (Integer)valueToConvert;
            }
            else
            {
                String params[] = new String[2];
                params[0] = valueToConvert.getClass().getSimpleName();
                params[1] = Integer.class.getSimpleName();
                throw new ROMException(IntegerValueDef.class, ((DocumentSession)session_).getLocale(),
                        ErrorKeys.cantConvertFrom0To1, params);
            }

            // if we try to set a page scaling factor attribute, we check its value and raise an exception if invalid
            if (definition != null && definition.getName().compareTo("page-scaling-factor") == 0
                    && value.intValue() != 0 && (value.intValue() < 10 || value.intValue() > 400))
            {
                // The check runs only when a definition is given and its name is exactly
                // page-scaling-factor. The value 0 passes, and so does anything from 10 to 400
                // inclusive, so 5 or 401 are rejected.
                throw new ROMException(IntegerValueDef.class, ((DocumentSession)session_).getLocale(),
                        ErrorKeys.invalidScalingFactorValue, null);
            }
            return value;
        }
        catch (NumberFormatException nfe)
        {
            // A parse failure arrives here with a String input, giving parameters {"String",
            // "Integer"}. The NumberFormatException itself is not attached as a cause.
            String params[] = new String[2];
            params[0] = valueToConvert.getClass().getSimpleName();
            params[1] = Integer.class.getSimpleName();
            throw new ROMException(IntegerValueDef.class, ((DocumentSession)session_).getLocale(),
                    ErrorKeys.cantConvertFrom0To1, params);
        }
    }

    @Override
    public String toString(Object e)
    {
        return e.toString();
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof Integer) || (object instanceof String);
    }

}
