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
import com.torvevia.rebean.wi.model.reportspec.HorizontalAttachmentType;

import java.io.Serializable;

public final class HorizontalAttachmentTypeValueDef extends ValueDef
    implements
        Serializable
{
    private static final long serialVersionUID = 1L;

    public HorizontalAttachmentTypeValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return HorizontalAttachmentType.class;
    }

    /**
     * A null value matches neither instanceof test and reaches the last branch, where getClass()
     * throws NullPointerException before any ROMException is built.
     */
    @Override
    public HorizontalAttachmentType createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
        if (valueToConvert instanceof HorizontalAttachmentType)
        {
            return (HorizontalAttachmentType) valueToConvert;
        }
        else if(valueToConvert instanceof String)
        {
            return HorizontalAttachmentType.fromString((String)valueToConvert);
        }
        else
        {
            // The two names fill message placeholders 0 and 1; for example, an Integer input gives
            // {"Integer", "HorizontalAttachmentType"}.
            final String[] params =
                    new String[] {valueToConvert.getClass().getSimpleName(), HorizontalAttachmentType.class.getSimpleName()};
            // The cast requires session_ to be a DocumentSession, since only that type supplies
            // the locale used for the message.
            throw new ROMException(HorizontalAttachmentTypeValueDef.class, ((DocumentSession) session_).getLocale(),
                ErrorKeys.cantConvertFrom0To1, params);
        }
    }

    @Override
    public boolean isCompatible(Object object)
    {
        return (object instanceof HorizontalAttachmentType || object instanceof String);
    }

    @Override
    public String toString(Object e)
    {
        // Any value that is not a HorizontalAttachmentType, such as an unparsed String, is
        // rendered by its own toString, so a string passes through unchanged.
        if (!(e instanceof HorizontalAttachmentType))
        {
            return e.toString();
        }
        else
        {
            return ((HorizontalAttachmentType) e).getName();
        }
    }
}
