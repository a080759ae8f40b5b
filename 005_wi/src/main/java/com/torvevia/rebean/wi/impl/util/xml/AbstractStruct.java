/*
 * Builds a described XML structure: a subclass creates one root tag, child tags and attributes
 * through the protected factory methods, and each new tag or attribute is also appended, in
 * creation order, to a flat list that the getters hand out live.
 */
package com.torvevia.rebean.wi.impl.util.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Base implementation class for an xml structure. Instanciation is property-based
 */
public abstract class AbstractStruct {

	private XmlTag rootTag;

	private List<XmlTag> allTags = new ArrayList<>();
	private List<XmlAttr> allAttributes = new ArrayList<>();

	/**
	 * @return the rootTag
	 */
	public XmlTag getRootTag() {
		return rootTag;
	}

	/**
	 * @return the allTags
	 */
	public List<XmlTag> getAllTags() {
		return allTags;
	}

	/**
	 * @return the allAttributes
	 */
	public List<XmlAttr> getAllAttributes() {
		return allAttributes;
	}

	/**
	 * Throws on a second call, so a structure has at most one root; when created before other
	 * tags, the root is first in allTags.
	 */
	protected XmlTag createRootTag(String tagName) {
		if (rootTag != null) {
			throw new IllegalStateException("Root is already defined");
		}
		rootTag = new XmlTag(tagName);
		allTags.add(rootTag);
		return rootTag;
	}

	/**
	 * With a null parent the tag is still listed in allTags but attached to no tag.
	 */
	protected XmlTag createTag(XmlTag parentTag, String tagName) {
		XmlTag newTag = new XmlTag(tagName);
		allTags.add(newTag);
		if (parentTag != null) {
			parentTag.addChild(newTag);
		}
		return newTag;
	}

	protected XmlAttr createAttr(XmlTag tag, String attrName) {
		XmlAttr newAttr = new XmlAttr(attrName);
		allAttributes.add(newAttr);
		tag.addAttribute(newAttr);
		return newAttr;
	}

	/**
	 * One attribute object is shared by every tag in the group when called; tags added to the
	 * group later don't get it.
	 */
	protected XmlAttr createAttr(XmlGroup<XmlTag> tagGroup, String attrName) {
		XmlAttr newAttr = new XmlAttr(attrName);
		allAttributes.add(newAttr);
		List<XmlTag> tags = tagGroup.getElements();
		for (XmlTag xmlTag : tags) {
			xmlTag.addAttribute(newAttr);
		}
		return newAttr;
	}

}
