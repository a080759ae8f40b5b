/*
 * Names the XML of outputs: root OUTPUTS with OUTPUT children that carry OTYPE and OID attributes,
 * plus CREATEDOCUMENT and REFRESHSTATUS tags made with a null parent. The static string constants
 * are OTYPE values, grouped for documents, data provider tracking, changed data providers and
 * backup information. DocumentStruct extends this class to add document tags.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

public class OutputStruct extends AbstractStruct {

    /**
     * Shared instance for getInstance. The implicit public constructor stays available, and
     * DocumentStruct's constructor relies on it.
     */
    private static OutputStruct instance = new OutputStruct();
    public static OutputStruct getInstance() {
        return instance;
    }

    // OUTPUTS
    final public XmlTag OUTPUTS = createRootTag("OUTPUTS");
    // OUTPUT
    final public XmlTag OUTPUT = createTag(OUTPUTS, "OUTPUT");
    // OTYPE
    final public XmlAttr OUTPUT_OTYPE = createAttr(OUTPUT, "OTYPE");
    final public XmlAttr OUTPUT_OID = createAttr(OUTPUT, "OID");
    // CREATEDOCUMENT
    final public XmlTag CREATEDOCUMENT = createTag(null, "CREATEDOCUMENT");
    // REFRESHSTATUS
    final public XmlTag REFRESHSTATUS = createTag(null, "REFRESHSTATUS");
    
    // OTYPE VALUES
    final public static String VALUE_DOCUMENT_PROPERTIES = "properties";
    final public static String VALUE_DOCUMENT_INDICATORS = "indicators";
    final public static String VALUE_DOCUMENT_ID = "documentid";
    final public static String VALUE_REPORT = "report";
    final public static String VALUE_CSS_MAPPING = "cssmapping";
    final public static String VALUE_LEAN_REPORT = "leanreportspec";

    final public static String VALUE_DRILL_REPORTS = "drillreports";
    // OTYPE VALUES (DP)
    final public static String VALUE_TDC_MODE = "tdcmode";
    final public static String VALUE_TDC_EVENTS = "tdcevents";
    final public static String VALUE_TDC_REPORTS = "tdcreports";
    final public static String VALUE_TDC_DISPLAY_FORMAT = "tdcdisplayformat";
    // Change values
    final public static String VALUE_DP_TOREFRESH = "dptorefresh";
    // OTYPE VALUES (BACKUP MODE)
    final public static String VALUE_BACKUP_INFO = "backupinfos";
}
