/*
 * Creates a section element from the factory and hands it to the session's table element handler,
 * which reads its attributes and child elements from the reader.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * IParser of 'SECTION' type
 *
 * @exclude
 */
public class SectionHandler implements IParser {
	
    public ISection parse(IDocumentSession documentSession, XmlReader reader) {
        ISection section = (ISection) ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.section"); //$NON-NLS-1$
        // The table handler fills the instance it is given and returns that same instance, so this
        // cast holds.
        section = (ISection) ((DocumentSession)documentSession).getParsers().getTableElementTypeHandler().parse(documentSession,reader, section);
        return section;
    }
}
