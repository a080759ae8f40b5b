package com.torvevia.rebean.wi.model.reportspec;

/**
 * Controls repeated values across a break. NONE keeps the layout, CENTER and REMOVE show the first
 * value of a cluster, and REPEAT repeats the values.
 */
public enum BreakDuplicateType {
	/**
	 * Data are displayed normally. The data block is displayed on the same position on the report. The data block is not changed. In case of block with several values, the other values of the axis are displayed if available for this data block
	 */
	NONE("none"),
	
	/**
	 * Data are displayed clustered on the breaks. The data block is moved on the center of the break interval. In case of block with several values, the other values of the axis are the same than the one above. In a cluster of cells with the same value on same axis, the first value is the one that is displayed
	 */
	CENTER("center"),
	
	/**
	 * Data are displayed clustered on the breaks. On a cluster of identical cells on the same axis, all of them but one are removed (the first one is kept). In particular, on the axis, only one value is displayed (the one of the first block in the group). In case of block with several values, only the original values are kept.
	 */
	REMOVE("remove"),
	
	/**
	 * Data are displayed clustered on the breaks. In case of block with several values, as data blocks are the same, the values are repeated.
	 */
	REPEAT("repeat");

	private String internalName;

	private BreakDuplicateType(String name) {
		internalName = name;
	}

	/**
	 * @return Duplicate type from axis on which the break is defined
	 */
	public String getName() {
		return internalName;
	}

	/**
	 * @param type String that represents a duplicate type. Can be the result of toString() method or a string used by another IDocument implementation.
	 * @return Same duplicate type or null if not found.
	 */
	public static BreakDuplicateType fromString(String type) {
		// Exact, case-sensitive match on the lowercase internal name, so "center" gives CENTER.
		// "CENTER", unknown text and null all return null.
		if (type != null)
			for (BreakDuplicateType v : BreakDuplicateType.values())
				if (type.equals(v.internalName))
					return v;
		return null;
	}
}
