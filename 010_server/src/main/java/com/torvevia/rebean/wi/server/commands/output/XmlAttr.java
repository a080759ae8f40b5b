package com.torvevia.rebean.wi.server.commands.output;

import com.torvevia.sdk.core.contract.Check;

import java.util.Collections;
import java.util.List;

/**
 * A class describing an attribute of a XML tag
 */
public class XmlAttr implements XmlElement {
	private String name;
	private List<String> authorizedValues;

	public XmlAttr(String name) {
		this(name, null);
	}

	public XmlAttr(String name, List<String> values) {
		Check.isNotNull(name, "name");
		this.name = name;
		// The list is kept as given, not copied. A null list means any value is accepted.
		this.authorizedValues = values;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return authorized values for this attribute or <code>null</code> if there are
	 *         no constraints on values
	 */
	public List<String> getAuthorizedValues() {
		// The view is read-only, but it still reflects later changes to the list passed in.
		if (authorizedValues != null) {
			return Collections.unmodifiableList(authorizedValues);
		}
		return authorizedValues;
	}
}
