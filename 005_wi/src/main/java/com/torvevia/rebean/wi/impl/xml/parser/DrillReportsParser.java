/*
 * Reads a drill-reports output document into a map from report ID to drill data. The constructor
 * creates the empty map and initialises the reader. parse then walks the OUTPUT element and
 * collects each RID text found under DRILL_REPORTS or DRILL_LIGHT_REPORTS. The name table override
 * registers every drill tag so the parser's element checks recognise them.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.impl.xml.IReportDrillData;
import com.torvevia.rebean.wi.impl.xml.ReportDrillData;
import com.torvevia.rebean.wi.impl.xml.struct.DrillStruct;

import java.util.Hashtable;
import java.util.Map;

public final class DrillReportsParser extends AbstractXMLParser {
    private static final DrillStruct TAGS = DrillStruct.getInstance();
    /**
     * Filled by parse and returned as is; a RID seen twice keeps the entry of its last occurrence,
     * since put replaces the earlier value.
     */
    private Map<String, IReportDrillData> reportsDrillData;

    public DrillReportsParser(final XmlReader reader) {
        this.reportsDrillData = new Hashtable<String, IReportDrillData>();
        initReader(reader, false);
    }

    public Map<String, IReportDrillData> parse() throws XmlException {
        readStartElement(TAGS.OUTPUT);
        while (!isEndElement(TAGS.OUTPUT.getName())) {
            if (isStartElement(TAGS.DRILL_REPORTS)) {
                // Consumes RID elements until the closing DRILL_REPORTS tag, stepping over every
                // other event one at a time.
                while (!isEndElement(TAGS.DRILL_REPORTS)) {
                    if (isStartElement(TAGS.RID)) {
                        final String rid = getReader().readTextElement(null, TAGS.RID.getName());
                        if (Strings.isEmpty(rid)) {
                            throw new XmlValidationException("Empty \"RID\" content value.");
                        }
                        // Full drill reports get both flags true, whereas reports in the light
                        // section below get the second flag false.
                        this.reportsDrillData.put(rid, new ReportDrillData(true, true));
                    }
                    else {
                        next();
                    }
                }
            }
            else if (isStartElement(TAGS.DRILL_LIGHT_REPORTS)) {
                while (!isEndElement(TAGS.DRILL_LIGHT_REPORTS)) {
                    if (isStartElement(TAGS.RID)) {
                        final String rid = getReader().readTextElement(null, TAGS.RID.getName());
                        if (Strings.isEmpty(rid)) {
                            throw new XmlValidationException("Empty \"RID\" content value.");
                        }
                        this.reportsDrillData.put(rid, new ReportDrillData(true, false));
                    }
                    else {
                        next();
                    }
                }
            }
            // Advances past the current event, including the end tag an inner loop stops on, so
            // the outer loop does not test it again.
            next();
        }
        return this.reportsDrillData;
    }

    @Override
    protected void prepareNameTable(final IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }
}
