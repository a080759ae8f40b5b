package com.torvevia.rebean.wi.model.reportspec;

public enum ContentType {
	NONE("none"),
	FORMULA("formula"),
	CONST("const");

	private String internalName_;

	private ContentType(String name) {
		internalName_ = name;
	}

	/**
     * @return string representation of the content type enum
     */
	public String getName() {
		return internalName_;
	}

	/**
     * @param text String that represents a content type enum. Can be the result of toString() method or a string used by another IDocument implementation or in <rCONT> tag.
     * @return Same content type enum or null if not found.
     */
	public static ContentType fromString(String text) {
		// Case-sensitive match, so "const" gives CONST and "CONST" gives null. Null or unknown
		// text yields null rather than an exception.
		if(text != null) for(ContentType v : ContentType.values()) if(text.equals(v.internalName_)) return v;
		return null;
	}
}
