package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IImmutableFormula;
import com.torvevia.rebean.wi.internal.rom.IImmutableFormulaToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class implements a "formula" that can't be modified once created
 */
public class ImmutableFormula extends AbstractFormula implements IImmutableFormula, Serializable
{
    private static final long serialVersionUID = 1L;
    private final List<IImmutableFormulaToken> tokens_;

    /** The tokens of tokens_ that are not comments. */
    private final List<IEffectiveImmutableToken> effectiveTokens_;

    ImmutableFormula(List< ? extends IImmutableFormulaToken> tokens)
    {
        super();
        // Copies the caller's list first, so later changes to that list cannot affect this
        // formula.
        tokens_ = Collections.unmodifiableList(new ArrayList<IImmutableFormulaToken>(tokens));
        List<IEffectiveImmutableToken> effectiveTokens = new ArrayList<IEffectiveImmutableToken>();
        for (IImmutableFormulaToken token : tokens_) {
            if (token instanceof IEffectiveImmutableToken) {
                effectiveTokens.add((IEffectiveImmutableToken) token);
            }
        }
        effectiveTokens_ = Collections.unmodifiableList(effectiveTokens);
    }

    public List< ? extends IEffectiveImmutableToken> getTokens()
    {
        return effectiveTokens_;
    }

    public List< ? extends IImmutableFormulaToken> getAllTokens()
    {
        return tokens_;
    }

    /**
     * {@inheritDoc}
     */
    public List< ? extends IEffectiveImmutableToken> getTokens(int flag)
    {
        List<IEffectiveImmutableToken> tokens = new ArrayList<IEffectiveImmutableToken>();
        boolean deletedF301 = false;

        for (IEffectiveImmutableToken token : getTokens()) {
            // if bit 2 of the flag is set and this is a qualification token, the token is not added to the list
            if ((flag & WITHOUT_QUALIFICATION) == WITHOUT_QUALIFICATION
                    && (token.getTokenType() == 'q' || token.getTokenType() == 'Q')) {
                continue;
            } // if bit 1 of the flag is set and this is the first f301 token, the token is not added to the list
            else if ((token.getTokenType() == 'f' || token.getTokenType() == 'F') && "301".compareTo(token.getValue()) == 0
                    && (flag & WITHOUT_FIRST_F301) == WITHOUT_FIRST_F301) {
                if (!deletedF301) {
                    deletedF301 = true;
                    continue;
                }
            }

            // add the token
            tokens.add(token);
            // once a token of another type than n, s or t has been added, no f301 can be removed anymore
            char type = token.getTokenType();
            if (type != 'n'
                    && type != 'N'
                    && type != 's'
                    && type != 'S'
                    && type != 't'
                    && type != 'T'
                    && ((flag & WITHOUT_FIRST_F301) == WITHOUT_FIRST_F301)) {
                deletedF301 = true;
            }
        }
        return Collections.unmodifiableList(tokens);
    }

    /**
     * {@inheritDoc}
     */
    public String getQualificationValue()
    {
        // iterate through tokens to find a qualification token
        for (IImmutableFormulaToken token : tokens_) {
            if (token.getTokenType() == 'q' || token.getTokenType() == 'Q') {
                return token.getValue();
            }
        }
        // Null when the formula has no qualification token.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isValid()
    {
        // Always valid, so validation never reports an immutable formula.
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((tokens_ == null) ? 0 : tokens_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison, so a subclass instance is never equal to an ImmutableFormula.
        if (getClass() != obj.getClass())
            return false;
        ImmutableFormula other = (ImmutableFormula) obj;
        if (tokens_ == null) {
            if (other.tokens_ != null)
                return false;
        } else if (!tokens_.equals(other.tokens_))
            return false;
        return true;
    }

    /**
     * Returns the same instance because the token list cannot change.
     */
    @Override
    public AbstractFormula copy() {
        // Immutable, no need to recreate tokens
        return this;
    }
}
