/*
 * Parses report specification XML from an XmlReader within a session, using a design-element class
 * as a hint, and returns an untyped result.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.internal.xml.XmlReader;

public interface IReportSpecParser {
	Object parse(IDocumentSession session, XmlReader reader, Class<? extends IDesignElement> hints);
}
