/*
 * Fills the property map of a DocumentPropertiesResponse from a getDocumentProperties reply. parse
 * moves to DOCUMENTPROPERTIES and steps through its events. Each DOCUMENTPROPERTY stores its text
 * under its NAME, each DOCUMENTOPTION stores its ACTIVE attribute string under its NAME, and a
 * DOCUMENTDPLIST subtree is skipped whole.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.DocumentStruct;

/**
 * Parses response for getDocumentProperties command.
 */
public final class DocumentPropertiesParser extends AbstractXMLParser {
    private static final DocumentStruct TAGS = DocumentStruct.getInstance();

    /**
     * The response is created with the parser and filled in place, so calling parse twice adds to
     * the same map.
     */
    private final DocumentPropertiesResponse response = new DocumentPropertiesResponse();

    /**
     * Constructor.
     * @param reader xml reader
     */
    public DocumentPropertiesParser(XmlReader reader) {
        initReader(reader, false);
    }

    /**
     * Returns response for getDocumentProperties command.
     * Parses response for getDocumentProperties command.
     * @return document properties.
     * @throws XmlException invalid format of response.
     */
    public DocumentPropertiesResponse parse() throws XmlException {
        readToStartElement(TAGS.DOCUMENTPROPERTIES, true);
        do {
            if (Cmp.equalsByReference(TAGS.DOCUMENTPROPERTY.getName(), getReader().getName())) {
                String propName = getAttrValue("NAME");
                readStartElement(TAGS.DOCUMENTPROPERTY);
                // Properties and options share one map. A later entry with the same NAME, whether
                // property or option, overwrites the earlier one in document order.
                response.getProperties().put(propName, getReader().getText());
                readToEndElement(TAGS.DOCUMENTPROPERTY);
            } else if (Cmp.equalsByReference(TAGS.DOCUMENTOPTION.getName(), getReader().getName())) {
                String propName = getAttrValue("NAME");
                String propActive = getAttrValue("ACTIVE");
                response.getProperties().put(propName, propActive);
                readToEndElement(TAGS.DOCUMENTOPTION);
            } else if (Cmp.equalsByReference(TAGS.DOCUMENTDPLIST.getName(), getReader().getName())) {
                // Skipping the subtree keeps data-provider children from being read as properties
                // or options.
                getReader().skip(); // skip this element
            }
            // The loop ends only on the DOCUMENTPROPERTIES end tag, since the condition below
            // needs that name together with an event other than a start element.
            getReader().next();
        } while (!Cmp.equalsByReference(TAGS.DOCUMENTPROPERTIES.getName(), getReader().getName())
                || getReader().getEventType() == XmlEventType.START_ELEMENT);
        return response;
    }

    @Override
    protected void prepareNameTable(IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }

}
