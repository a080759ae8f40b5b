package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.PageTargetMode;

import java.io.Serializable;

/**
 * This extension of ValueDef is responsible for converting PageTargetMode values into and from their
 * serialized names.
 */
public class PageTargetModeValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor of the value serializer.
     * 
     * @param session is the document context in which the serializer has to work.
     */
    public PageTargetModeValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return PageTargetMode.class;
    }

    /**
     * Converts the serialized value from a String to PageTargetMode
     * 
     * @param valueToConvert the serialized PageTargetMode value
     */
    @Override
    public PageTargetMode createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        if (valueToConvert instanceof PageTargetMode)
        {
            return (PageTargetMode)valueToConvert;
        }
        else if (valueToConvert instanceof String)
        {
            return PageTargetMode.fromString((String)valueToConvert);
        }
        String params[] = new String[2];
        params[0] = valueToConvert.getClass().getSimpleName();
        params[1] = PageTargetMode.class.getSimpleName();
        throw new ROMException(PageTargetModeValueDef.class, ((DocumentSession)session_).getLocale(),
                ErrorKeys.cantConvertFrom0To1, params);
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof PageTargetMode) || (object instanceof String);
    }

    @Override
    public String toString(Object e)
    {
        if (!(e instanceof PageTargetMode))
        {
            return e.toString();
        }
        return ((PageTargetMode)e).getName();
    }

}
