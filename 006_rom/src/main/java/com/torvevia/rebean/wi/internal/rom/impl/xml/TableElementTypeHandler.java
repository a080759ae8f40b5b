/*
 * Fills a table element that was already created and returns that same instance; the section,
 * vtable and xtable handlers call it after making their elements. The common report element
 * attributes are read first. Each child is then dispatched: PLIST goes to generic properties,
 * DATA_BLOCK and AXIS go to their handlers, and ZONE goes to a block that places a nested report
 * element in a zone. A zone's breaks are looked up in axes already set on the table, so AXIS
 * elements must come before the ZONE elements that refer to their breaks.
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
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.CapType;

import java.util.Iterator;
import java.util.List;

/**
 * Parser of the contents of table elements
 *
 * @exclude
 */
public class TableElementTypeHandler {
	
    public ITable parse(final IDocumentSession documentSession, XmlReader reader, ITable element) {
		try {
			// A new attribute handler is created here instead of taking one from the session's
			// parser set.
			new ReportElementTypeHandler().parseAttributes(documentSession, reader, element);
			
			IXmlNameTable nameTable = reader.getNameTable();
			Object xmlProperties = nameTable.add("PLIST"); //$NON-NLS-1$
			Object xmlDataBlock = nameTable.add("DATA_BLOCK"); //$NON-NLS-1$
			Object xmlAxis = nameTable.add("AXIS"); //$NON-NLS-1$
			Object xmlZone = nameTable.add("ZONE"); //$NON-NLS-1$

            XmlReaderState state = new XmlReaderState(reader);
			while (state.next()) {
				if (reader.getEventType() == XmlEventType.START_ELEMENT) {
					Object name = reader.getName();
					if(Cmp.equalsByReference(name, xmlProperties)) {
						((DocumentSession) documentSession).getParsers().getGenericPropertiesHandler().parseGenericProperties(documentSession, reader, element );
					} else if (Cmp.equalsByReference(name, xmlDataBlock)) {
						// IDataBlock
						IDataBlock dataBlock = ((DocumentSession) documentSession).getParsers().getDataBlockHandler().parse(documentSession, reader);
						element.setDataBlock(dataBlock);
					} else if (Cmp.equalsByReference(name, xmlAxis)) {
						// IAxis						
						IAxis axis = ((DocumentSession) documentSession).getParsers().getAxisHandler().parse(documentSession, reader);
						// set the non-indexed axis to its position on the table element
						if( axis.getId() == -1) {
							// An axis without an ID (-1) is placed after the axes already set. For
							// example, with two axes present it goes to index 2.
							element.setAxis(element.countAxis(),  axis );
						} else {
							element.setAxis(axis.getId(),  axis );
						}
					} else if (Cmp.equalsByReference(name, xmlZone)) {
						
						// HBRID: the ID of the horizontal IBreak 
						// VBRID: the ID of the vertical IBreak 
						Integer hbrid = XmlUtilities.getIntOptionalAttribute(reader, null, "HBRID"); //$NON-NLS-1$
						Integer vbrid = XmlUtilities.getIntOptionalAttribute(reader, null, "VBRID"); //$NON-NLS-1$
						
						// HTYPE: the type of the horizontal zone
						CapType horizontalType = null;
                        // HTYPE and VTYPE are each read with "body" given as the default, then
                        // converted to a CapType.
                        String htype = XmlUtilities.getStringAttribute(reader, null, "HTYPE", "body"); //$NON-NLS-1$ //$NON-NLS-2$
                        if (htype != null) {
                        	horizontalType = CapType.fromString(htype);
                        }
                        
						// VTYPE: the type of the vertical zone
						CapType verticalType = null;
                        String vtype = XmlUtilities.getStringAttribute(reader, null, "VTYPE", "body"); //$NON-NLS-1$ //$NON-NLS-2$
                        if (vtype != null) {
                        	verticalType = CapType.fromString(vtype);
                        }
						
						// Moves from the ZONE start tag into its content, which the report element
						// handler then parses as the element placed in this zone.
						state.next();
						// Zone
						IReportElement elementZone = ((DocumentSession) documentSession).getParsers().getReportElementHandler().parse(documentSession, reader);
						
						IBreak hbreak = null;
						IBreak vbreak = null;
						if (hbrid != null) {
							// HBRID refers to a break on the column axis and VBRID to one on the
							// row axis. These casts require the table to be an IDynamicBlock.
							int index = ((IDynamicBlock)element).getAxisIndexByRole(IDynamicBlock.AxisRole.COL);
							IAxis axis = ((IDynamicBlock)element).getAxis(index);
							// If no axis is found for the role, the break stays null and the zone
							// is built without it.
							if (axis != null) {
								hbreak = search(axis.getBreaks(), hbrid);
							}
						}
                        
						if (vbrid != null) {
							int index = ((IDynamicBlock)element).getAxisIndexByRole(IDynamicBlock.AxisRole.ROW);
							IAxis axis = ((IDynamicBlock)element).getAxis(index);
							if (axis != null) {
								vbreak = search(axis.getBreaks(), vbrid);
							}

						}
						
						ITable.Zone zoneOfElement = new ITable.Zone( horizontalType, verticalType, hbreak, vbreak );
						
						// A zone whose content yields no element is dropped, even though its
						// attributes were read.
						if (elementZone != null) {
							element.addElement(elementZone, zoneOfElement);
						}
						
					} else {
						throw new ROMException(TableElementTypeHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, new String[] {"table", name.toString() }); //$NON-NLS-1$
					}
				}
			}
		}
		catch (XmlValidationException e) {
			// Both exception kinds are wrapped with their cause under the same "table element
			// properties" message.
			throw new ROMException(e, TableElementTypeHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"table element properties" }); //$NON-NLS-1$
		}
		catch (XmlException e) {
			throw new ROMException(e, TableElementTypeHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"table element properties" }); //$NON-NLS-1$
		}

        return element;
    }
    
	/**
	 * Searches the break tree depth first: it tests each break, then that break's nested breaks,
	 * before moving to the next sibling. For example, with top-level breaks 1 and 2, where 1 holds
	 * 3, a search for 3 visits 1, then 3, and returns 3 without reaching 2. Returns null when no
	 * break matches.
	 */
	private IBreak search(List<IBreak> breaks, Integer id) {
		for (Iterator iterator = breaks.iterator(); iterator.hasNext();) {
			IBreak b = (IBreak) iterator.next();
			if (b.getID() == id) {
				return b;
			} else {
				IBreak found = search(b.getBreaks(),id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

}
