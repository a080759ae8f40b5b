/*
 * Fills a caller-supplied layout container from XML and returns it populated. The shared
 * report-element attribute handler parses the attributes first, and child elements are then
 * dispatched by tag. PLIST goes to the generic properties handler. COLINFO and ROWINFO become
 * columns and rows inserted at the index given by their COL or ROW attribute. The nine layout
 * tags, CELL through XELEMENT, all go through the single report element handler and are appended
 * in document order. No start or end tag check is made here, so the caller positions the reader.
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
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * IContainerElementType parser. It parses the attributes and properties common to all containers as well
 * as their contained elements.
 * 
 * @cigroup ROM parser
 */
public class ContainerElementTypeHandler {
    /**
     * Parses the attributes and contained layout elements of a container.
     * @param session the session to which the container belongs
     * @param reader the reader from which the parsing information will be read
     * @param layoutContainer the container to be populated
     * @return the layout container that was populated
     */
    public ILayoutContainer parse(IDocumentSession session, XmlReader reader, 
                                  ILayoutContainer layoutContainer) {
        // Attributes are read here, while the reader is still on the container's start tag; the
        // child loop then moves the reader past it.
        try {
            // parse all the container element attributes as a ReportElementType
            ((DocumentSession)session).getParsers().getReportElementTypeHandler().parseAttributes(session, reader, layoutContainer);
            
            // Parse layout sub-elements
            IXmlNameTable nameTable = reader.getNameTable();
            // Every tag is added to the reader's name table so that the returned objects can be
            // compared by reference with reader.getName().
            Object xmlProperties = nameTable.add("PLIST");
            Object xmlColInfo = nameTable.add("COLINFO");
            Object xmlRowInfo = nameTable.add("ROWINFO");
            Object xmlCell = nameTable.add("CELL");
            Object xmlForm = nameTable.add("FORM");
            Object xmlHTable = nameTable.add("HTABLE");
            Object xmlVTable = nameTable.add("VTABLE");
            Object xmlXTable = nameTable.add("XTABLE");
            Object xmlSection = nameTable.add("SECTION");
            Object xmlWob = nameTable.add("WOB");
            Object xmlBag = nameTable.add("BAG");
            Object xmlXELement = nameTable.add("XELEMENT");

            XmlReaderState state = new XmlReaderState(reader);

            while (state.next()) {
                if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                    Object name = reader.getName();

                    if (Cmp.equalsByReference(name, xmlProperties)) {
                        ((DocumentSession)session).getParsers().getGenericPropertiesHandler()
                                .parseGenericProperties(session, reader, layoutContainer);
                    } else if (Cmp.equalsByReference(name, xmlColInfo)) {
                        // COL is read from the start tag here because the column handler reads no
                        // attributes and moves the reader into the COLINFO content.
                        int index = XmlUtilities.getIntAttribute(reader, null, "COL");
                        IColumn column = ((DocumentSession)session).getParsers().getColumnHandler().parse(
                                session, reader);
                        // The column is inserted at position COL rather than appended, e.g.
                        // COLINFO elements with COL 0, 1 and 2 fill positions 0, 1 and 2 in turn.
                        layoutContainer.getColumns().add(index, column);
                    } else if (Cmp.equalsByReference(name, xmlRowInfo)) {
                        // Same pattern as COLINFO: ROW is read from the start tag before the row
                        // handler consumes the element.
                        int index = XmlUtilities.getIntAttribute(reader, null, "ROW");
                        IRow row = ((DocumentSession)session).getParsers().getRowHandler().parse(session, reader);
                        layoutContainer.getRows().add(index, row);
                    } else if (Cmp.equalsByReference(name, xmlCell) || Cmp.equalsByReference(name, xmlForm)
                            || Cmp.equalsByReference(name, xmlXELement) || Cmp.equalsByReference(name, xmlHTable)
                            || Cmp.equalsByReference(name, xmlVTable) || Cmp.equalsByReference(name, xmlXTable)
                            || Cmp.equalsByReference(name, xmlSection) || Cmp.equalsByReference(name, xmlWob)
                            || Cmp.equalsByReference(name, xmlBag)) {
                        // One handler serves all nine tags; it is called while the reader is on
                        // the child's start tag, and each result is appended, keeping document
                        // order.
                        IReportElement reportElement = ((DocumentSession)session).getParsers().getReportElementHandler().parse(
                                session, reader);
                        layoutContainer.getElements().add(reportElement);
                    } else {
                        // Error parameters name the element kind as "layout container" plus the
                        // offending tag, e.g. {"layout container", "BREAK"}.
                        String[] params = new String[2];
                        params[0] = "layout container";
                        params[1] = name.toString();
                        throw new ROMException(ContainerElementTypeHandler.class, ((DocumentSession)session).getLocale(), 
                                ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }

            return layoutContainer;

        } catch (XmlValidationException ex) {
            // Reader errors are rewrapped with failedToParse0, with the original exception as the
            // cause.
            String[] params = new String[1];
            params[0] = "layout container";
            throw new ROMException(ex, ContainerElementTypeHandler.class, ((DocumentSession)session).getLocale(), 
                    ErrorKeys.failedToParse0, params);
        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0] = "layout container";
            throw new ROMException(ex, ContainerElementTypeHandler.class, ((DocumentSession)session).getLocale(), 
                    ErrorKeys.failedToParse0, params);
        }
    }
}
