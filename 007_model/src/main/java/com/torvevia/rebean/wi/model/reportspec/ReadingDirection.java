/*
 * Reading direction, left-to-right or right-to-left, named "ltr" and "rtl". fromString returns
 * null for null or any other spelling, including "LTR".
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum ReadingDirection {
    LTR("ltr"), RTL("rtl");

    private String internalName_;

    private ReadingDirection(String name) {
        internalName_ = name;
    }

    public String getName() {
        return internalName_;
    }

	public static ReadingDirection fromString(String type) {
		if (type != null) {
			for (ReadingDirection v : ReadingDirection.values()) {
				if (type.equals(v.internalName_)) {
					return v;
				}
			}
		}
		return null;
	}
}
