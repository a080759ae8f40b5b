/*
 * Declares the XML names used for blobs as tag and attribute constants on one shared instance.
 * BLOB carries a KEY attribute, and BLOBINFO carries DESCRIPTOR, MIMETYPE, TOTALSIZE and PATH
 * attributes. Both tags are created with a null parent.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

public class BlobStruct extends AbstractStruct {
    
    /**
     * Built when the class initializes, and the constructor is private, so getInstance hands out
     * this one object.
     */
    private static BlobStruct instance = new BlobStruct();
    public static BlobStruct getInstance() {
        return instance;
    }

    private BlobStruct() {
    }

    // BLOB
    final public XmlTag BLOB    = createTag(null, "BLOB");
    final public XmlAttr BLOB_KEY        = createAttr(BLOB, "KEY");
    
    // BLOBINFO
    final public XmlTag BLOBINFO = createTag(null, "BLOBINFO");
    final public XmlAttr BLOB_DESCRIPTOR = createAttr(BLOBINFO, "DESCRIPTOR");
    final public XmlAttr BLOB_MIMETYPE   = createAttr(BLOBINFO, "MIMETYPE");
    final public XmlAttr BLOB_TOTALSIZE  = createAttr(BLOBINFO, "TOTALSIZE");
    final public XmlAttr BLOB_PATH       = createAttr(BLOBINFO, "PATH");
}
