/*
 * Parses a get-pages response into a GetPagesResponse carrying blob data and one output per entry.
 * A first pass scans forward and hands BLOB and BLOBINFO elements to a BlobParser sharing the same
 * reader. It stops on the OUTPUT start tag or when the reader has no more events. A second pass
 * reads each start element inside OUTPUT as a document, page, part or invalid entry and validates
 * its required attributes. An empty OUTPUT is rejected, and a part without a permanent reference
 * fails only after every output is collected.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.impl.xml.struct.BlobStruct;
import com.torvevia.rebean.wi.impl.xml.struct.GetPagesStruct;

import java.util.List;

public final class GetPagesParser extends AbstractXMLParser {
    private static final GetPagesStruct TAGS = GetPagesStruct.getInstance();
    private static final BlobStruct BLOBTAGS = BlobStruct.getInstance();

    public GetPagesParser(final XmlReader reader) {
        initReader(reader, false);
    }

    public GetPagesResponse parse() throws XmlException {
        boolean isEmptyPermanentRef = false;
        final GetPagesResponse response = new GetPagesResponse();
        final XmlReader reader = this.getReader();
        final BlobParser blobParser = new BlobParser(reader);
        do {
            if (this.getReader().getEventType() == XmlEventType.START_ELEMENT) {
                // Element names are compared by reference rather than by content against the tag
                // constants.
                if (Cmp.equalsByReference(this.getReader().getName(), GetPagesParser.BLOBTAGS.BLOB.getName())) {
                    response.setBlobID(blobParser.parseBlob());
                }
                else if (Cmp.equalsByReference(this.getReader().getName(), GetPagesParser.BLOBTAGS.BLOBINFO.getName())) {
                    response.setBlobInfo(blobParser.parseBlobInfo());
                }
                else if (Cmp.equalsByReference(this.getReader().getName(), GetPagesParser.TAGS.OUTPUT.getName())) {
                    break;
                }
            }
            this.getReader().next();
        } while (this.getReader().hasNext());
        // Makes sure the reader stands on the OUTPUT start tag before the second pass.
        readToStartElement(GetPagesParser.TAGS.OUTPUT, true);
        while (!isEndElement(GetPagesParser.TAGS.OUTPUT)) {
            if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                Output output = null;
                // SPEC and EMPTY are read before the element kind is known, so every entry,
                // including invalid ones, must carry a non-empty SPEC.
                final String spec = this.getReqAttrValue(GetPagesParser.TAGS.SPEC);
                if (Strings.isEmpty(spec)) {
                    throw new XmlValidationException("Empty \"SPEC\" attribute.");
                }
                final boolean empty = this.getAttrBoolValue(GetPagesParser.TAGS.EMPTY);
                if (isStartElement(GetPagesParser.TAGS.DOCUMENT)) {
                    output = new Output(spec, empty);
                }
                else if (isStartElement(GetPagesParser.TAGS.PAGE)) {
                    // An empty page skips the page attributes entirely and is recorded as a plain
                    // Output, not a PageOutput.
                    if (empty) {
                        output = new Output(spec, true);
                    }
                    else {
                        final String reportID = this.getReqAttrValue(GetPagesParser.TAGS.REPORT_ID);
                        if (Strings.isEmpty(reportID)) {
                            throw new XmlValidationException("Empty \"REPORTID\" attribute in element \"PR_PAGE\".");
                        }
                        // SlotInfo is an inner class of GetPagesResponse, hence the response.new
                        // form; its getters later subtract one from FIRST_PX and FIRST_PY.
                        final GetPagesResponse.SlotInfo slotInfo = response.new SlotInfo(this.getAttrIntValue(GetPagesParser.TAGS.FIRST_PX), this.getAttrIntValue(GetPagesParser.TAGS.FIRST_PY), this.getAttrBoolValue(GetPagesParser.TAGS.REACHED_LAST_PX), this.getAttrBoolValue(GetPagesParser.TAGS.REACHED_LAST_PY));
                        output = new PageOutput(spec, reportID, this.getAttrIntValue(GetPagesParser.TAGS.FIRST), this.getAttrIntValue(GetPagesParser.TAGS.LAST), this.getAttrBoolValue(GetPagesParser.TAGS.REACHED_LAST), empty, slotInfo);
                    }
                }
                else if (isStartElement(GetPagesParser.TAGS.PART)) {
                    final String reportID = this.getReqAttrValue(GetPagesParser.TAGS.REPORT_ID);
                    if (Strings.isEmpty(reportID)) {
                        throw new XmlValidationException("Empty \"REPORTID\" attribute in element \"PR_PART\".");
                    }
                    final String reference = this.getReqAttrValue(GetPagesParser.TAGS.REF);
                    if (Strings.isEmpty(reference)) {
                        throw new XmlValidationException("Empty \"REF\" attribute in element \"PR_PART\"");
                    }
                    final String permanentReference = this.getReqAttrValue(GetPagesParser.TAGS.UREF);
                    if (Strings.isEmpty(permanentReference)) {
                        // An empty UREF does not stop parsing: the flag is set, the part is still
                        // added, and the exception is thrown at the end.
                        isEmptyPermanentRef = true;
                    }
                    output = new PartOutput(spec, reportID, reference, permanentReference, empty);
                }
                else {
                    // Any start element other than the four entry kinds, even one nested inside an
                    // entry, raises the unexpected-element error.
                    if (!isStartElement(GetPagesParser.TAGS.INVALID)) {
                        throw new XmlValidationException(String.format("Unexpected element: expected PR_DOCUMENT, PR_PAGE, PR_PART or PR_INVALID, but found %1$s", reader.getName()));
                    }
                    output = new Output(spec, true, false);
                }
                response.addOutput(output);
            }
            this.next();
        }
        final List<Output> outputs = response.getOutputs();
        // Checked after the loop, so an OUTPUT with no entry elements fails here rather than while
        // reading.
        if (outputs.isEmpty()) {
            throw new XmlValidationException("Empty \"PR_OUTPUT\" element.");
        }
        if (isEmptyPermanentRef) {
            // The exception carries the fully built response with all its outputs, including parts
            // whose UREF was empty.
            throw new ReportExceptions.EmptyPermanentReferenceException("Empty \"UREF\" attribute in element \"PR_PART\"", response);
        }
        return response;
    }

    @Override
    protected void prepareNameTable(final IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }
}
