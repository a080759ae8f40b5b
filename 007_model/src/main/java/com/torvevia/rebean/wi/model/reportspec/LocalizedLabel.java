/*
 * Immutable serializable label with an optional localized text that replaces the plain label as
 * the caption when present.
 */
package com.torvevia.rebean.wi.model.reportspec;

import java.io.Serializable;

public class LocalizedLabel implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String label_;
	private final String localized_;

	/**
	 * Leaves localized null, so getCaption falls back to the label and isLocalized is false.
	 */
	public LocalizedLabel(String label) {
		label_ = label;
		localized_ = null;
	}
	public LocalizedLabel(String label, String localized) {
		label_ = label;
		localized_ = localized;
	}

	public String getLabel() {
		return label_;
	}

	/**
	 * Prefers the localized text: ("Sales") gives "Sales", while ("Sales", "Ventes") gives
	 * "Ventes".
	 */
	public String getCaption() {
		if (localized_ == null) {
			return label_;
		}
		return localized_;
	}

	/**
	 * True exactly when the two-argument constructor received a non-null localized value.
	 */
	public boolean isLocalized() {
		return localized_ != null;
	}

	// only the label is hashed, since equals may ignore the localized value
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((label_ == null) ? 0 : label_.hashCode());
		return result;
	}


	// localized values are compared only when both labels carry one
	public final boolean equals(Object obj)
	{
	    if (this == obj)
	        return true;
	    if (!(obj instanceof LocalizedLabel))
	        return false;
	    LocalizedLabel other = (LocalizedLabel)obj;
	    if (label_ == null) {
	    	if (other.label_ != null)
	    		return false;
	    }
	    else if (!label_.equals(other.label_))
	        return false;
	    
	    // A null localized value on either side skips this check. So ("A") matches both ("A","x")
	    // and ("A","y"), although those two do not match each other.
	    if (localized_ != null && other.localized_ != null && !localized_.equals(other.localized_))
	            return false;
	    return true;
	}
}
