/*
 * Root handler for a reply with an errors section and a RETURNDATA element containing a prompt
 * dictionary, both under METHODRETURN. The constructor wires in a SAXHandlerPROMPTDICT built with
 * the locale and document instance. After the parse, getPrompts returns that handler's
 * PromptsImpl, which is null when the reply held no PROMPTDICT element, and getError returns the
 * errors handler's result.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.DocumentInstanceImpl;
import com.torvevia.rebean.fc.internal.PromptsImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXHandler;
import com.torvevia.rebean.wi.REException;

public class SAXHandlerRootGetPrompts extends StructuredSAXDefaultHandler {
    public SAXHandlerPROMPTDICT m_promptDictHandler = null;
    public SAXHandlerERRORS m_errorHandler = null;

    public SAXHandlerRootGetPrompts(String locale, DocumentInstanceImpl docinst) {
        super(true, null);
        m_errorHandler = new SAXHandlerERRORS(locale);
        m_promptDictHandler = new SAXHandlerPROMPTDICT(locale, docinst);
        SAXHandlerMETHODRETURN methodReturn = 
                new SAXHandlerMETHODRETURN(new StructuredSAXHandler[] {                      m_errorHandler, 
                                                                        new SAXHandlerRETURNDATA(
                                                                            new StructuredSAXHandler[]{m_promptDictHandler})
                                                                    });
        // Replaces the null handler array given to super once the tree is complete.
        setHandlers(new StructuredSAXHandler[] { methodReturn });
    }

    public String getTag() {
        return null;
    }

    public REException getError() {
        return m_errorHandler.getError();
    }

    public PromptsImpl getPrompts() {
        return m_promptDictHandler.getPrompts();
    }
}
