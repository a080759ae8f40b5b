/*
 * Describes a document's resource list: a DOCUMENTRESOURCES root with RESOURCE tags identified by
 * ID. Each RESOURCE holds RESOURCEPROPERTY tags that pair a NAME with a VALUE.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the resource list of a document. */
public class ResourceStruct extends AbstractStruct {

    private static final ResourceStruct INSTANCE = new ResourceStruct();

    public static ResourceStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag DOCUMENTRESOURCES = createRootTag("DOCUMENTRESOURCES");
    final public XmlTag RESOURCE = createTag(DOCUMENTRESOURCES, "RESOURCE");
    final public XmlAttr ID = createAttr(RESOURCE, "ID");
    final public XmlTag RESOURCEPROPERTY = createTag(RESOURCE, "RESOURCEPROPERTY");
    /**
     * NAME and VALUE hang on RESOURCEPROPERTY; the resource itself carries only ID.
     */
    final public XmlAttr NAME = createAttr(RESOURCEPROPERTY, "NAME");
    final public XmlAttr VALUE = createAttr(RESOURCEPROPERTY, "VALUE");
}
