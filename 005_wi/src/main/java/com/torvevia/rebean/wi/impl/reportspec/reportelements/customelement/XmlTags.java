/*
 * Names the XML elements and attributes of a custom element, with element names in upper case and
 * attribute names in lower or camel case, as the structure sketched in the comment below shows.
 * RSCustomElementImpl.writeXml builds its CUSTOM_ELEMENT output from these constants, so changing
 * a value changes the written XML for every reader of it.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

/**
 * Tags and props definition for element xml
 * 
    <CUSTOM_ELEMENT serverId="" serverUri="" outputFormat="" visualizationType=""> 
           <FEEDS> 
                  <FEED id="" name="" qualification="" axis="" min="" max="" > 
                         <EXPR dataId="" titleId="">
                                <FORMAT type="" positive="" negative="" zero="" undefined=""/> 
                                <DATATYPE/>
                                <DATASTRUCTURE/>
                         </EXPR>
                  </FEED>
           </FEEDS> 

           <PROPERTIES> 
                  <PROPERTY id=""/> 
           </PROPERTIES> 

           <COLOR_PALETTE/>
    </CUSTOM_ELEMENT>
 */
public interface XmlTags
{
    String CUSTOM_ELEMENT = "CUSTOM_ELEMENT";

    String SERVER_ID    = "serverId";
    String SERVER_URI   = "serverUri";
    String VISUALIZATION_TYPE = "visualizationType";
    String OUTPUT_FORMAT   = "outputFormat";

    String FEEDS        = "FEEDS";    
    String FEED         = "FEED";
    /**
     * The id attribute is shared by FEED and PROPERTY elements.
     */
    String ID           = "id";
    String NAME         = "name";
    String DESC         = "description";
    /**
     * Holds the text form of the feed's expression qualification, for example the measure
     * qualification.
     */
    String QUALIFICATION= "qualification";
    String AXIS         = "axis";
    String MIN          = "min";
    String MAX          = "max";
    String EXPR         = "EXPR";
    String DATA_ID      = "dataId";
    String TITLE_ID     = "titleId";
    String FORMAT       = "FORMAT";
    String DATATYPE     = "DATATYPE";
    String DATASTRUCTURE= "DATASTRUCTURE";

    String TYPES        = "TYPES";
    String TYPE         = "TYPE";
    String SETTINGS     = "SETTINGS"; 
    String REGION       = "REGION";
    String GROUPS       = "GROUPS";
    String GROUP        = "GROUP";
    String CATEGORIES   = "CATEGORIES";
    String CATEGORY     = "CATEGORY";
    
    String PROPERTIES       = "PROPERTIES";
    String PROPERTY         = "PROPERTY";
    /**
     * Despite its name this is the "type" attribute, which writeXml puts on FORMAT with the value
     * "number" or "date".
     */
    String PROPERTY_TYPE    = "type";
    String CHOICES          = "CHOICES";
    String CHOICE           = "CHOICE";
    String DEFAULT          = "DEFAULT";
    String PARAMETER        = "PARAMETER"; 
    String STEP             = "step";
    String IS_UNIT          = "isUnit";    
    // Font
    String FONT         = "FONT";
    String SIZE         = "size";
    String BOLD         = "bold";
    String ITALIC       = "italic";
    String UNDERLINE    = "underline";
    String COLOR        = "color";
}
