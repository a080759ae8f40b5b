/*
 * Groups a data-provider-list handler and a document-properties handler under DOCUMENT_SPEC by
 * registering both as children through setHandlers. Every getter delegates to one of the two
 * children, so the values reflect whatever those children have parsed when the getter is called.
 * The locale is passed only to the data-provider-list handler; the properties handler takes no
 * locale.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.DataProvidersImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;

import java.util.Properties;

// Combines the DOCUMENTDPLIST and DOCUMENTPROPERTIES handlers as children of DOCUMENT_SPEC

public class SAXHandlerDOCUMENT_SPEC extends SXMLHandling.StructuredSAXDefaultHandler
{
    public SAXHandlerDOCUMENT_SPEC( String locale )
    {
        super( null );
        m_handlerDocDpList = new SAXHandlerDOCUMENTDPLIST( locale );
        m_handlerDocProperties = new SAXHandlerDOCUMENTPROPERTIES();
        setHandlers( new SXMLHandling.StructuredSAXHandler[]
        {
            m_handlerDocDpList,
            m_handlerDocProperties
        } );
    }
    @Override
	public String getTag()
    {
        return "DOCUMENT_SPEC";
    }
    /**
     * Answered by the data-provider-list child; the remaining getters are answered by the
     * properties child.
     */
    public DataProvidersImpl getDataProviders()
    {
        return m_handlerDocDpList.getDataProviders();
    }
    public Properties getProperties()
    {
        return m_handlerDocProperties.getProperties();
    }
    public boolean getMustFillReadPwd()
    {
        return m_handlerDocProperties.getMustFillReadPwd();
    }
    public boolean getMustFillWritePwd()
    {
        return m_handlerDocProperties.getMustFillWritePwd();
    }
    public boolean getMustFillPrompts()
    {
        return m_handlerDocProperties.getMustFillPrompts();
    }
    /**
     * @return 0 if no report is selected or the value cannot be parsed,
     *         otherwise the selected report number
     */
    public int getReportSelected()
    {
        return m_handlerDocProperties.getReportSelected();
    }
    private SAXHandlerDOCUMENTDPLIST    m_handlerDocDpList;
    private SAXHandlerDOCUMENTPROPERTIES m_handlerDocProperties;
}
