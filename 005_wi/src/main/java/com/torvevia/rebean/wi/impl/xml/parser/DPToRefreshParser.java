package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.DPToRefreshStruct;

/**
 * This class parses the XML formatted list of Data Providers to refresh.
 * Parse only Data Providers which have to be refreshed and returns some
 * DPToRefreshResponse object in which there are all those DataProviders.
 */
public class DPToRefreshParser extends AbstractXMLParser {

    private static final DPToRefreshStruct TAGS = DPToRefreshStruct.getInstance();
    
    /**
     * Create a new instance of a XML parser.
     * @param reader is the XMLReader instance.
     */
    public DPToRefreshParser(XmlReader reader) {
        initReader(reader, false);
    }

    /**
     * Main parse method.
     * @return The output of the parse.
     * @throws XmlException
     */
    public DPToRefreshResponse parse() throws XmlException {
        DPToRefreshResponse response = new DPToRefreshResponse();
        // The output element must be the next start element.
        readStartElement(TAGS.OUTPUT);
        // Elements outside the data provider list are stepped over.
        while (!isEndElement(TAGS.OUTPUT)) {
            if(isStartElement(TAGS.DOCUMENTDPLIST)){
                while(!isEndElement(TAGS.DOCUMENTDPLIST)){
                    if(isStartElement(TAGS.DOCUMENTDP)){
                        String dpid = getAttrValue(TAGS.DPID);
                        // Only data providers flagged for refresh are added. Those flagged false
                        // are dropped without trace.
                        boolean toRefresh = getAttrBoolValue(TAGS.TOREFRESH);
                        if (toRefresh) {
                            response.addDP(dpid);
                        }
                    }
                    next();
                }
            }
            next();
        }
        return response;
    }

    @Override
    protected void prepareNameTable(IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }
}
