package com.torvevia.rebean.wi.model.reportspec;

public enum ContentWhat {
	TEXT("text"),
	HTML("html"),
	URLPIC("urlpic"),
	WEBLINK("weblink");

	private String internalName;

	private ContentWhat(String name) {
		internalName = name;
	}

	/**
     * @return Content type as used in RPT
     */
	public String getName() {
		return internalName;
	}

	/**
     * @param type String that represents a content type enum. Can be the result of toString() method or a string used by another IDocument implementation or in <rWHAT> tag.
     * @return Same content type enum or null if not found.
     */
	public static ContentWhat fromString(String type) {
		// Case-sensitive match, so "urlpic" gives URLPIC and "URLPIC" gives null. Null or unknown
		// text also yields null.
		if (type != null)
			for (ContentWhat v : ContentWhat.values())
				if (type.equals(v.internalName))
					return v;
		return null;
	}
}
