/*
 * Holds a formula alias: a string value plus the list of tokens that define it, built with the
 * fixed type 'a' and empty text passed to FormulaToken. The package-private constructor and
 * setAliasDefinition keep the caller's list by reference. copy() goes through a private clone
 * constructor that builds a new ArrayList, and getAliasDefinition hands out a fresh list on every
 * call. isValid, hashCode and equals all read the same two fields, value and definition.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A formula alias token.
 */
public final class AliasToken extends  FormulaToken implements IAliasToken
{
    /** The serialVersionUID   */
    private static final long serialVersionUID = 1L;

    /**
     * The alias value.
     */
    private String currentValue_;

    /**
     * Definition tokens; may be null, and is stored exactly as passed to the constructor or
     * setAliasDefinition.
     */
    private List<? extends IEffectiveImmutableToken> aliasDefinition_;

    /**
     * Keeps the given list reference, so later changes to the caller's list show through this
     * token.
     */
    AliasToken(String value, List<? extends IEffectiveImmutableToken> aliasDef)
    {
        super('a', "");
        currentValue_ = value;
        aliasDefinition_ = aliasDef;
    }

    /**
     * Clone constructor : copy the alias token.
     * @param token the alias token to be copied.
     */
    private AliasToken(IAliasToken token)
    {
        super('a', "");
        currentValue_ = token.getValue();
        // A null or empty definition leaves aliasDefinition_ null in the copy, so copying a token
        // with an empty list gives one whose getAliasDefinition returns null; the tokens
        // themselves are shared, only the list is new.
        if ((token.getAliasDefinition() != null) && (token.getAliasDefinition().size() > 0))
        {
            aliasDefinition_ = new ArrayList<IEffectiveImmutableToken>(token.getAliasDefinition());
        }
    }

    /**
     * @return the alias value
     */
    public String getValue()
    {
        return currentValue_;
    }

    /**
     * Set the alias value
     * @param value the alias value
     */
    public void setValue(String value)
    {
        currentValue_ = value;
    }

    public List<? extends IEffectiveImmutableToken> getAliasDefinition()
    {
        if (aliasDefinition_ == null)
        {
            return null;
        }

        // Each call builds a new list, so callers can add or remove entries without touching
        // aliasDefinition_.
        List<IEffectiveImmutableToken> aliasDefinition = new ArrayList<IEffectiveImmutableToken>();

        // shallow copy: the returned list is new, the tokens are shared
        for (IEffectiveImmutableToken token : aliasDefinition_)
        {
            aliasDefinition.add(token);
        }

        return aliasDefinition;
    }

    public void setAliasDefinition(List<? extends IEffectiveImmutableToken> aliasDef)
    {
        aliasDefinition_ = aliasDef;
    }

    /* (Non javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IFormulaToken#isValid()
     */
    public boolean isValid()
    {
        // Valid only when the value is a non-empty string and the definition holds at least one
        // token; for example value "x" with an empty list is invalid.
        if ( currentValue_ == null || currentValue_.length() == 0 || aliasDefinition_==null || aliasDefinition_.size() == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IFormulaToken#copy()
     */
    @Override
    public AliasToken copy()
    {
        return new AliasToken(this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result
                + ((aliasDefinition_ == null) ? 0 : aliasDefinition_.hashCode());
        result = prime * result
                + ((currentValue_ == null) ? 0 : currentValue_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        AliasToken other = (AliasToken) obj;
        if (aliasDefinition_ == null) {
            if (other.aliasDefinition_ != null)
                return false;
        } else if (!aliasDefinition_.equals(other.aliasDefinition_))
            return false;
        if (currentValue_ == null) {
            if (other.currentValue_ != null)
                return false;
        } else if (!currentValue_.equals(other.currentValue_))
            return false;
        return true;
    }


}
