/*
 * Parses one STYLE element into a style object created by the factory. The optional SID attribute
 * becomes the style's ID, and each PVAL child is handed on its own to the generic properties
 * handler. The reader is left on the STYLE closing tag. Unknown children raise an invalid-tag
 * ROMException, and reader errors are wrapped in one naming "style".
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
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;

/**
 * IParser of style
 *
 * @exclude
 */
public class StyleHandler implements IParser {

    public IStyle parse(IDocumentSession documentSession, XmlReader reader) {
        String tag = "STYLE"; //$NON-NLS-1$
        IStyle style = (IStyle) ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.style"); //$NON-NLS-1$
		try {
			// SID is read from the opening tag, so the reader must be on that tag, which this
			// check makes sure of.
			reader.require(XmlEventType.START_ELEMENT, null, tag);
			
			//SID
			Integer sid = XmlUtilities.getIntOptionalAttribute(reader, null, "SID"); //$NON-NLS-1$
			// Without SID the style keeps the ID the factory gave it. The cast requires the
			// factory's style to implement IReferenceableElement.
			if (sid != null) {
				((IReferenceableElement)style).setID(sid);
			}
			
			IXmlNameTable nameTable = reader.getNameTable();
			Object xmlProperty = nameTable.add("PVAL"); //$NON-NLS-1$
            XmlReaderState state = new XmlReaderState(reader);
			while (state.next()) {
				if (reader.getEventType() == XmlEventType.START_ELEMENT) {
					Object name = reader.getName();
					// Properties come one PVAL at a time here, not as the PLIST blocks that the
					// other handlers accept.
					if(Cmp.equalsByReference(name, xmlProperty)) {
						((DocumentSession) documentSession).getParsers().getGenericPropertiesHandler().parseGenericProperty(documentSession, reader, style);
					} else {
						throw new ROMException( StyleHandler.class , ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, new String[] {"style", name.toString() });	 //$NON-NLS-1$
					}
				}
			}
			// Moves the reader to the STYLE end tag if the loop stopped short of it, so the
			// END_ELEMENT check that follows succeeds.
			reader.readToEndElement(null, tag);
			reader.require(XmlEventType.END_ELEMENT, null, tag);
		}
		catch (XmlValidationException e) {
			throw new ROMException(e, StyleHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"style" }); //$NON-NLS-1$
		}
		catch (XmlException e) {
			throw new ROMException(e, StyleHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"style" }); //$NON-NLS-1$
		}
        return style;
    }
}
