/*
 * Declares the track data tags in two groups. Output tags are nested under the inherited OUTPUT
 * tag, and command tags are created with a null parent, so they hang under no tag declared here.
 * The outputs cover the mode with its TDCMODE attributes, the events, the tracked reports and a
 * display format tree four levels deep.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the track data outputs and commands. */
public class TDCStruct extends OutputStruct {

    private static final TDCStruct INSTANCE = new TDCStruct();

    public static TDCStruct getInstance() {
        return INSTANCE;
    }

    // outputs
    final public XmlTag TDC_INFOS = createTag(OUTPUT, "TDCINFOS");
    final public XmlTag TDC_MODE = createTag(TDC_INFOS, "TDCMODE");
    final public XmlAttr TYPE = createAttr(TDC_MODE, "TYPE");
    final public XmlAttr STATE = createAttr(TDC_MODE, "STATE");
    final public XmlAttr REF_DATE = createAttr(TDC_MODE, "REFDATE");
    final public XmlAttr REF_FORMATTED_DATE = createAttr(TDC_MODE, "REFFORMATTEDDATE");
    final public XmlTag TDC_EVENTS = createTag(OUTPUT, "TDCEVENTS");
    final public XmlTag EVENT = createTag(TDC_EVENTS, "EVENT");
    final public XmlAttr EVENT_NAME = createAttr(EVENT, "NAME");
    final public XmlAttr EVENT_STATE = createAttr(EVENT, "STATE");
    final public XmlAttr THRESHOLD = createAttr(EVENT, "THRESHOLD");
    final public XmlAttr THRESHOLD_STATE = createAttr(EVENT, "THRESHOLDSTATE");
    final public XmlTag TDC_REPORTS = createTag(OUTPUT, "TDCREPORTS");
    final public XmlTag TDC_REP = createTag(TDC_REPORTS, "TDCREP");
    /**
     * REPID is the only attribute in the TDCREPORTS branch.
     */
    final public XmlAttr REPID = createAttr(TDC_REP, "REPID");
    final public XmlTag TDC_DISPLAY_FORMAT = createTag(OUTPUT, "TDCDISPLAYFORMAT");
    final public XmlTag TDC_MEDIA = createTag(TDC_DISPLAY_FORMAT, "TDCMEDIA");
    final public XmlTag MEDIA = createTag(TDC_MEDIA, "MEDIA");
    /**
     * The chain runs TDCDISPLAYFORMAT, TDCMEDIA, MEDIA, TDCPROPERTY, and NAME sits on the
     * innermost of these.
     */
    final public XmlTag TDC_PROPERTY = createTag(MEDIA, "TDCPROPERTY");
    final public XmlAttr TDC_NAME = createAttr(TDC_PROPERTY, "NAME");

    // commands
    final public XmlTag TDC_SET_MODE = createTag(null, "TDCSETMODE");
    final public XmlTag TDC_SET_EVENTS = createTag(null, "TDCSETEVENTS");
    final public XmlTag TDC_DISPLAY_CHANGES = createTag(null, "TDCDISPLAYCHANGES");
    /**
     * CHANGE is the only command tag given a parent, TDCDISPLAYCHANGES declared just above it.
     */
    final public XmlTag CHANGE = createTag(TDC_DISPLAY_CHANGES, "CHANGE");
}
