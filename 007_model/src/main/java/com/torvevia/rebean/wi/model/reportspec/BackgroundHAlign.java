package com.torvevia.rebean.wi.model.reportspec;

public enum BackgroundHAlign {
	LEFT("left"),
	CENTER("center"),
	RIGHT("right");

	private String internalName_;

	private BackgroundHAlign(String name) {
		internalName_ = name;
	}

	/**
	 * @return Horizontal alignment when background type is BOX
	 */
	public String getName() {
		return internalName_;
	}

	/**
     * @param type String that represents a horizontal alignment enum. Can be the result of toString() method or a string used by another IDocument implementation.
     * @return Same horizontal alignment enum or null if not found.
     */
	public static BackgroundHAlign fromString(String type) {
		// Only the lowercase internal name matches. toString returns the uppercase constant name,
		// which gives null here, as does null input.
		if (type != null)
			for (BackgroundHAlign v : BackgroundHAlign.values())
				if (type.equals(v.internalName_))
					return v;
		return null;
	}	
}
