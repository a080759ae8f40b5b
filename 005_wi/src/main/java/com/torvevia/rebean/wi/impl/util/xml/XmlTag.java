/*
 * Builds a tree node for an XML tag: a required name, an optional attribute list and an optional
 * list of child tags. Both lists stay null until they are filled, either in one step through the
 * setters or one item at a time through the package-level add methods. Getters return read-only
 * views, or null when nothing was set.
 */
package com.torvevia.rebean.wi.impl.util.xml;

import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XmlTag implements XmlElement {

	private String name;
	/**
	 * Null until the constructor, setAttrs or addAttribute supplies a list.
	 */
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

	public List<XmlAttr> getAttrs() {
		if (this.attrs != null) {
			return Collections.unmodifiableList(this.attrs);
		}
		return this.attrs;
	}

	public List<XmlTag> getChildren() {
		if (this.children != null) {
			return Collections.unmodifiableList(this.children);
		}
		return children;
	}

	/**
	 * Creates the list on the first add. If a list came from the constructor or setAttrs, the
	 * attribute is appended to that same list object.
	 */
	void addAttribute(XmlAttr attr) {
		Check.isNotNull(attr, "attr");
		if (this.attrs == null) {
			this.attrs = new ArrayList<XmlAttr>();
		}
		this.attrs.add(attr);
	}

	void addChild(XmlTag tag) {
		Check.isNotNull(tag, "tag");
		if (this.children == null) {
			this.children = new ArrayList<XmlTag>();
		}
		this.children.add(tag);
	}

	/**
	 * Accepted only while no attributes exist. After any addAttribute call, or a non-null
	 * constructor list, this throws IllegalStateException.
	 */
	public void setAttrs(List<XmlAttr> attributes) {
		if (this.attrs == null) {
			this.attrs = attributes;
		} else {
			throw new IllegalStateException("Attributes are already initialized");
		}
	}

	/**
	 * Same rule as setAttrs: it throws once addChild has run or children were already set.
	 */
	public void setChildren(List<XmlTag> tags) {
		if (this.children == null) {
			this.children = tags;
		} else {
			throw new IllegalStateException("Children are already initialized");
		}
	}

	@Override
	public String toString() {
		return getName();
	}
}
