/*
 * Reads blob data from an XML response using a reader taken as is, without first skipping to
 * RETURNDATA. One method returns the required key of the blob tag; the other copies four required
 * attributes of the blob-info tag into a BlobInfo.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.BlobStruct;
import com.torvevia.sdk.core.server.internal.blob.BlobInfo;

public class BlobParser extends AbstractXMLParser {

	/**
	 * The tag structure
	 */
	private static final BlobStruct TAGS = BlobStruct.getInstance();
	
	public BlobParser(XmlReader reader) {
		initReader(reader, false);
	}
	
	public String parseBlob() throws XmlException {
		// If the tag is never reached, the require check inside readToStartElement throws instead
		// of this returning false.
		readToStartElement(TAGS.BLOB);
		return getReqAttrValue(TAGS.BLOB_KEY);
	}

	public BlobInfo parseBlobInfo() throws XmlException {
		readToStartElement(TAGS.BLOBINFO);
		
		BlobInfo blobInfo = new BlobInfo();

		// Descriptor and total size are parsed from text, so a non-numeric value throws
		// NumberFormatException rather than XmlException.
		blobInfo.setDescriptor(Integer.parseInt(getReqAttrValue(TAGS.BLOB_DESCRIPTOR)));
		blobInfo.setMimeType(getReqAttrValue(TAGS.BLOB_MIMETYPE));
		blobInfo.setTotalSize(Long.parseLong(getReqAttrValue(TAGS.BLOB_TOTALSIZE)));
		blobInfo.setPath(getReqAttrValue(TAGS.BLOB_PATH));

		return blobInfo;
	}

	@Override
    protected void prepareNameTable(IXmlNameTable table) {
        super.prepareNameTable(table);
        // Registering the tag names lets isStartElement and isEndElement compare names by
        // reference.
        addTagsInNameTable(table, TAGS.getAllTags());
    }

}
