/*
 * Ascending or descending sort, named "asc" and "desc". fromString matches case-sensitively, so
 * "ASC" or null returns null and callers must handle that.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum SortOrder {
    ASC("asc"), DESC("desc");

    private String internalName_;

    private SortOrder(String name) {
        internalName_ = name;
    }

    public String getName() {
        return internalName_;
    }

	public static SortOrder fromString(String type) {
		if (type != null) {
			for (SortOrder v : SortOrder.values()) {
				if (type.equals(v.internalName_)) {
					return v;
				}
			}
		}
		return null;
	}
}
