package com.torvevia.rebean.wi.model.reportspec;

/**
 * Has the same four internal names as BlockHAlign. Lookup is case-sensitive, so only "none",
 * "left", "center" and "right" match.
 */
@Deprecated
/** Horizontal alignment of an object
 * 
 */public enum HAlign {
	NONE("none"), 
	LEFT("left"), 
	CENTER("center"), 
	RIGHT("right");

	private String internalName;

	private HAlign(String name) {
		internalName = name;
	}

	/**
	 * @return the internal name of the horizontal alignment
	 */
	public String getName() {
		return internalName;
	}

	/**
	 * @param type String that represents an horizontal alignment. Can be the result of toString() method or a string used in the <rALIGNMENT> tag.
	 * @return Same horizontal alignment or null if not found.
	 */
	public static HAlign fromString(String type) {
		if (type != null)
			for (HAlign v : HAlign.values())
				if (type.equals(v.internalName))
					return v;
		return null;
	}
}
