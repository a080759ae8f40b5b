package com.torvevia.rebean.wi.impl.util.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Group is a generic class wrapping a list of elements to avoid consumer to
 * juggle with raw list.
 */
public class XmlGroup<T extends XmlElement> {
	private List<T> elements = new ArrayList<>();

	/**
	 * @return the elements
	 */
	public List<T> getElements() {
		// Returns the live list, so changes here are seen by the group.
		return elements;
	}
}
