/*
 * Adds document-level XML names to the output names inherited from OutputStruct. These are tags
 * for document properties, options, data provider lists and indicators, all created with a null
 * parent, plus string values that name individual properties. The static getInstance here hides
 * OutputStruct's and returns a DocumentStruct.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

public class DocumentStruct extends OutputStruct {

    /**
     * Constructing it runs OutputStruct's field initializers first, so this instance also carries
     * OUTPUTS, OUTPUT and the other inherited constants.
     */
    private static DocumentStruct instance = new DocumentStruct();
    public static DocumentStruct getInstance() {
        return instance;
    }

    private DocumentStruct() {
    }

    // DOCUMENTPROPERTIES
    final public XmlTag DOCUMENTPROPERTIES = createTag(null, "DOCUMENTPROPERTIES");
    final public XmlTag DOCUMENTPROPERTY = createTag(null, "DOCUMENTPROPERTY");
    final public XmlTag DOCUMENTOPTION = createTag(null, "DOCUMENTOPTION");
    final public XmlTag DOCUMENTDPLIST = createTag(null, "DOCUMENTDPLIST");
    
    final public String VALUE_PARTIALREFRESH         = "ispartiallyrefreshed";
    final public String VALUE_SAMPLINGMODE           = "samplingresultmode";
    final public String VALUE_ROWCOUNT               = "lastrowcount";
    final public String VALUE_REFRESHDURATION        = "lastrefreshduration";
    final public String VALUE_REFRESHTIME            = "lastrefreshtime";
    final public String VALUE_ISEFFECTIVEEDITABLE    = "iseffectiveeditable";
    final public String VALUE_ISEFFECTIVEREFRESHABLE = "iseffectiverefreshable";
    
    // DOCUMENTINDICATORS
    final public XmlTag DOCUMENTINDICATORS = createTag(null, "DOCUMENTINDICATORS");
    final public XmlTag DOCUMENTINDICATOR = createTag(null, "DOCUMENTINDICATOR");
    final public XmlTag DOCUMENTINDICATOR_VALUE = createTag(null, "VALUE");
}
