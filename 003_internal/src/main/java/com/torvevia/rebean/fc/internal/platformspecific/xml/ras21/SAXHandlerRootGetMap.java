/*
 * Root handler for a reply whose RETURNDATA holds a document map, beside an errors section under
 * METHODRETURN. The document-map handler is created inline with the report map and return node
 * passed in. The root keeps no reference to it, so getError is its only getter, and any map result
 * must be read through the objects the caller supplied.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.ReportMapImpl;
import com.torvevia.rebean.fc.internal.ReportMapNodeImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXHandler;
import com.torvevia.rebean.wi.REException;

public class SAXHandlerRootGetMap extends StructuredSAXDefaultHandler {
    public SAXHandlerERRORS m_errorHandler = null;

    public SAXHandlerRootGetMap(String locale, ReportMapImpl reportMap,
            ReportMapNodeImpl returnNode) {
        super(true, null);
        m_errorHandler = new SAXHandlerERRORS(locale);
        SAXHandlerMETHODRETURN methodReturn = 
            new SAXHandlerMETHODRETURN(new StructuredSAXHandler[] { m_errorHandler, 
                                                                    new SAXHandlerRETURNDATA(
                                                                        new StructuredSAXHandler[] { new SAXHandlerDOCUMENTMAP(reportMap,
                                                                                      returnNode)
                                                                        })
                                                                    });
        setHandlers(new StructuredSAXHandler[] { methodReturn });
    }

    public String getTag() {
        return null;
    }

    public REException getError() {
        return m_errorHandler.getError();
    }
}
