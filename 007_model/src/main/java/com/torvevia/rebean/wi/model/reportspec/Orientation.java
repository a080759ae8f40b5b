/*
 * Page orientation with lowercase names. fromString matches those names case-sensitively and
 * returns null for null or unknown text, so "Landscape" gives null.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum Orientation {
    LANDSCAPE("landscape"), PORTRAIT("portrait");

    private String internalName_;

    private Orientation(String name) {
        internalName_ = name;
    }

    public String getName() {
        return internalName_;
    }
    
	public static Orientation fromString(String type) {
		if (type != null) {
			for (Orientation v : Orientation.values()) {
				if (type.equals(v.internalName_)) {
					return v;
				}
			}
		}
		return null;
	}
}
