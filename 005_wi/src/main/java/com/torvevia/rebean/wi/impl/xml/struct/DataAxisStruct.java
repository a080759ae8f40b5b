/*
 * Holds the XML names for an axis set: root AXIS_SET, a DESCR child, DIM under DESCR, and DIM's ID
 * and DEPTH attributes. All of them are exposed through the shared instance that getInstance
 * returns.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

public class DataAxisStruct extends AbstractStruct {

    
    private static DataAxisStruct instance = new DataAxisStruct();
    public static DataAxisStruct getInstance() {
        return instance;
    }
    
    // AXIS_SET
    final public XmlTag AXIS_SET        = createRootTag("AXIS_SET");
    // DESCR
    final public XmlTag DESCR           = createTag(AXIS_SET, "DESCR");
    /**
     * DESCR is passed in here, so it must stay declared above this line, because instance field
     * initializers run in textual order.
     */
    final public XmlTag DIM             = createTag(DESCR, "DIM");
    // attributes
    final public XmlAttr ID_KEY        = createAttr(DIM, "ID");
    final public XmlAttr DEPTH_KEY     = createAttr(DIM, "DEPTH");
}
