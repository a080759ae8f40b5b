package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IFormulaToken;

import java.io.Serializable;

/**
 * Base of the formula tokens: a type character plus a string value. Two tokens are equal when they
 * are of the same class with the same type and value.
 */
public abstract class FormulaToken implements IFormulaToken, Serializable
{
    private static final long serialVersionUID = 1L;

    /** The token type character. */
    private final char tokenType_;

    /** The token value. */
    private final String value_;

    protected FormulaToken(char tokenType, String value)
    {
        tokenType_ = tokenType;
        value_ = value;
    }

    public char getTokenType()
    {
        return tokenType_;
    }

    public String getValue()
    {
        return value_;
    }

    /**
     * @return a new token equal to this one.
     */
    public abstract FormulaToken copy();

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + tokenType_;
        result = prime * result + ((value_ == null) ? 0 : value_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FormulaToken other = (FormulaToken) obj;
        if (tokenType_ != other.tokenType_)
            return false;
        if (value_ == null)
            return other.value_ == null;
        return value_.equals(other.value_);
    }

    @Override
    public String toString()
    {
        return tokenType_ + (value_ == null ? "" : value_);
    }
}
