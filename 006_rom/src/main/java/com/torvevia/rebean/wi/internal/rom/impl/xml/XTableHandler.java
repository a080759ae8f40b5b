/*
 * Creates an xtable element from the factory and fills it through the session's table element
 * handler, which reads the attributes, properties, data block, axes and zones.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * IParser of 'XTABLE' type
 *
 * @exclude
 */
public class XTableHandler implements IParser {
	
    public IXTable parse(IDocumentSession documentSession, XmlReader reader) {
        IXTable xtable = (IXTable) ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.xtable"); //$NON-NLS-1$
        // The table handler returns the instance it was passed, so the cast back to IXTable holds.
        xtable = (IXTable) ((DocumentSession)documentSession).getParsers().getTableElementTypeHandler().parse(documentSession,reader, xtable);
        return xtable;
    }
}
