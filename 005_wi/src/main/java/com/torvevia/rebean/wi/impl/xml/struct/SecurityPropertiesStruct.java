/*
 * Describes the security property list as a SECURITYPROPERTIES root of PROPERTY tags, each a NAME
 * and VALUE pair. getInstance returns the instance built when the class loads, so its tags are
 * created once and then reused.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the security properties of a document. */
public class SecurityPropertiesStruct extends AbstractStruct {

    private static final SecurityPropertiesStruct INSTANCE = new SecurityPropertiesStruct();

    public static SecurityPropertiesStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag SECURITY_PROPERTIES = createRootTag("SECURITYPROPERTIES");
    final public XmlTag PROPERTY = createTag(SECURITY_PROPERTIES, "PROPERTY");
    final public XmlAttr PROPERTY_NAME = createAttr(PROPERTY, "NAME");
    final public XmlAttr PROPERTY_VALUE = createAttr(PROPERTY, "VALUE");
}
