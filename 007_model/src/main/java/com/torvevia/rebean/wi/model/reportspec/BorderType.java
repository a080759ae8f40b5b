package com.torvevia.rebean.wi.model.reportspec;

public enum BorderType {
	NONE("none"),
	DASHED("dashed"),
	DOTTED("dotted"),
	DOUBLE("double"),
	PLAIN("plain");

	private String internalName_;

	private BorderType(String name) {
		internalName_ = name;
	}

	/**
	 * @param text String that represents a border type. Can be the result of toString() method or a string used by another IDocument implementation.
	 * @return Same border type or null if not found.
	 */
	public static BorderType fromString(String text) {
		// Only the lowercase internal name matches. "dashed" gives DASHED, while "DASHED" and null
		// both give null.
		if (text != null)
			for (BorderType v : BorderType.values())
				if (text.equals(v.internalName_))
					return v;
		return null;
	}

	/**
	 * @return Border type
	 */
	public String getName() {
		return internalName_;
	}
}
