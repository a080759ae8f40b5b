/*
 * Describes the document map reply: a DOCUMENTMAP root holding REPORT tags with ID, NAME,
 * REFERENCE and CHILD attributes, with INDEX tags inside each REPORT that carry a CAPTION.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the document map returned by the server. */
public class GetDocumentMapStruct extends AbstractStruct {

    private static final GetDocumentMapStruct INSTANCE = new GetDocumentMapStruct();

    public static GetDocumentMapStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag DOCUMENT_MAP = createRootTag("DOCUMENTMAP");
    final public XmlTag REPORT = createTag(DOCUMENT_MAP, "REPORT");
    final public XmlAttr REPORT_ID = createAttr(REPORT, "ID");
    final public XmlAttr REPORT_NAME = createAttr(REPORT, "NAME");
    final public XmlAttr REFERENCE = createAttr(REPORT, "REFERENCE");
    final public XmlAttr CHILD = createAttr(REPORT, "CHILD");
    final public XmlTag INDEX = createTag(REPORT, "INDEX");
    /**
     * CAPTION hangs on INDEX, not on REPORT like the four attributes above it.
     */
    final public XmlAttr CAPTION = createAttr(INDEX, "CAPTION");
}
