/*
 * Builds a DrillInfosResponse from a drill-info reply. parse steps through events from the
 * reader's current position and passes each DRILLHIERS block to parseDrillHiers and each
 * FREEOBJECTS block to parseFreeObjects. Both turn element attributes into DrillElement objects
 * through parseDrillObject. A hierarchy groups its DRILLDIM children under a DrillHierarchy, while
 * free objects go straight into the response as dimensions or details. Parsing stops at the first
 * end element that is not one of the two blocks, or when the reader has no more events.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillElement;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillHierarchy;
import com.torvevia.rebean.wi.impl.xml.DrillObjectQualification;
import com.torvevia.rebean.wi.impl.xml.struct.DrillInfoStruct;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;

/**
 * Parser for drill info possible response.
 */
public class DrillInfosParser extends AbstractXMLParser {

    private static final DrillInfoStruct TAGS = DrillInfoStruct.getInstance();

    /**
     * Constructor.
     * @param reader
     */
    public DrillInfosParser(XmlReader reader) {
        setReader(reader);
    }

    /**
     * Does the actual parsing.
     * @return this response
     * @throws XmlException parsing error
     */
    public DrillInfosResponse parse() throws XmlException {
        DrillInfosResponse response = new DrillInfosResponse();
        // The loop checks the current event before advancing, so a caller positioned on DRILLHIERS
        // or FREEOBJECTS has that block handled at once.
        do {
            if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
                if (Cmp.equalsByReference(getReader().getName(), TAGS.DRILLHIERS.getName())) {
                    parseDrillHiers(response);
                } else if (Cmp.equalsByReference(getReader().getName(), TAGS.FREEOBJECTS.getName())) {
                    parseFreeObjects(response);
                } 
            } else if (getReader().getEventType() == XmlEventType.END_ELEMENT) {
                // The helper methods leave the cursor on the end tags of the two blocks, and those
                // tags are passed over. Any other end tag, such as that of the enclosing element,
                // ends the parse without reading further.
                if (Cmp.equalsByReference(getReader().getName(), TAGS.DRILLHIERS.getName())
                        || Cmp.equalsByReference(getReader().getName(), TAGS.FREEOBJECTS.getName())) {
                    // ok do nothing
                } else {
                    // leaf
                    return response;
                }
            }
            getReader().next();
        } while (getReader().hasNext());
        return response;
    }

    @Override
    protected void prepareNameTable(IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }

    private void parseDrillHiers(DrillInfosResponse response) throws XmlException {
        readToStartElement(TAGS.DRILLHIERS, true);
        while (!isEndElement(TAGS.DRILLHIERS.getName())) {
            if (isStartElement(TAGS.DRILLHIER)) {
                // getReqAttrValue requires the attribute, and the check below also rejects an
                // empty KEY with XmlValidationException.
                String hierarchyID = getReqAttrValue(TAGS.KEY);
                if (Strings.isEmpty(hierarchyID)) {
                    throw new XmlValidationException("Empty \"KEY\" attribute.");
                }
                DrillHierarchy drillHierarchy = new DrillHierarchy(hierarchyID, getReqAttrValue(TAGS.CAPTION));
                // DPKEY is optional and is read with getAttrValue rather than getReqAttrValue.
                drillHierarchy.setDataProviderKey(getAttrValue(TAGS.DPKEY));
                while (!isEndElement(TAGS.DRILLHIER.getName())) {
                    // Only DRILLDIM children form the hierarchy. They are added in document order,
                    // and each is qualified as DIMENSION.
                    if (isStartElement(TAGS.DRILLDIM)) {
                        drillHierarchy.addDrillElement(parseDrillObject(DrillObjectQualification.DIMENSION));
                    }
                    next();
                }
                response.addDrillHierarchy(drillHierarchy);
            }
            next();
        }
    }
    
    private void parseFreeObjects(DrillInfosResponse response) throws XmlException {
        readToStartElement(TAGS.FREEOBJECTS, true);
        while (!isEndElement(TAGS.FREEOBJECTS.getName())) {
            // Free objects may be dimensions or details, and the element name picks the
            // DrillObjectQualification.
            if (isStartElement(TAGS.DRILLDIM)) {
                response.addFreeDrillObjects(parseDrillObject(DrillObjectQualification.DIMENSION));
            } else if (isStartElement(TAGS.DRILLDETAIL)) {
                response.addFreeDrillObjects(parseDrillObject(DrillObjectQualification.DETAIL));
            }
            next();
        }
    }
    
    private IDrillElement parseDrillObject(DrillObjectQualification qualification) throws XmlException {
        DrillElement drillObject = null;
        // The same KEY rule as for hierarchies applies: the attribute is required and must be
        // non-empty.
        String objectKey = getReqAttrValue(TAGS.KEY);

        if (Strings.isEmpty(objectKey)) {
            throw new XmlValidationException("Empty \"KEY\" attribute.");
        }
        drillObject = new DrillElement(objectKey, getReqAttrValue(TAGS.CAPTION), qualification);
        drillObject.setFilter(getAttrValue(TAGS.FILTER));
        
        // A missing or empty INSCOPE means in scope, so an element without INSCOPE gives true. An
        // explicit value is read as yes/no.
        String inScopeAttr = getAttrValue(TAGS.INSCOPE);
        if (Strings.isEmpty(inScopeAttr)) {
            // Default to in scope when the attribute is missing.
            drillObject.setInScope(true);
        } else {
            drillObject.setInScope(getAttrYesNoValue(TAGS.INSCOPE));  
        }
        
        drillObject.setDescription(getAttrValue(TAGS.DESC));
        // INQUERY and AMBIGUOUS get no such default and take whatever getAttrYesNoValue returns.
        drillObject.setQueryFilter(getAttrYesNoValue(TAGS.INQUERY));
        drillObject.setAmbiguous(getAttrYesNoValue(TAGS.AMBIGUOUS));
        drillObject.setDataSourceObjectID(getAttrValue(TAGS.DSKEY));
        return drillObject;
    }
}
