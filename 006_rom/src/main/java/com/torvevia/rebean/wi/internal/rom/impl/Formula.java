/*
 * A formula holds its own copies of its tokens. At construction it also builds the sublist of
 * tokens that are effective, which leaves out comments. Both lists are returned read-only.
 * Equality and the hash code use the full token list in order, so two formulas that differ only in
 * their comments are not equal.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IEffectiveToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Formula extends AbstractFormula implements Serializable {
    
	private static final long serialVersionUID = 0x1L;

	private final List<IFormulaToken> tokens_;

	/** The tokens of tokens_ that are not comments. */
	private final List<IEffectiveToken> effectiveTokens_ = new ArrayList<IEffectiveToken>();
    
    /**
     * Each token is copied through FormulaToken.copy, so every token must be a FormulaToken. Later
     * changes to the caller's list do not affect this formula.
     */
    Formula(List<? extends IFormulaToken> tokens) {
    	
        this.tokens_ = new ArrayList<IFormulaToken>();
    	
		for (IFormulaToken token : tokens) {
        	this.tokens_.add(((FormulaToken) token).copy());
        }
		keepEffectiveTokens();
    }
    
    
    private Formula(final IFormula formula){
    	
        this.tokens_ = new ArrayList<IFormulaToken>();
    	
		for (IFormulaToken token : formula.getAllTokens()) {
        	this.tokens_.add(((FormulaToken) token).copy());
        }
		keepEffectiveTokens();
    }

    /**
     * Runs once, after tokens_ is filled. effectiveTokens_ is never rebuilt, which holds because
     * tokens_ is not changed after construction.
     */
    private void keepEffectiveTokens() {
    	for (IFormulaToken token : tokens_) {
    		if (token instanceof IEffectiveToken) {
    			effectiveTokens_.add((IEffectiveToken) token);
    		}
    	}
    }
    
    public List<IEffectiveToken> getTokens() {
        return Collections.unmodifiableList(effectiveTokens_);
    }

    public List<IFormulaToken> getAllTokens() {
        return Collections.unmodifiableList(tokens_);
    }
    
	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        for (IFormulaToken it : tokens_) {
        	result = prime * result + it.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Formula other = (Formula) obj;
        if (tokens_ == null) {
            if (other.tokens_ != null)
                return false;
        } else {
        	if (other.tokens_ == null)
        		return false;
        	if (tokens_.size() != other.tokens_.size())
        		return false;
        	for (int i = 0; i < tokens_.size(); i++) {
        		IFormulaToken token1 = tokens_.get(i);
        		IFormulaToken token2 = other.tokens_.get(i);
        		if (! token1.equals(token2))
        			return false;
        	}
        }
        return true;
    }

    /**
     * Goes through the private constructor, so every token is copied again.
     */
    public AbstractFormula copy() {
        return new Formula(this);
    }
	
}
