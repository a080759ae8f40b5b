/*
 * Handles the METHODRETURN element by passing the caller's child handlers, with a true flag, to
 * the base constructor; it adds only its tag name.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;

public class SAXHandlerMETHODRETURN extends SXMLHandling.StructuredSAXDefaultHandler
{
    /**
     * @param chHandlers
     *            child handlers
     */
    public SAXHandlerMETHODRETURN( SXMLHandling.StructuredSAXHandler[] chHandlers )
    {
        super( true, chHandlers );
    }
    @Override
	public String getTag()
    {
        return "METHODRETURN";
    }
}
