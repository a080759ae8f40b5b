/*
 * Root handler for a reply with an errors section and a RETURNDATA element holding a page, both
 * under METHODRETURN. The page handler is kept in a field, so that after parsing lastPageNumber
 * and pageNumber can be read from it, while getError reads the errors handler.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXHandler;
import com.torvevia.rebean.wi.REException;

public class SAXHandlerRootGetView extends StructuredSAXDefaultHandler {
    public SAXHandlerPAGE m_pageHandler = null;
    public SAXHandlerERRORS m_errorHandler = null;

    public SAXHandlerRootGetView(String locale) {
        super(true, null);
        m_errorHandler = new SAXHandlerERRORS(locale);
        m_pageHandler = new SAXHandlerPAGE();
        SAXHandlerMETHODRETURN methodReturn = 
            new SAXHandlerMETHODRETURN(new StructuredSAXHandler[] { m_errorHandler, 
                                                                        new SAXHandlerRETURNDATA(
                                                                            new StructuredSAXHandler[] {m_pageHandler}
                                                                        )
                                                                    });
        setHandlers(new StructuredSAXHandler[] { methodReturn });
    }

    public String getTag() {
        return null;
    }

    public REException getError() {
        return m_errorHandler.getError();
    }

    /**
     * Both page getters delegate unchanged, so they report whatever the page handler recorded
     * during the last parse.
     */
    public int lastPageNumber() {
        return m_pageHandler.lastPageNumber();
    }

    public int pageNumber() {
        return m_pageHandler.pageNumber();
    }
}
