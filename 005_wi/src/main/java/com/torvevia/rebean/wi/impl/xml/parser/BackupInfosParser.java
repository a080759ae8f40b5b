package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.BackupInfosStruct;

public class BackupInfosParser extends AbstractXMLParser {

	/**
	 * The tag structure
	 */
	private static final BackupInfosStruct TAGS = BackupInfosStruct.getInstance();
	
	/**
	 * Constructor
	 * @param reader the reader to attach to the parser
	 */
	public BackupInfosParser(XmlReader reader) {
		// Passes false: the reader is expected at the OUTPUT start tag, not before a RETURNDATA
		// envelope.
		initReader(reader, false);
	}
	
	/**
	 * Parses the XML to extract the backup document id
	 * @return the backup document id, -1 if none was found
	 * @throws XmlException
	 */
	public int parse() throws XmlException {
		// Initialize the backup document id
		int backupDocumentId = -1;
		
		// Read the output start tag
		readStartElement(TAGS.OUTPUT);

		// Iterate through the tag looking for the backup document				
		while (!isEndElement(TAGS.OUTPUT)) {
			// Handle the backup document tag
			if (isStartElement(TAGS.BACKUPDOCUMENT)) {
				// Get the document Id
				backupDocumentId = getAttrIntValue(TAGS.DOCID);				
			}
			// Advances over every node, including the backup document tag; if several appear, the
			// last DOCID wins.
			next();
		}
		
		// Return the backup document id
		return backupDocumentId;
	}

    @Override
    protected void prepareNameTable(IXmlNameTable table) {
        super.prepareNameTable(table);
        // Registering the tag names lets isStartElement and isEndElement match by reference.
        addTagsInNameTable(table, TAGS.getAllTags());
    }
}
