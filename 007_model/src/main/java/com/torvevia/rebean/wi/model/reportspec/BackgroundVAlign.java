package com.torvevia.rebean.wi.model.reportspec;

public enum BackgroundVAlign {
	TOP("top"),
	CENTER("center"),
	BOTTOM("bottom");

	private String internalName_;

	private BackgroundVAlign(String name) {
		internalName_ = name;
	}

	/**
     * @return Vertical alignment when background type is BOX
     */
	public String getName() {
		return internalName_;
	}

	/**
     * @param type String that represents a vertical alignment enum. Can be the result of toString() method or a string used by another IDocument implementation.
     * @return vertical alignment enum or null if not found.
     */
	public static BackgroundVAlign fromString(String type) {
		// Only the lowercase internal name matches. toString returns the uppercase constant name,
		// which gives null here, as does null input.
		if (type != null)
			for (BackgroundVAlign v : BackgroundVAlign.values())
				if (type.equals(v.internalName_))
					return v;
		return null;
	}	
}
