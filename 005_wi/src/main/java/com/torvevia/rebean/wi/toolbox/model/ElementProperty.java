package com.torvevia.rebean.wi.toolbox.model;

/**
 * The properties that can be set on a slice and dice element, each with the type of its value.
 */
public enum ElementProperty {
	/** The element is kept in the block but not shown (Boolean). */
	HIDDEN(Boolean.class);

	private final Class<?> type;

	private ElementProperty(Class<?> type) {
		this.type = type;
	}

	/**
	 * @return the type the value of this property must have
	 */
	public Class<?> getType() {
		return type;
	}
}
