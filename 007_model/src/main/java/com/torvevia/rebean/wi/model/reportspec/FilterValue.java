package com.torvevia.rebean.wi.model.reportspec;

import java.io.Serializable;

/**
 * One value of a filter or break condition: the caption shown and, for values picked from a list
 * whose members carry a key, that key (null otherwise).
 */
public class FilterValue implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String caption;
	private final String key;

	public FilterValue(String caption) {
		this(caption, null);
	}

	public FilterValue(String caption, String key) {
		this.caption = caption;
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public String getKey() {
		return key;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof FilterValue))
			return false;
		FilterValue other = (FilterValue) obj;
		return same(caption, other.caption) && same(key, other.key);
	}

	@Override
	public int hashCode() {
		return 31 * (caption == null ? 0 : caption.hashCode()) + (key == null ? 0 : key.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
