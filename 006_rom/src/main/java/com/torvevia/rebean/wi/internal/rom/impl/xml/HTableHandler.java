/*
 * Builds an IHTable element: the factory creates it for the "wi.tag.htable" key, and the shared
 * table element type handler fills it from the reader.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

public class HTableHandler implements IParser {
    public IHTable parse(IDocumentSession session, XmlReader xml) {
        IHTable htableElement;
        htableElement = (IHTable) ReportSpecFactory.getInstance().createElement(session, "wi.tag.htable");
        // The table handler's return value replaces the created element, and the casts need a
        // DocumentSession and an IHTable result.
        htableElement = (IHTable) ((DocumentSession)session).getParsers().getTableElementTypeHandler().parse(session, xml, htableElement);
    	
    	return htableElement;
    }
}
