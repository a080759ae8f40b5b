/*
 * Describes the XML of a function and operator list. Root LIST holds FUNCT_CAT categories of FUNCT
 * entries and OP_CAT categories of OP entries. Categories carry id and caption attributes.
 * Functions carry id, name, hint, syntax, return type, visibility, online-mode visibility and
 * GUID. Operators carry id, caption, hint, syntax and return type. Each constant is built with its
 * parent constant, so the declaration order follows the tree.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

public class FunctionStruct extends AbstractStruct {
    /**
     * Eagerly built shared instance; the private constructor leaves getInstance as the way to
     * obtain it.
     */
    private static FunctionStruct instance = new FunctionStruct();

    public static FunctionStruct getInstance() {
        return instance;
    }

    private FunctionStruct() {
    }

    // LIST
    final public XmlTag LIST = createRootTag("LIST");
    // FUNCT_CAT
    final public XmlTag FUNCT_CAT = createTag(LIST, "FUNCT_CAT");
    // FUNCT_CAT ATTR
    final public XmlAttr FUNCT_CAT_ID = createAttr(FUNCT_CAT, "CAT_ID");
    final public XmlAttr FUNCT_CAT_CAPTION = createAttr(FUNCT_CAT, "CAPTION");
    // FUNCT
    final public XmlTag FUNCT = createTag(FUNCT_CAT, "FUNCT");
    // FUNCT ATTR
    final public XmlAttr FUNCT_ID = createAttr(FUNCT, "FUNCT_ID");
    final public XmlAttr FUNCT_NAME = createAttr(FUNCT, "NAME");
    final public XmlAttr FUNCT_HINT = createAttr(FUNCT, "HINT");
    final public XmlAttr FUNCT_SYNTAX = createAttr(FUNCT, "SYNTAX");
    final public XmlAttr FUNCT_RTYPE = createAttr(FUNCT, "RTYPE");
    final public XmlAttr FUNCT_VISIBLE = createAttr(FUNCT, "VISIBLE");
    final public XmlAttr FUNCT_VISIBLE_ONLINE_MODE = createAttr(FUNCT, "VISIBLEONLINEMODE");
    final public XmlAttr FUNCT_GUID = createAttr(FUNCT, "GUID");
    // OP_CAT
    final public XmlTag OP_CAT = createTag(LIST, "OP_CAT");
    // OP
    final public XmlTag OP = createTag(OP_CAT, "OP");
    // OP ATTR
    final public XmlAttr OP_ID = createAttr(OP, "OP_ID");
    /**
     * CAPTION and HINT are also attribute names under FUNCT_CAT and FUNCT, but each createAttr
     * call here is tied to OP instead.
     */
    final public XmlAttr OP_CAPTION = createAttr(OP, "CAPTION");
    final public XmlAttr OP_HINT = createAttr(OP, "HINT");
    final public XmlAttr OP_SYNTAX = createAttr(OP, "SYNTAX");
    final public XmlAttr OP_RTYPE = createAttr(OP, "RTYPE");
    
}
