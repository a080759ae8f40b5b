/*
 * Vertical text alignment, including AUTO, with lowercase names. fromString is an exact,
 * case-sensitive match returning null on failure; for example, "bottom" gives BOTTOM and "CENTER"
 * gives null.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum TextVAlign {
    TOP("top"), CENTER("center"), BOTTOM("bottom"), AUTO("auto");

    private String internalName_;

    private TextVAlign(String name) {
        internalName_ = name;
    }

    public String getName() {
        return internalName_;
    }

	public static TextVAlign fromString(String type) {
		if (type != null) {
			for (TextVAlign v : TextVAlign.values()) {
				if (type.equals(v.internalName_)) {
					return v;
				}
			}
		}
		return null;
	}
}
