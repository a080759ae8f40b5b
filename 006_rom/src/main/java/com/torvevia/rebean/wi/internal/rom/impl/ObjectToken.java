package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;

/**
 * An 'o' token: its value is the object value of its identifier. Equality goes by value, so
 * callers that care about the identifier instance compare it themselves.
 */
public final class ObjectToken extends FormulaToken implements IObjectToken
{
    private static final long serialVersionUID = 1L;

    /** The identifier of the object this token refers to. */
    private final IObjectIdentifier objectIdentifier_;

    ObjectToken(IObjectIdentifier objectIdentifier)
    {
        super('o', objectIdentifier == null ? null : objectIdentifier.getObjectValue());
        objectIdentifier_ = objectIdentifier;
    }

    public IObjectIdentifier getObjectIdentifier()
    {
        return objectIdentifier_;
    }

    @Override
    public ObjectToken copy()
    {
        return new ObjectToken(objectIdentifier_);
    }
}
