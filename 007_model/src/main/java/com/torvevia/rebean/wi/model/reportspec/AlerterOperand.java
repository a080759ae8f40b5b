package com.torvevia.rebean.wi.model.reportspec;

import java.io.Serializable;

/**
 * Combination of a caption and a formula. This type is usually used to represent an operand of an alerter condition.
 */
public class AlerterOperand implements Serializable {
    private static final long serialVersionUID = 1L;

	/**
	 * @param caption
	 */
	public AlerterOperand(String caption) {
		// No instance ever has a null caption, because both constructors reject it with
		// IllegalArgumentException.
		if(caption == null) throw new IllegalArgumentException();
		this.caption_ = caption;
		// A null key marks the operand as a constant value rather than a formula.
		this.key_ = null;
    }
	
    /**
     * @param caption
     * @param key
     */
    public AlerterOperand(String caption, String key) {
        if(caption == null) throw new IllegalArgumentException();
        if(key == null) throw new IllegalArgumentException();
        this.key_ = key;
        this.caption_ = caption;
    }    
	
    /**
     * Return the key of the operand
     * 
     * @return The key of the operand or null if the operand represents a constant value.
     */
    public String getKey() {
        return key_;
    }
    
	/**
	 * @return The caption of the operand
	 */
	public String getCaption() {
		return caption_;
	}
	
	@Override
	public int hashCode() {
		// Caption and key both feed the hash, matching the two fields equals compares. For a
		// constant operand the key term is 0, so the hash is 31 * (31 + caption hash).
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((caption_ == null) ? 0 : caption_.hashCode());
		result = prime * result
				+ ((key_ == null) ? 0 : key_.hashCode());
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
		AlerterOperand other = (AlerterOperand) obj;
		// Captions and keys compare by String content, so equal strings held in different objects
		// count as equal.
		if (caption_ == null) {
			if (other.caption_ != null)
				return false;
		} else if (caption_.compareTo(other.caption_) != 0)
			return false;
		if (key_ == null) {
			if (other.key_ != null)
				return false;
		} else if (other.key_ == null || key_.compareTo(other.key_) != 0)
			return false;
		return true;
	}

	/** Caption to display */
	private String caption_;
	/** Formula to execute in order to get the value of the operand. */
	private String key_;
}
