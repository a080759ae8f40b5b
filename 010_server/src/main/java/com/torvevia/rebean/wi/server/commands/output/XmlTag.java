/*
 * Describes one XML tag by name, with attribute and child lists that stay null until first filled.
 * They are filled one entry at a time by AbstractStruct through the package-private add methods,
 * or in one go by the setters.
 */
package com.torvevia.rebean.wi.server.commands.output;

import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class describing a XML tag
 */
public class XmlTag implements XmlElement {

	private String name;
	private List<XmlAttr> attrs;
	private List<XmlTag> children;

	public XmlTag(String name) {
		this(name, null);
	}

	public XmlTag(String name, List<XmlAttr> attrs) {
		Check.isNotNull(name, "name");
		this.name = name;
		this.attrs = attrs;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return the attrs
	 */
	public List<XmlAttr> getAttrs() {
		// Returns a read-only view, or null when no attribute was ever added or set, so callers
		// must check for null.
		if (attrs != null) {
			return Collections.unmodifiableList(attrs);
		}
		return attrs;
	}

	/**
	 * @return the children
	 */
	public List<XmlTag> getChildren() {
		if (children != null) {
			return Collections.unmodifiableList(children);
		}
		return children;
	}

	void addAttribute(XmlAttr attr) {
		Check.isNotNull(attr, "attr");
		if (attrs == null) {
			attrs = new ArrayList<>();
		}
		attrs.add(attr);
	}

	void addChild(XmlTag tag) {
		Check.isNotNull(tag, "tag");
		if (children == null) {
			children = new ArrayList<>();
		}
		children.add(tag);
	}

	/**
	 * This is allowed only while no list exists, so it throws after an earlier set or any
	 * addAttribute call. The list itself is stored, so later addAttribute calls append to it.
	 */
	public void setAttrs(List<XmlAttr> attributes) {
		if (attrs == null) {
			attrs = attributes;
		} else {
			throw new IllegalStateException("Attributes are already initialized");
		}
	}

	public void setChildren(List<XmlTag> tags) {
		if (children == null) {
			children = tags;
		} else {
			throw new IllegalStateException("Children are already initialized");
		}
	}

	@Override
	public String toString() {
		return getName();
	}
}
