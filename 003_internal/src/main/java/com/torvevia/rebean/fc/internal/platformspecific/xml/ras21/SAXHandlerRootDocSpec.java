/*
 * Root handler for a reply built as METHODRETURN, which holds an errors handler and a RETURNDATA
 * handler wrapping a document-spec handler. The constructor builds that tree and keeps direct
 * references to the errors and document-spec handlers. After the parse, callers read the error,
 * data providers, properties, the password and prompt flags and the selected report straight from
 * those handlers. Every getter simply delegates, so the values only mean something once parsing
 * has finished.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.DataProvidersImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXHandler;
import com.torvevia.rebean.wi.REException;

import java.util.Properties;

public class SAXHandlerRootDocSpec extends StructuredSAXDefaultHandler {
    public SAXHandlerERRORS m_errorHandler = null;
    public SAXHandlerDOCUMENT_SPEC m_docSpecHandler = null;

    public SAXHandlerRootDocSpec(String locale) {
        super(true, null);
        m_errorHandler = new SAXHandlerERRORS(locale);
        m_docSpecHandler = new SAXHandlerDOCUMENT_SPEC(locale);
        SAXHandlerMETHODRETURN methodReturn = 
            new SAXHandlerMETHODRETURN(new StructuredSAXHandler[] { m_errorHandler, 
                                                                    new SAXHandlerRETURNDATA(
                                                                        new StructuredSAXHandler[]{m_docSpecHandler})
                                                                  });
        // The null sub-handler array given to super is replaced here, after the whole tree has
        // been built.
        setHandlers(new StructuredSAXHandler[] { methodReturn });
    }

    public String getTag() {
        return null;
    }

    public REException getError() {
        return m_errorHandler.getError();
    }

    public DataProvidersImpl getDataProviders() {
        return m_docSpecHandler.getDataProviders();
    }

    public Properties getProperties() {
        return m_docSpecHandler.getProperties();
    }

    public boolean getMustFillReadPwd() {
        return m_docSpecHandler.getMustFillReadPwd();
    }

    public boolean getMustFillWritePwd() {
        return m_docSpecHandler.getMustFillWritePwd();
    }

    public boolean getMustFillPrompts() {
        return m_docSpecHandler.getMustFillPrompts();
    }

    public int getReportSelected() {
        return m_docSpecHandler.getReportSelected();
    }
}
