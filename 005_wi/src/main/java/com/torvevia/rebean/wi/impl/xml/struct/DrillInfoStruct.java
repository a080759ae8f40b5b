/*
 * Describes the drill reply as two branches under the DRILLINFOS root. DRILLHIERS holds DRILLHIER
 * entries, and each entry has KEY, CAPTION and DPKEY attributes and DRILLDIM children. FREEOBJECTS
 * holds DRILLDETAIL entries. Each field is built from a parent field declared above it.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the drill informations returned by the server. */
public class DrillInfoStruct extends AbstractStruct {

    private static final DrillInfoStruct INSTANCE = new DrillInfoStruct();

    public static DrillInfoStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag DRILLINFOS = createRootTag("DRILLINFOS");
    final public XmlTag DRILLHIERS = createTag(DRILLINFOS, "DRILLHIERS");
    final public XmlTag DRILLHIER = createTag(DRILLHIERS, "DRILLHIER");
    final public XmlAttr KEY = createAttr(DRILLHIER, "KEY");
    final public XmlAttr CAPTION = createAttr(DRILLHIER, "CAPTION");
    final public XmlAttr DPKEY = createAttr(DRILLHIER, "DPKEY");
    final public XmlTag DRILLDIM = createTag(DRILLHIER, "DRILLDIM");
    final public XmlTag FREEOBJECTS = createTag(DRILLINFOS, "FREEOBJECTS");
    /**
     * DRILLDETAIL gets no attributes here.
     */
    final public XmlTag DRILLDETAIL = createTag(FREEOBJECTS, "DRILLDETAIL");
    /**
     * These six attributes belong to DRILLDIM, not to FREEOBJECTS or DRILLDETAIL above them. They
     * only need DRILLDIM to be declared earlier, so placing them after the FREEOBJECTS branch does
     * not change the nesting.
     */
    final public XmlAttr FILTER = createAttr(DRILLDIM, "FILTER");
    final public XmlAttr INSCOPE = createAttr(DRILLDIM, "INSCOPE");
    final public XmlAttr DESC = createAttr(DRILLDIM, "DESC");
    final public XmlAttr INQUERY = createAttr(DRILLDIM, "INQUERY");
    final public XmlAttr AMBIGUOUS = createAttr(DRILLDIM, "AMBIGUOUS");
    final public XmlAttr DSKEY = createAttr(DRILLDIM, "DSKEY");
}
