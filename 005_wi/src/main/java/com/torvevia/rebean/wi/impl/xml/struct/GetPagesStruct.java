/*
 * Describes the page reply under its own PR_OUTPUT root, made here with createRootTag instead of
 * being inherited from OutputStruct. The root carries SPEC and EMPTY and holds PR_INVALID,
 * PR_DOCUMENT, PR_PAGE and PR_PART children. Of those children, only PR_PAGE and PR_PART get
 * attributes.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the pages returned by the server. */
public class GetPagesStruct extends AbstractStruct {

    private static final GetPagesStruct INSTANCE = new GetPagesStruct();

    public static GetPagesStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag OUTPUT = createRootTag("PR_OUTPUT");
    final public XmlAttr SPEC = createAttr(OUTPUT, "SPEC");
    final public XmlAttr EMPTY = createAttr(OUTPUT, "EMPTY");
    /**
     * PR_INVALID and PR_DOCUMENT are declared with no attributes.
     */
    final public XmlTag INVALID = createTag(OUTPUT, "PR_INVALID");
    final public XmlTag DOCUMENT = createTag(OUTPUT, "PR_DOCUMENT");
    final public XmlTag PAGE = createTag(OUTPUT, "PR_PAGE");
    final public XmlAttr REPORT_ID = createAttr(PAGE, "REPORTID");
    final public XmlAttr FIRST = createAttr(PAGE, "FIRST");
    final public XmlAttr LAST = createAttr(PAGE, "LAST");
    /**
     * REACHEDLAST and its PX and PY forms are three separate attributes of PR_PAGE; nothing here
     * links them.
     */
    final public XmlAttr REACHED_LAST = createAttr(PAGE, "REACHEDLAST");
    final public XmlAttr FIRST_PX = createAttr(PAGE, "FIRSTPX");
    final public XmlAttr FIRST_PY = createAttr(PAGE, "FIRSTPY");
    final public XmlAttr REACHED_LAST_PX = createAttr(PAGE, "REACHEDLASTPX");
    final public XmlAttr REACHED_LAST_PY = createAttr(PAGE, "REACHEDLASTPY");
    final public XmlTag PART = createTag(OUTPUT, "PR_PART");
    /**
     * REF and UREF belong to PR_PART, declared just above them, not to PR_PAGE.
     */
    final public XmlAttr REF = createAttr(PART, "REF");
    final public XmlAttr UREF = createAttr(PART, "UREF");
}
