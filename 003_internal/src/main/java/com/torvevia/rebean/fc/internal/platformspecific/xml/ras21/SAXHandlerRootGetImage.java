/*
 * Reuses the OK-or-error response parsing with nothing added.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

public class SAXHandlerRootGetImage extends SAXHandlerRootOKErrorResponse {
    public SAXHandlerRootGetImage(String locale) {
        super(locale);
    }
}
