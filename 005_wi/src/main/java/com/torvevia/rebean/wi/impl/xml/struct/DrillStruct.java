/*
 * Names two sibling tags under the inherited OUTPUT tag, DRILLREPORTS and DRILLLIGHTREPORTS. RID
 * is a child tag of DRILLREPORTS, not an attribute. The shared instance comes from getInstance.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the "drillreports" output. */
public class DrillStruct extends OutputStruct {

    private static final DrillStruct INSTANCE = new DrillStruct();

    public static DrillStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag DRILL_REPORTS = createTag(OUTPUT, "DRILLREPORTS");
    final public XmlTag RID = createTag(DRILL_REPORTS, "RID");
    final public XmlTag DRILL_LIGHT_REPORTS = createTag(OUTPUT, "DRILLLIGHTREPORTS");
}
