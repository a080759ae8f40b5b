package com.torvevia.rebean.wi.model.reportspec;

public enum BorderSize {
	NONE("none"),
	THIN("thin"),
	MEDIUM("medium"),
	THICK("thick");

	private String internalName;

	private BorderSize(String name) {
		internalName = name;
	}

	/**
	 * @return Border size
	 */
	public String getName() {
		return internalName;
	}

	/**
	 * @param text String that represents a border size. Can be the result of toString() method or a string used by another IDocument implementation.
	 * @return Same border size or null if not found.
	 */
	public static BorderSize fromString(String text) {
		// Only the lowercase internal name matches. "thick" gives THICK, while "THICK" and null
		// both give null.
		if (text != null)
			for (BorderSize v : BorderSize.values())
				if (text.equals(v.internalName))
					return v;
		return null;
	}	
}
