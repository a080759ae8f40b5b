/*
 * Prefix or postfix hierarchical order, stored under the short names "pref" and "post". fromString
 * expects those short forms, so "prefix" yields null, as does null.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum SortHierarchicalOrder {
    PREFIX("pref"), POSTFIX("post");

    private String internalName_;

    private SortHierarchicalOrder(String name) {
        internalName_ = name;
    }

    public String getName() {
        return internalName_;
    }

	public static SortHierarchicalOrder fromString(String type) {
		if (type != null) {
			for (SortHierarchicalOrder v : SortHierarchicalOrder.values()) {
				if (type.equals(v.internalName_)) {
					return v;
				}
			}
		}
		return null;
	}
}
