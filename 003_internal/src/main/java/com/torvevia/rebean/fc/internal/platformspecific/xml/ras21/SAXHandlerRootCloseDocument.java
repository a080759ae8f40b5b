/*
 * Reuses the OK-or-error response parsing unchanged; only the type name differs.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

public class SAXHandlerRootCloseDocument extends SAXHandlerRootOKErrorResponse {
    public SAXHandlerRootCloseDocument(String locale) {
        super(locale);
    }


}
