/*
 * Inherits the OK-or-error response parsing without adding any behavior of its own.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

public class SAXHandlerRootSaveDocument extends SAXHandlerRootOKErrorResponse {
    public SAXHandlerRootSaveDocument(String locale) {
        super(locale);
    }
}
