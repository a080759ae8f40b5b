/*
 * Parses one PAGEDEF element into a new page element created for the "wi.tag.page" key. The
 * integer PID attribute becomes the page's ID. Each child element must then be a PVAL, which the
 * shared generic properties handler reads onto the page, and any other child tag stops parsing.
 * The reader must stand on the PAGEDEF start tag and ends on its end tag, and reader errors are
 * rewrapped as ROMException naming "page".
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;

public class PageDefHandler implements IParser {
    public IPage parse(IDocumentSession session, XmlReader xml) {
        String METHODNAME = "PAGEDEF";        
        IPage page;
		page = (IPage) ReportSpecFactory.getInstance().createElement(session, "wi.tag.page");
        try {
            xml.require(XmlEventType.START_ELEMENT, null, PAGEDEF);
            // The ID is set through IReferenceableElement, so the element the factory creates must
            // implement that interface or the cast fails.
            int pid = XmlUtilities.getIntAttribute(xml, null, PID);
            ((IReferenceableElement)page).setID(pid);
            IXmlNameTable nameTable = xml.getNameTable();
            // Adding PVAL returns the table's own object for that name, which the loop compares by
            // reference with each child name.
            Object pval = nameTable.add(PVAL);
            XmlReaderState xs = new XmlReaderState(xml);
    
            while (xs.next()) {
                if (xml.getEventType() == XmlEventType.START_ELEMENT) {
                    Object localName = xml.getName();
                    if (Cmp.equalsByReference(localName, pval))
                    	((DocumentSession)session).getParsers().getGenericPropertiesHandler().parseGenericProperty(session, xml,
                                        page);
                    else {
                    	// The message arguments are the element kind and the bad tag, so a CELL
                    	// child gives {"page", "CELL"}.
                    	String paramv[] = new String[] { "page",
                                localName.toString() };
            			throw new ROMException(PageDefHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, paramv);
                    }
                }
            }
            // If the loop ends anywhere but the PAGEDEF end tag, require throws and the catch
            // below rewraps the error.
            xml.require(XmlEventType.END_ELEMENT, null, PAGEDEF);
            return page;
        } catch (XmlValidationException ex) {
            String paramv[] = new String[] { "page" };
            // The original exception is kept as the cause, and both catch blocks build the same
            // error.
            throw new ROMException(ex, PageDefHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, paramv);
        } catch (XmlException ex) {
            String paramv[] = new String[] { "page" };
            throw new ROMException(ex, PageDefHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, paramv);
        }
    }
}
