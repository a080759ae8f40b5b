/*
 * Horizontal text alignment, including AUTO, with lowercase names. fromString returns the constant
 * whose name equals the input exactly, or null otherwise; for example, "center" gives CENTER.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum TextHAlign {
    LEFT("left"), CENTER("center"), RIGHT("right"), AUTO("auto");

    private String internalName_;

    private TextHAlign(String name) {
        internalName_ = name;
    }

    public String getName() {
        return internalName_;
    }

	public static TextHAlign fromString(String type) {
		if (type != null) {
			for (TextHAlign v : TextHAlign.values()) {
				if (type.equals(v.internalName_)) {
					return v;
				}
			}
		}
		return null;
	}
}
