/*
 * Maps data block duplicate modes to and from lowercase names; fromString needs an exact,
 * case-sensitive match on the stored name and returns null for null or unknown text.
 */
package com.torvevia.rebean.wi.model.reportspec;

import java.util.Locale;

public enum DataBlockDuplicateType {
	AGGREGATE("aggregate"),
	KEEP("keep");

    private String internalName_;

    private DataBlockDuplicateType(String name) {
        internalName_ = name;
    }
    
    public String getName() {
        return internalName_;
    }

	public static DataBlockDuplicateType fromString(String type) {
		if (type != null)
			for (DataBlockDuplicateType v : DataBlockDuplicateType.values())
				if (type.equals(v.internalName_))
					return v;
		return null;
	}
	
	/**
	 * Lowercases the constant name with the English locale, so KEEP gives "keep", matching getName
	 * for both constants; null input gives null.
	 */
	public static String toString( DataBlockDuplicateType dt ) {
		if (dt==null) 
			return null;
		else 
			return dt.name().toLowerCase(Locale.ENGLISH);
	}
}
