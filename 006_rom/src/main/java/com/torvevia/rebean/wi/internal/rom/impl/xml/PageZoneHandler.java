/*
 * Builds an IPageZone element: the factory creates it for the "wi.tag.pagezone" key, and the
 * shared container element type handler fills it from the reader.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

public class PageZoneHandler implements IParser {
    public IPageZone parse(IDocumentSession session, XmlReader xml) {
    	IPageZone pageZoneElement;
		pageZoneElement = (IPageZone) ReportSpecFactory.getInstance().createElement(session, "wi.tag.pagezone");
		// The container handler's return value is what gets returned, so any replacement it makes
		// wins, and the session must be a DocumentSession.
		pageZoneElement = (IPageZone)((DocumentSession)session).getParsers().getContainerElementTypeHandler().parse(session, xml,pageZoneElement);
    	
    	return pageZoneElement;
    }
}
