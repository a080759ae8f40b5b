package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IGeneralToken;

/**
 * Any immutable token that is neither an object, an alias nor a comment: constants, functions,
 * operators, white space, qualifications.
 */
public final class GeneralToken extends FormulaToken implements IGeneralToken
{
    private static final long serialVersionUID = 1L;

    GeneralToken(char tokenType, String value)
    {
        super(tokenType, value);
    }

    @Override
    public GeneralToken copy()
    {
        return new GeneralToken(getTokenType(), getValue());
    }
}
