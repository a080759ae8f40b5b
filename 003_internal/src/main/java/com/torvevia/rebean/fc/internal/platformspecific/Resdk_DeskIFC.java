/*
 * Supplies the default English message texts for the FCSDK_ERR error keys through Java's
 * ResourceBundle mechanism. One static table pairs each key with its text. getContents hands that
 * table to ListResourceBundle, which builds its lookup map from it the first time a key is
 * requested. Callers reach a text by key, for example with getString. Locale variants such as the
 * German subclass override getContents with their own table instead of adding to this one.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

import java.util.ListResourceBundle;

/**
 * This is the base-name bundle. ResourceBundle.getBundle uses it when no locale-specific class
 * matches the requested locale. It also ends the parent chain behind locale bundles such as the
 * _de one, so a key absent there is looked up here. A key absent here as well makes getString
 * throw MissingResourceException.
 */
public class Resdk_DeskIFC extends ListResourceBundle {

	/**
	 * Each row is a two-element pair: the key first, then the value. ListResourceBundle requires a
	 * String key and non-null entries, and a bad row raises an exception on the first lookup
	 * rather than at class load. If a key appeared twice, the later row would replace the earlier
	 * one in the lookup map. Values are plain strings that getString returns unchanged, and none
	 * carries a MessageFormat placeholder, so callers need no argument substitution. The
	 * FCSDK_ERR_LOVRANGESEPARATOR row holds the short text "..." instead of a sentence, yet is
	 * fetched by the same key lookup as the error texts.
	 */
	private static final Object[][] CONTENTS = {
            {"FCSDK_ERR_RAS_NOT_AVAILABLE", "No server was available to process request. Please try again later." },
            {"FCSDK_ERR_RAS_RETURN_NO_RESULT", "The server does not return any results. The server must be done." },
            {"FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "The result returned by the server is not valid. The server must be done." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "An error occured while opening the document. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "An error occured while retrieving a list of values. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "An error occured while retrieving data providers. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "An error occured while retrieving prompts. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "An error occured while retrieving the report map. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "An error occured while retrieving the view. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "An error occured while retrieving the record sets. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_RAS_CONNECTION_FAILED", "An error occured while trying to connect to the RAS server and get the connection." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "An error occured while retrieving the image. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "An error occured while saving the document. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "An error occured while setting the prompts. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "An error occured while closing the document. The XML response from the server cannot be parsed." },
            {"FCSDK_ERR_NOTSUPPORTED", "This feature is not supported for FullClient." },
            {"FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Failed to get storage token." },
            {"FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "A server error occurred while retrieving the document's query prompts." },
            {"FCSDK_ERR_GET_LOV_FAILED", "A server error occurred while retrieving a list of values." },
            {"FCSDK_ERR_GET_DP_FAILED", "A server error occurred while retrieving data providers results." },
            {"FCSDK_ERR_GET_VIEW_FAILED", "A server error occurred while retrieving the view." },
            {"FCSDK_ERR_GET_VALUE_FAILED", "A server error occurred while retrieving the values." },
            {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "A server error occurred while retrieving the document from the storage token." },
            {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Could not retrieve the document with the passed obsolete token." },
            {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Could not retrieve the document with the passed malformed token." },
            {"FCSDK_ERR_GET_REPORT_FAILED", "An error occurred while retrieving the report." },
            {"FCSDK_ERR_GET_TREENODE_FAILED", "A server error occurred while retrieving the requested tree node." },
            {"FCSDK_ERR_GET_ROWVALUE_FAILED", "A server error occurred while retrieving the row values." },
            {"FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "The document cannot be opened since it was saved with a 'Write Reservation Password'. Please ask the publisher of the document to remove the password and then try again." },
            {"FCSDK_ERR_PROTECTION_PASSWORD", "The document cannot be opened since it was saved with a 'Protection Password'. Please ask the publisher of the document to remove the password and then try again." },
            {"FCSDK_ERR_DOC_CLOSED", "The document is already closed." },
            {"FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "A server error occurred while retrieving the node from the specified path." },
            {"FCSDK_ERR_USERINPUT_FOR_PROMPT", "A user input is required for prompt." },
            {"FCSDK_ERR_VIEW_UTF8", "An error has occurred when viewing in utf8." },
            {"FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "Report engine is not available." },
            {"FCSDK_ERR_INVALIDENCODE", "The encoding is not supported." },
            {"FCSDK_ERR_EMPTYLOV", "The list of values is empty." },
            {"FCSDK_ERR_LOVRANGESEPARATOR", "..." },
            {"FCSDK_ERR_OPEN_DOC_FAILED", "An error occurred while opening the document." },
            {"FCSDK_ERR_SAVEAS_OVERWRITE", "Cannot save the document with the same name. This feature is not supported." },
            {"FCSDK_ERR_INVALID_VIEW_TYPE", "The requested view type is not supported." },
            {"FCSDK_ERR_INVALID_PAGE", "The requested page does not exist." },
            {"FCSDK_ERR_INVALID_PATH", "The specified path is invalid." },
            {"FCSDK_ERR_INVALID_SUPPORTED_VIEW", "The requested supported view is invalid." },
            {"FCSDK_ERR_INVALID_SECTION", "The specified section is invalid." },
            {"FCSDK_ERR_INVALID_NOTSUPPORTED", "The Context is empty." },
            {"FCSDK_ERR_INVALID_NODATAPROVIDERS", "There are no data providers available." },
            {"FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", " There is no required tag in the html view." },
            {"FCSDK_ERR_INVALID_LOVNOTFILLED", "List of values has not been filled yet." },
            {"FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "Invalid column index to get record set." },
            {"FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "Invalid row index to set the content in a record set." },
            {"FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "Required output report format is not supported." },
            {"FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "Required interface does not exist." },
            {"FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Invalide report map index." },
            {"FCSDK_ERR_INVALID_REPORTNAME", "Invalid report name." },
            {"FCSDK_ERR_INVALID_REPORTID", "Invalid report id." },
            {"FCSDK_ERR_INVALID_CHARSET", "Invalid charset." },
            {"FCSDK_ERR_INVALID_NODOCPROPERTIES", "Document has no properties." },
            {"FCSDK_ERR_INVALID_XMLVIEW_FILTER", "The requested XML view filter is not supported." },
            {"FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "The specified filename is invalid." },
            {"FCSDK_ERR_INVALID_REPORT_SELECTED", "The requested report does not exist." },
            {"FCSDK_ERR_FLUSH_CACHE", "The document instance is no longer available. Please reopen the document." }
    };

	/**
	 * ListResourceBundle calls this the first time a key is looked up on an instance and builds
	 * its map from the returned array. The table is therefore read once per bundle instance, and
	 * returning the shared static array means no array is built per call.
	 */
	@Override
    public Object[][] getContents() {
		// CONTENTS is private, so a subclass cannot reach it. A locale bundle must return its own
		// table by overriding this method, as the German bundle does.
		return CONTENTS;
	}
}
