/*
 * Reads the DESCR block of an axis set into a map from each DIM element's ID attribute to its
 * DEPTH attribute, both kept as strings. parse scans forward from the current position and stops
 * at the AXIS_SET end tag or after the first DESCR, which leaves the reader on the DESCR end tag.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.DataAxisStruct;

import java.util.HashMap;
import java.util.Map;

public class DataAxisParser extends AbstractXMLParser {

	private static final DataAxisStruct TAGS = DataAxisStruct.getInstance();
	private Map<String, String> axisSetDescription;
	
    public DataAxisParser(XmlReader reader) {
        initReader(reader, false);
    }
    
    public Map<String, String> parse() throws XmlException{
        // A fresh map is made on each call, so results from an earlier parse are not carried over.
        axisSetDescription = new HashMap<String, String>();
        
        // If no DESCR appears before the AXIS_SET end tag, the map is returned empty.
        while(!isEndElement(TAGS.AXIS_SET)){
            if(isStartElement(TAGS.DESCR)){
            	parseDescrTag();
            	break;
            }
            next();
        }
        return axisSetDescription;
    }
    
    void parseDescrTag(){
        while (!isEndElement(TAGS.DESCR)) {
            if (isStartElement(TAGS.DIM)) {
                String objectId = getAttrValue(TAGS.ID_KEY);
                String depth = getAttrValue(TAGS.DEPTH_KEY);
                // A repeated ID keeps only the last DEPTH read.
                axisSetDescription.put(objectId, depth);
            }
            next();            
        }
    }
    
    @Override
    protected void prepareNameTable(IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags()); 
    }

}
