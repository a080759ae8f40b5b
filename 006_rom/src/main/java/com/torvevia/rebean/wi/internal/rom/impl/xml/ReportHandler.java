/*
 * Builds a Report from one REPORT element: it reads RID as the report ID, walks the child
 * elements, sends DATA_REPORT and the three page-zone tags to their parsers and PLIST to the
 * generic properties parser, and fails on any other child tag. Only after the closing tag is
 * checked does it attach the collected parts and assign IDs within the page zones. XML errors come
 * back as ROMException with the failedToParse0 key.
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
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IBlock;
import com.torvevia.rebean.wi.internal.rom.impl.Report;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;

/**
 * REPORT element parser.
 */
public class ReportHandler implements IParser {
	/**
	 * @see com.torvevia.rebean.wi.internal.rom.impl.xml.IParser#parse(com.torvevia.rebean.wi.internal.rom.IDocumentSession,
	 *      com.torvevia.rebean.internal.xml.XmlReader)
	 */
	public IReport parse(IDocumentSession session, XmlReader reader) {
		final String tag = "REPORT";
		Report report = (Report) ReportSpecFactory.getInstance().createElement(session, "wi.tag.report");
		IPageZone pzHeader = null;
		IPageZone pzBody = null;
		IPageZone pzFooter = null;
		IDataReport dataReport = null;

		try {
			// <REPORT>
			reader.require(XmlEventType.START_ELEMENT, null, tag);

			// cache all the names in the nameTable
			IXmlNameTable nameTable = reader.getNameTable();
			// Adding the names to the reader's table lets the loop compare tags by identity rather
			// than by string content.
			Object xmlProperties = nameTable.add("PLIST");
			Object xmlPageHeader = nameTable.add("PAGE_HEADER");
			Object xmlPageBody = nameTable.add("PAGE_BODY");
			Object xmlPageFooter = nameTable.add("PAGE_FOOTER");
			Object xmlDataReport = nameTable.add("DATA_REPORT");
			Object name;

			// <RID=$84>
			int rid = XmlUtilities.getIntAttribute(reader, null, "RID");
			// RID is read as a required attribute with no fallback value, unlike the optional
			// reads in the other handlers.
			report.setID(rid);

			// The loop runs while state.next() returns true; only START_ELEMENT events are
			// dispatched and every other event is skipped.
			XmlReaderState state = new XmlReaderState(reader);
			while (state.next()) {
				// if <DATA_REPORT>
				if (reader.getEventType() == XmlEventType.START_ELEMENT) {
					name = reader.getName();
					if (Cmp.equalsByReference(name, xmlDataReport)) {
						// Parts are held in locals rather than set at once; if a tag appears
						// twice, the later result replaces the earlier one, which is never
						// attached.
						dataReport = ((DocumentSession) session).getParsers().getDataReportHandler().parse(session,
								reader);
					}

					// else if <PAGE_HEADER>
					else if (Cmp.equalsByReference(name, xmlPageHeader)) {
						// All three zones use the same page-zone parser; which zone a result
						// becomes is decided only by the tag, through the variable it lands in.
						pzHeader = ((DocumentSession) session).getParsers().getPageZoneHandler().parse(session, reader);
					}

					// else if <PAGE_BODY>
					else if (Cmp.equalsByReference(name, xmlPageBody)) {
						pzBody = ((DocumentSession) session).getParsers().getPageZoneHandler().parse(session, reader);
					}

					// else if <PAGE_FOOTER>
					else if (Cmp.equalsByReference(name, xmlPageFooter)) {
						pzFooter = ((DocumentSession) session).getParsers().getPageZoneHandler().parse(session, reader);
					}

					else if (Cmp.equalsByReference(name, xmlProperties)) {
						((DocumentSession) session).getParsers().getGenericPropertiesHandler().parseGenericProperties(session, reader, report);
					} else {
						String[] params = new String[] { "report", name.toString() };
						throw new ROMException(ReportHandler.class,
								((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0InvalidTags1,
								params);
					}
				}
			}

			// </Report>
			reader.require(XmlEventType.END_ELEMENT, null, tag);

		} catch (XmlValidationException ex) {
			String[] params = new String[] { "report" };
			throw new ROMException(ex, ReportHandler.class,
					((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
		} catch (XmlException ex) {
			String[] params = new String[] { "report" };
			throw new ROMException(ex, ReportHandler.class,
					((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
		}

		// set DataReport
		if (dataReport != null) {
			// Everything from here runs outside the try, so failures while attaching parts or
			// assigning IDs are not wrapped as parse errors.
			report.setDataReport(dataReport);
		}
		// set pagezones
		if (pzHeader != null) {
			// Every present zone is attached before any ID is assigned; zones absent from the XML
			// are simply left unset.
			report.setPageZoneAndDelayIdAssignation(pzHeader, PageZoneType.HEADER);
		}

		if (pzBody != null) {
			report.setPageZoneAndDelayIdAssignation(pzBody, PageZoneType.BODY);
		}

		if (pzFooter != null) {
			report.setPageZoneAndDelayIdAssignation(pzFooter, PageZoneType.FOOTER);
		}

		// on assigne les IDs:
		if (pzHeader != null) {
			// IDs are assigned zone by zone in header, body, footer order, and each zone object
			// must also be an IBlock for the cast to succeed.
			report.assignIds((IBlock) pzHeader);
		}
		if (pzBody != null) {
			report.assignIds((IBlock) pzBody);
		}
		if (pzFooter != null) {
			report.assignIds((IBlock) pzFooter);
		}

		return report;
	}
}
