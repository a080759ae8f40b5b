/*
 * Parses its reply exactly as SAXHandlerRootDocSpec does, adding nothing.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

public class SAXHandlerRootOpenDocument extends SAXHandlerRootDocSpec {
    public SAXHandlerRootOpenDocument(String locale) {
        super(locale);
    }
}
