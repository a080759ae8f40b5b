/*
 * Page target modes with lowercase names. fromString matches getName values case-sensitively and
 * returns null for null or unmatched input, so "undefined" gives UNDEFINED but "QUICK" gives null.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum PageTargetMode {
    UNDEFINED("undefined"), QUICK("quick"), ALL("all");

    private String internalName;

    private PageTargetMode(String name) {
        this.internalName = name;
    }

    public String getName() {
        return internalName;
    }
    
	public static PageTargetMode fromString(String type) {
		if (type != null) {
			for (PageTargetMode v : PageTargetMode.values()) {
				if (type.equals(v.internalName)) {
					return v;
				}
			}
		}
		return null;
	}
}
