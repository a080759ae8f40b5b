/*
 * Reads a STYLEDICT element into a list of styles. It checks that the reader is on the opening
 * tag, passes each STYLE child to the session's style handler, and then checks that the reader is
 * on the closing tag. Any other child element raises an invalid-tag ROMException, and reader
 * errors are wrapped in a ROMException naming "style dict".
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
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.ArrayList;
import java.util.List;

/**
 * IParser of style dictionary
 *
 * @exclude
 */
public class StyleDictHandler implements IParser {
	
	/**
	 * Every parse call appends to this one list and returns it, so a second parse on the same
	 * instance returns the styles of both dictionaries.
	 */
	private List<IStyle> styles = new ArrayList<IStyle>();

    public List<IStyle> parse(final IDocumentSession documentSession, XmlReader reader) {
        String tag = "STYLEDICT"; //$NON-NLS-1$
		try {
			reader.require(XmlEventType.START_ELEMENT, null, tag);
			IXmlNameTable nameTable = reader.getNameTable();
			Object xmlStyle = nameTable.add("STYLE"); //$NON-NLS-1$
            XmlReaderState state = new XmlReaderState(reader);
			while (state.next()) {
				if (reader.getEventType() == XmlEventType.START_ELEMENT) {
					Object name = reader.getName();
					if(Cmp.equalsByReference(name, xmlStyle)) {
						// The style handler reads through to the STYLE end tag, which lets the
						// state continue with the next child.
						styles.add(((DocumentSession) documentSession).getParsers().getStyleHandler().parse(documentSession, reader));
					} else {
						throw new ROMException( StyleDictHandler.class , ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, new String[] {"style dict", name.toString() });	 //$NON-NLS-1$
					}
				}
			}
			// Fails unless the loop ended on the STYLEDICT closing tag.
			reader.require(XmlEventType.END_ELEMENT, null, tag);
		}
		catch (XmlValidationException e) {
			throw new ROMException(e, StyleDictHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"style dict" }); //$NON-NLS-1$
		}
		catch (XmlException e) {
			throw new ROMException(e, StyleDictHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"style dict" }); //$NON-NLS-1$
		}
        return styles;
    }
}
