package com.torvevia.rebean.wi.model.reportspec;

public enum CapType {

	/**
	 * Body
	 */
	BODY("body"),	
	
	/**
	 * Top/Left header
	 */
	HEADER("header"),
	
	/**
	 * Bottom/Right footer
	 */
	FOOTER("footer");

	private String name_;
	
	private CapType(String name) {
		this.name_ = name;
	}

    /**
     * Gets a cap type enum from an internal cap type name
     * 
     * @param internalName
     *            String that represents a cap type enum.
     * @return Corresponding cap type enum or null if not found.
     */
	public static CapType fromString(String internalName) {
		// Matches the lowercase name, so "header" gives HEADER. The constant name "HEADER",
		// unknown text and null all give null.
		if (internalName != null)
			for (CapType v : CapType.values())
				if (internalName.equals(v.name_))
					return v;
		return null;
	}

    /**
     * Gets the internal name of the cap type enum.
     * 
     * @return A string that represents a cap type name
     */
	public String getName() {
		return name_;
	}

}
