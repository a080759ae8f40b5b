/*
 * Turns a document-map XML response into a GetDocumentMapResponse listing report nodes and index
 * nodes. parse reads from the DOCUMENT_MAP start tag to its end tag. For each REPORT or INDEX
 * start element it meets, it builds a node from that element's attributes and appends it to the
 * matching list taken from the response.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.impl.viewing.reportmap.ReportMapNodeImpl;
import com.torvevia.rebean.wi.impl.viewing.reportmap.ReportNodeImpl;
import com.torvevia.rebean.wi.impl.xml.struct.GetDocumentMapStruct;
import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;

import java.util.List;

public class GetDocumentMapParser extends AbstractXMLParser {
    private static final GetDocumentMapStruct TAGS = GetDocumentMapStruct.getInstance();

    public GetDocumentMapParser(final XmlReader reader) {
        this.setReader(reader);
    }

    public GetDocumentMapResponse parse() throws XmlException {
        final GetDocumentMapResponse response = new GetDocumentMapResponse();
        final List<IReportNode> reports = response.getReports();
        final List<IReportMapNode> indexes = response.getIndexes();
        readStartElement(GetDocumentMapParser.TAGS.DOCUMENT_MAP);
        while (!isEndElement(GetDocumentMapParser.TAGS.DOCUMENT_MAP)) {
            if (isStartElement(GetDocumentMapParser.TAGS.REPORT)) {
                // A REPORT becomes a report node built from its numeric ID, name, reference and
                // CHILD yes/no flag.
                reports.add(new ReportNodeImpl(this.getAttrIntValue(GetDocumentMapParser.TAGS.REPORT_ID), this.getAttrValue(GetDocumentMapParser.TAGS.REPORT_NAME), this.getAttrValue(GetDocumentMapParser.TAGS.REFERENCE), XmlUtilities.getYesNoAttribute(this.getReader(), null, GetDocumentMapParser.TAGS.CHILD.getName(), true)));
            }
            else if (isStartElement(GetDocumentMapParser.TAGS.INDEX)) {
                // An INDEX carries a caption instead of a name and passes null where a report node
                // has its ID.
                indexes.add(new ReportMapNodeImpl(null, this.getAttrValue(GetDocumentMapParser.TAGS.CAPTION), this.getAttrValue(GetDocumentMapParser.TAGS.REFERENCE), XmlUtilities.getYesNoAttribute(this.getReader(), null, GetDocumentMapParser.TAGS.CHILD.getName(), true)));
            }
            // Every event, matched or not, is stepped over, so nested elements at any depth are
            // scanned in document order.
            this.next();
        }
        return response;
    }

    @Override
    protected void prepareNameTable(final IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }
}
