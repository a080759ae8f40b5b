/*
 * Stands for the RETURNDATA element as a pure container: it adds no parsing of its own and passes
 * the caller's sub-handlers to its base class.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXHandler;

public class SAXHandlerRETURNDATA extends StructuredSAXDefaultHandler {
    public SAXHandlerRETURNDATA(StructuredSAXHandler[] subHandlers) {
        super(subHandlers);
    }

    public String getTag() {
        return "RETURNDATA";
    }
}
