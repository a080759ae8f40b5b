/*
 * Declares the DPCOMMANDS root and its DPCOMMAND children, with CID, CNAME and CPARAM attributes.
 * Each field is built from its parent field, so the order must stay as it is: an initializer may
 * only name fields declared above it.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the data provider commands sent to the server. */
public class DPCommandStruct extends AbstractStruct {

    /**
     * Built once when the class loads.
     */
    private static final DPCommandStruct INSTANCE = new DPCommandStruct();

    public static DPCommandStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag DPCOMMANDS = createRootTag("DPCOMMANDS");
    final public XmlTag DPCOMMAND = createTag(DPCOMMANDS, "DPCOMMAND");
    final public XmlAttr DPCOMMAND_CID = createAttr(DPCOMMAND, "CID");
    final public XmlAttr DPCOMMAND_CNAME = createAttr(DPCOMMAND, "CNAME");
    final public XmlAttr DPCOMMAND_CPARAM = createAttr(DPCOMMAND, "CPARAM");
}
