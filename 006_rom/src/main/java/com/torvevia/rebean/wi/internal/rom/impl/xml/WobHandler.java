/*
 * Creates a wob element from the factory and has the session's container element handler read its
 * content from the reader, then returns the filled element.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IWob;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * IParser of 'WOB' type
 *
 * @exclude
 */
public class WobHandler implements IParser {
	

    public IWob parse(IDocumentSession documentSession, XmlReader reader) {
        IWob wob = (IWob) ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.wob"); //$NON-NLS-1$
        // The container handler's result is cast back to IWob, so that handler must return a wob.
        wob = (IWob) ((DocumentSession)documentSession).getParsers().getContainerElementTypeHandler().parse(documentSession,reader, wob);
        return wob;
    }
}
