package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.ReferenceValue;

import java.io.Serializable;

/**
 * This extension of ValueDef is responsible for converting reference values of the Report Object Model
 * into their ids.
 */
public abstract class ReferenceValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor of the value serializer.
     * 
     * @param session is the document context in which the serializer has to work.
     */
    public ReferenceValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return Integer.class;
    }

    @Override
    public String toString(Object o)
    {
        if (!(o instanceof ReferenceValue))
        {
            return o.toString();
        }
        if (((ReferenceValue)o).getId() == null)
        {
            return null;
        }
        return ((ReferenceValue)o).getId().toString();
    }

}
