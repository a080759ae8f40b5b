/*
 * Shared root handler for replies whose RETURNDATA holds only an OK acknowledgement, beside an
 * errors section under METHODRETURN. Only the errors handler is kept, because the OK handler is
 * created inline and never read, so callers learn the outcome through getError after the parse.
 * Several subclasses extend this class without adding anything.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXHandler;
import com.torvevia.rebean.wi.REException;

public class SAXHandlerRootOKErrorResponse extends StructuredSAXDefaultHandler {
    public SAXHandlerERRORS m_errorHandler = null;
    
    public SAXHandlerRootOKErrorResponse(String locale) {
        super(true, null);
        m_errorHandler = new SAXHandlerERRORS(locale);
        SAXHandlerMETHODRETURN methodReturn = 
            new SAXHandlerMETHODRETURN(new StructuredSAXHandler[] { m_errorHandler, 
                                                                    new SAXHandlerRETURNDATA(
                                                                            new StructuredSAXHandler[]{new SAXHandlerOK()}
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
}
