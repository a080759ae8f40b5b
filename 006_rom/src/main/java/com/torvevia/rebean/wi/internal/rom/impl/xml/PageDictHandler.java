/*
 * Parses a PAGEDICT element by handing each PAGEDEF child to the session's page definition
 * handler, adding each resulting page to a list, and returning that list. Any other child tag
 * stops parsing with a ROMException naming "page dictionary", and reader errors do the same. The
 * list is an instance field that nothing clears, so repeated calls on the same handler append to
 * the same list and return it again.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.ArrayList;
import java.util.List;

public class PageDictHandler implements IParser {
	private List<IPage> pages = new ArrayList<IPage>();
    public List<IPage> parse(IDocumentSession session, XmlReader xml) {
        String METHODNAME = "PAGEDICT";
        try {
            xml.require(XmlEventType.START_ELEMENT, null, PAGEDICT);
            IXmlNameTable nameTable = xml.getNameTable();
            // The name is interned so each child name can be compared by reference with it.
            Object pagedef = nameTable.add(PAGEDEF);
            XmlReaderState xs = new XmlReaderState(xml);
            while (xs.next()) {
                if (xml.getEventType() == XmlEventType.START_ELEMENT) {
                    Object localName = xml.getName();
                    if (Cmp.equalsByReference(localName, pagedef)){
                    	
                    	// The page definition handler reads the child through its own end tag
                    	// before the loop moves on.
                    	pages.add(((DocumentSession)session).getParsers().getPageDefHandler().parse(session, xml));
                    }
                    else {
                        // A PVAL placed directly under PAGEDICT gives {"page dictionary", "PVAL"}.
                        String param[] = new String[] { "page dictionary",
                                localName.toString() };
            			throw new ROMException(PageDictHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, param);
                    }
                }
            }
            xml.require(XmlEventType.END_ELEMENT, null, PAGEDICT);
        } catch (XmlValidationException ex) {
            String param[] = new String[] { "page dictionary" };
            throw new ROMException(ex, PageDictHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, param);
        } catch (XmlException ex) {
            String param[] = new String[] { "page dictionary" };
            throw new ROMException(ex, PageDictHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, param);
        }
        // On a first call with no PAGEDEF children, the returned list is empty.
        return pages;
    }
}
