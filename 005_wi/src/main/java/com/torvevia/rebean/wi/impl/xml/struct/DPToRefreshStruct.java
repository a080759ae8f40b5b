/*
 * Describes the data provider list in an output reply: DOCUMENTDPLIST under the inherited OUTPUT
 * tag, with DOCUMENTDP entries inside it that each carry DPID and TOREFRESH attributes.
 * getInstance hands out the instance created at class load.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the "dptorefresh" output. */
public class DPToRefreshStruct extends OutputStruct {

    private static final DPToRefreshStruct INSTANCE = new DPToRefreshStruct();

    public static DPToRefreshStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag DOCUMENTDPLIST = createTag(OUTPUT, "DOCUMENTDPLIST");
    final public XmlTag DOCUMENTDP = createTag(DOCUMENTDPLIST, "DOCUMENTDP");
    final public XmlAttr DPID = createAttr(DOCUMENTDP, "DPID");
    final public XmlAttr TOREFRESH = createAttr(DOCUMENTDP, "TOREFRESH");
}
