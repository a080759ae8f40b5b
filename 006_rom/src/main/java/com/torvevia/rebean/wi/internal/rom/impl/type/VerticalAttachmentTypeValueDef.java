/*
 * Converts property values of the vertical attachment kind between VerticalAttachmentType and its
 * string form. createValue returns an existing instance unchanged, parses a string through
 * VerticalAttachmentType.fromString, and rejects anything else with a ROMException whose message
 * uses the session's locale. Because isCompatible admits exactly those two input types, a caller
 * that checks it first never reaches the error branch with a non-null value. toString turns a
 * value back into text through its name.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.VerticalAttachmentType;

import java.io.Serializable;

public final class VerticalAttachmentTypeValueDef extends ValueDef
    implements
        Serializable
{
    private static final long serialVersionUID = 1L;

    public VerticalAttachmentTypeValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return VerticalAttachmentType.class;
    }

    /**
     * A null value passes neither instanceof test, so the last branch calls getClass() on it and
     * throws NullPointerException instead of ROMException.
     */
    @Override
    public VerticalAttachmentType createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        if (valueToConvert instanceof VerticalAttachmentType)
        {
            return (VerticalAttachmentType) valueToConvert;
        }
        else if(valueToConvert instanceof String)
        {
            return VerticalAttachmentType.fromString((String)valueToConvert);
        }
        else
        {
            // For a Double input the placeholders become {"Double", "VerticalAttachmentType"}.
            final String[] params =
                    new String[] {valueToConvert.getClass().getSimpleName(), VerticalAttachmentType.class.getSimpleName()};
            // The session must be a DocumentSession here, because the cast supplies the locale of
            // the message.
            throw new ROMException(VerticalAttachmentTypeValueDef.class, ((DocumentSession) session_).getLocale(),
                ErrorKeys.cantConvertFrom0To1, params);
        }
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof VerticalAttachmentType || object instanceof String);
    }

    @Override
    public String toString(Object e)
    {
        // A value that is not a VerticalAttachmentType, such as a raw String, is rendered by its
        // own toString, so a string comes back unchanged.
        if (!(e instanceof VerticalAttachmentType))
        {
            return e.toString();
        }
        else
        {
            return ((VerticalAttachmentType) e).getName();
        }
    }
}
