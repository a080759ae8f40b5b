/*
 * Handles the OK element: it has no child handlers and no behaviour beyond reporting its tag.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;

public class SAXHandlerOK extends SXMLHandling.StructuredSAXDefaultHandler
{
    public SAXHandlerOK()
    {
        super( null );
    }
    @Override
	public String getTag()
    {
        return "OK";
    }
}
