/*
 * Root handler for a reply whose RETURNDATA may hold both a prompt dictionary and a list of
 * values, beside an errors section under METHODRETURN. The list-of-values handler receives the
 * requesting prompt and the requested start index, and the prompt dictionary handler receives the
 * document instance, so both can build their results during the parse. Afterwards getError,
 * getPrompts and getValues read those three handlers directly; getPrompts is null if no PROMPTDICT
 * element appeared.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.DocumentInstanceImpl;
import com.torvevia.rebean.fc.internal.PromptImpl;
import com.torvevia.rebean.fc.internal.PromptsImpl;
import com.torvevia.rebean.fc.internal.ValuesImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXHandler;
import com.torvevia.rebean.wi.REException;

public class SAXHandlerRootGetLov extends StructuredSAXDefaultHandler {
    public SAXHandlerPROMPTDICT m_promptDictHandler = null;
    public SAXHandlerERRORS m_errorHandler = null;
    public SAXHandlerLISTOFVALUES m_listofValuesHandler = null;

    public SAXHandlerRootGetLov(String locale, DocumentInstanceImpl docinst, PromptImpl promptReq, int nLovStartIndexReq) {
        super(true, null);
        m_errorHandler = new SAXHandlerERRORS(locale);
        m_promptDictHandler = new SAXHandlerPROMPTDICT(locale, docinst);
        m_listofValuesHandler = new SAXHandlerLISTOFVALUES(promptReq, nLovStartIndexReq, locale);
        // The errors handler sits beside RETURNDATA, while the prompt dictionary and
        // list-of-values handlers are siblings inside it.
        SAXHandlerMETHODRETURN methodReturn = 
            new SAXHandlerMETHODRETURN(new StructuredSAXHandler[] { m_errorHandler, 
                                                                    new SAXHandlerRETURNDATA(
                                                                        new StructuredSAXHandler[] {
                                                                            m_promptDictHandler, 
                                                                            m_listofValuesHandler})
                                                                  });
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

    public ValuesImpl getValues() {
        return m_listofValuesHandler.getValues();
    }
}
