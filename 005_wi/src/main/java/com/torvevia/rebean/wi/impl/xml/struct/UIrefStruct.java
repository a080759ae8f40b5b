/*
 * Names a UIREFS_MAP root that holds UIREF entries, each with a lowercase value attribute and a
 * lowercase iref attribute. All of them are reached through the shared instance that getInstance
 * returns.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

public class UIrefStruct extends AbstractStruct {

    private static UIrefStruct instance = new UIrefStruct();

    public static UIrefStruct getInstance() {
        return instance;
    }

    // UIREFS_MAP
    final public XmlTag UIREFS_MAP = createRootTag("UIREFS_MAP");

    // UIREF 
    final public XmlTag UIREF = createTag(UIREFS_MAP, "UIREF");
    // Attributes
    final public XmlAttr VALUE = createAttr(UIREF, "value");
    final public XmlAttr IREF = createAttr(UIREF, "iref");
}
