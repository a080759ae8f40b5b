/*
 * Holds an XML attribute name, which must not be null, and an optional list of allowed values.
 */
package com.torvevia.rebean.wi.impl.util.xml;

import com.torvevia.sdk.core.contract.Check;

import java.util.Collections;
import java.util.List;

public class XmlAttr implements XmlElement {

	private String name;

	private List<String> authorizedValues;

	public XmlAttr(String name) {
		this(name, null);
	}

	public XmlAttr(String name, List<String> values) {
		Check.isNotNull(name, "name");
		this.name = name;
		this.authorizedValues = values;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Returns null when no list was given. Otherwise it returns a read-only view over the list
	 * passed to the constructor.
	 */
	public List<String> getAuthorizedValues() {
		if (authorizedValues != null) {
			return Collections.unmodifiableList(this.authorizedValues);
		}
		return authorizedValues;
	}

}
