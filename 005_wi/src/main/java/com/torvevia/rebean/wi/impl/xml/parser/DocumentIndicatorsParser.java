/*
 * Collects the DOCUMENTINDICATOR entries of a getDocumentIndicators reply as IDocumentIndicator
 * objects. parse moves to DOCUMENTINDICATORS and walks the reader one event at a time. For each
 * indicator it reads NAME, TYPE and KIND from the start tag and the text of its value child, and
 * addIndicator converts and stores the result. The list is created only when the first indicator
 * is added, so a reply without indicators yields null.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.DocumentIndicator;
import com.torvevia.rebean.wi.impl.xml.struct.DocumentStruct;
import com.torvevia.rebean.wi.model.engine.IDocumentIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses response for getDocumentIndicators command.
 */
public final class DocumentIndicatorsParser extends AbstractXMLParser {
	private static final DocumentStruct TAGS = DocumentStruct.getInstance();

	private List<IDocumentIndicator> response = null;

	/**
	 * Constructor.
	 * 
	 * @param reader
	 *            xml reader
	 */
	public DocumentIndicatorsParser(XmlReader reader) {
		initReader(reader, false);
	}

	/**
	 * Returns response for getDocumentIndicators command. Parses response for
	 * getDocumentIndicators command.
	 * 
	 * @return document indicators, or null if there are none.
	 * @throws XmlException
	 *             invalid format of response.
	 */
	public List<IDocumentIndicator> parse() throws XmlException {
		readToStartElement(TAGS.DOCUMENTINDICATORS, true);
		do {
			if (Cmp.equalsByReference(TAGS.DOCUMENTINDICATOR.getName(), getReader().getName())) {
				// Attributes are read here, while the cursor is still on the indicator start tag.
				// The readStartElement calls below move past it.
				String indicatorName = getAttrValue("NAME");
				String indicatorType = getAttrValue("TYPE");
				String indicatorKind = getAttrValue("KIND");
				readStartElement(TAGS.DOCUMENTINDICATOR);
				readStartElement(TAGS.DOCUMENTINDICATOR_VALUE);
				// The value text is taken right after entering the value element. Both elements
				// are then closed from inner to outer, so the next() below lands after the
				// indicator.
				String indicatorValue = getReader().getText();
				addIndicator(indicatorName, indicatorType, indicatorKind, indicatorValue);
				readToEndElement(TAGS.DOCUMENTINDICATOR_VALUE);
				readToEndElement(TAGS.DOCUMENTINDICATOR);
			}
			// The loop stops only when the cursor is on DOCUMENTINDICATORS with an event other
			// than a start element, that is, its end tag. Every other event keeps the loop going.
			getReader().next();
		} while (!Cmp.equalsByReference(TAGS.DOCUMENTINDICATORS.getName(), getReader().getName())
				|| getReader().getEventType() == XmlEventType.START_ELEMENT);
		return response;
	}

	private void addIndicator(String indicatorName, String indicatorType, String indicatorKind, String indicatorValue) {
		Object value = null;
		// Only the boolean type is accepted. new Boolean gives true for "true" in any letter case
		// and false for any other text, null included. Any other TYPE aborts the parse with
		// IllegalArgumentException.
		if ("boolean".equals(indicatorType)) {
			value = new Boolean(indicatorValue);
		} else {
			throw new IllegalArgumentException("Unknown document indicator type: " + indicatorType);
		}
		if (response == null) {
			response = new ArrayList<IDocumentIndicator>();
		}
		// KIND is mapped through Kind.fromValue, and the indicator holds the converted Boolean
		// rather than the raw text.
		response.add(new DocumentIndicator(indicatorName, IDocumentIndicator.Kind.fromValue(indicatorKind), value));
	}

	@Override
	protected void prepareNameTable(IXmlNameTable table) {
		super.prepareNameTable(table);
		addTagsInNameTable(table, TAGS.getAllTags());
	}
}
