package com.torvevia.rebean.wi.model.reportspec;

public enum BlockVAlign {
	NONE("none"),
	TOP("top"),
	CENTER("center"),
	BOTTOM("bottom");

	private String internalName_;

	private BlockVAlign(String name) {
		internalName_ = name;
	}

	/**
	 * @return Vertical alignment
	 */
	public String getName() {
		return internalName_;
	}

	/**
	 * @param text String that represents a vertical alignment. Can be the result of toString() method or a string used by another IDocument implementation.
	 * @return Same vertical alignment enum or null if not found.
	 */
	public static BlockVAlign fromString(String text) {
		// Only the lowercase internal name matches. "none" gives NONE, while "NONE" and null both
		// give null.
		if (text != null)
			for (BlockVAlign v : BlockVAlign.values())
				if (text.equals(v.internalName_))
					return v;
		return null;
	}
}
