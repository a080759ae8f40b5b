/*
 * Builds a row element from the factory and fills it from the XML under the reader, accepting only
 * PLIST children, whose properties go to the session's generic properties handler. Any other child
 * element stops parsing with an invalid-tag error, and XML reader failures are rethrown as a
 * ROMException naming "row".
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
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * IParser of 'ROW' type
 *
 * @exclude
 */
public class RowHandler implements IParser {


	public IRow parse(final IDocumentSession documentSession, XmlReader reader) {
		IRow rrow = (IRow) ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.row"); //$NON-NLS-1$
		try {
			IXmlNameTable nameTable = reader.getNameTable();
			// PLIST is added to the reader's name table so that child names can be matched by
			// reference below, not by comparing string content.
			Object xmlProperties = nameTable.add("PLIST"); //$NON-NLS-1$
            XmlReaderState state = new XmlReaderState(reader);
			while (state.next()) {
				// Only start tags are dispatched, so the loop passes over text and other events
				// that the state yields.
				if (reader.getEventType() == XmlEventType.START_ELEMENT) {
					Object name = reader.getName();
					if (Cmp.equalsByReference(name, xmlProperties)) {
						((DocumentSession) documentSession).getParsers().getGenericPropertiesHandler().parseGenericProperties(documentSession, reader, rrow);
					}
					else {
						throw new ROMException(RowHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, new String[] {
								"row", name.toString() //$NON-NLS-1$
						});
					}
				}
			}
		}
		catch (XmlValidationException e) {
			// Validation failures and general XML failures are wrapped the same way, and the
			// original exception is kept as the cause.
			throw new ROMException(e, RowHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {
				"row" //$NON-NLS-1$
			});
		}
		catch (XmlException e) {
			throw new ROMException(e, RowHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {
				"row" //$NON-NLS-1$
			});
		}
		return rrow;
	}

}
