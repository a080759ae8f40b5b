package com.torvevia.rebean.wi.model.reportspec;

public enum FillType {
    /**
     * The environment is using colors
     */
	COLOR("color"), 
	
	/**
	 * Dynamic, from URL
	 */
	BITMAP("bitmap"),
	
	/**
	 * Bitmap and color
	 */
	BITMAPANDCOLOR("bitmapAndColor"),
	
	/**
	 * Static, from file embedded in the skin
	 */
	SKIN("skin"), 
	
	/**
	 * No filling 
	 */
	NONE("none");

	private String internalName;

	private FillType(String name) {
		internalName = name;
	}

	/**
     * @return The tag used in RPT for this enum and the fill type used by the Ajax environments.
     */
	public String getName() {
		return internalName;
	}

	/**
     * @param type String that represents a fill type. Can be the result of toString() method or a string used in the <rFILLTYPE> tag.
     * @return Same fill type enum or null if not found.
     */
	public static FillType fromString(String type) {
		// "bitmapAndColor" is the only mixed-case name. Matching is case-sensitive, so
		// "bitmapandcolor" and "BITMAPANDCOLOR" both return null.
		if (type != null)
			for (FillType v : FillType.values())
				if (type.equals(v.internalName))
					return v;
		return null;
	}	
}
