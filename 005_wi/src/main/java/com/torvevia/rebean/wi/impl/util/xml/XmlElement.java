package com.torvevia.rebean.wi.impl.util.xml;

/**
 * A xml element (tag or attribute)
 */
public interface XmlElement {
	/**
	 * Return the name of this XML element
	 */
	String getName();
}
