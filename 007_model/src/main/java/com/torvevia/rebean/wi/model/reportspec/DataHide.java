package com.torvevia.rebean.wi.model.reportspec;

public enum DataHide {
	NEVER("never"),
	IFEMPTY("ifempty");

	private String name;

	private DataHide(String name) {
		this.name = name;
	}
	
	/**
     * @param type String that represents a data hide mode, as returned by getName().
     * @return Same data hide enum or null if not found.
     */
	public static DataHide fromString(String type) {
		// Exact match on the lowercase name, so "ifempty" gives IFEMPTY. Null or unknown text
		// returns null.
		if (type != null)
			for (DataHide v : DataHide.values())
				if (type.equals(v.name))
					return v;
		return null;
	}

	/**
     * @return Name of the data hide mode
     */
	public String getName() {
		return name;
	}
}
