package com.torvevia.rebean.wi.model.reportspec;

/**
 * One step of a data path through a folded block: the key of a break object and the value it has
 * on that path.
 */
public class DataPathPair {
	private final String key;
	private final String value;

	public DataPathPair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
