/*
 * Creates a vtable element from the factory and fills it through the session's table element
 * handler, which reads the attributes, properties, data block, axes and zones.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * IParser of 'VTABLE' type
 *
 * @exclude
 */
public class VTableHandler implements IParser {
	

    public IVTable parse(IDocumentSession documentSession, XmlReader reader) {
        IVTable vtable = (IVTable) ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.vtable"); //$NON-NLS-1$
        // The table handler returns the instance it was passed, so the cast back to IVTable holds.
        vtable = (IVTable) ((DocumentSession)documentSession).getParsers().getTableElementTypeHandler().parse(documentSession,reader, vtable);
        return vtable;
    }
}
