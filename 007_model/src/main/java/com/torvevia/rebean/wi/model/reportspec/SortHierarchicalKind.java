/*
 * Hierarchical sort kinds named "none", "dmid" and "caption". fromString matches these exactly and
 * returns null for null or unknown input rather than NONE.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum SortHierarchicalKind {
    NONE("none"), DMID("dmid"), CAPTION("caption");

    private String internalName_;

    private SortHierarchicalKind(String name) {
        internalName_ = name;
    }

    public String getName() {
        return internalName_;
    }

	public static SortHierarchicalKind fromString(String type) {
		if (type != null) {
			for (SortHierarchicalKind v : SortHierarchicalKind.values()) {
				if (type.equals(v.internalName_)) {
					return v;
				}
			}
		}
		return null;
	}
}
