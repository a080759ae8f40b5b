/*
 * Reads its reply with the inherited document-spec handler tree, unchanged.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

public class SAXHandlerRootSetPrompts extends SAXHandlerRootDocSpec {
    public SAXHandlerRootSetPrompts(String locale) {
        super(locale);
    }
}
