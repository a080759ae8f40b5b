/*
 * Holds the error codes that ExceptionInfo finds by reflection: it looks up the public static
 * field whose name equals a MessageID's toString() value, parses the string it holds as an integer
 * and shows it with the prefix "RFC ".
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Each value must stay a string of decimal digits, because ExceptionInfo passes it to
 * Integer.valueOf. Renaming a field loses its code without any error, since a missing field gives
 * an empty string and error code -1.
 */
public final class ErrorCode {
	
    /**
     * Codes are five digits: the first three name a group and the last two count within it.
     * Leading zeros vanish when parsed, so "00101" becomes error code 101 but is shown as "RFC
     * 00101".
     */
    public static String FCSDK_ERR_RAS_NOT_AVAILABLE = "00101";
    public static String FCSDK_ERR_RAS_RETURN_NO_RESULT = "00102";
    public static String FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT = "00103";
    public static String FCSDK_ERR_RAS_CONNECTION_FAILED = "00104";
    
    /**
     * The 002 group covers XML that could not be parsed, with one code for each operation.
     */
    public static String FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC = "00201";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_GETLOV = "00202";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_GETDP = "00203";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS = "00204";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP = "00205";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW = "00206";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET = "00207";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE = "00208";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS = "00209";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS = "00210";
    public static String FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC = "00211";

    /**
     * The 003 group covers operations that failed, numbered without gaps from 00301 to 00325; no
     * two fields in this class share a value.
     */
    public static String FCSDK_ERR_NOTSUPPORTED = "00301";
    public static String FCSDK_ERR_GET_STORAGETOKEN_FAILED = "00302";    
    public static String FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED = "00303";
    public static String FCSDK_ERR_GET_LOV_FAILED ="00304";
    public static String FCSDK_ERR_GET_DP_FAILED = "00305";
    public static String FCSDK_ERR_GET_VIEW_FAILED = "00306";
    public static String FCSDK_ERR_GET_VALUE_FAILED = "00307";
    public static String FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED = "00308";
    public static String FCSDK_ERR_GET_REPORT_FAILED = "00309";
    public static String FCSDK_ERR_GET_TREENODE_FAILED = "00310";
    public static String FCSDK_ERR_GET_ROWVALUE_FAILED = "00311";
    public static String FCSDK_ERR_WRITE_PROTECTION_PASSWORD = "00312";  
    public static String FCSDK_ERR_PROTECTION_PASSWORD = "00313";  
    public static String FCSDK_ERR_DOC_CLOSED = "00314";   
    public static String FCSDK_ERR_REPORTMAP_GETNODE_FAILED = "00315";   
    public static String FCSDK_ERR_USERINPUT_FOR_PROMPT= "00316";
    public static String FCSDK_ERR_VIEW_UTF8 = "00317";
    public static String FCSDK_ERR_REPORTENGINE_NOTAVAILABLE = "00318";
    public static String FCSDK_ERR_INVALIDENCODE = "00319";
    public static String FCSDK_ERR_EMPTYLOV = "00320";
    public static String FCSDK_ERR_LOVRANGESEPARATOR = "00321";
    public static String FCSDK_ERR_OPEN_DOC_FAILED = "00322";
    public static String FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE = "00323";
    public static String FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED = "00324";
    public static String FCSDK_ERR_SAVEAS_OVERWRITE = "00325";
    

    /**
     * The 004 group covers invalid arguments or states, numbered upward from 00401.
     */
    public static String FCSDK_ERR_INVALID_VIEW_TYPE = "00401";
    public static String FCSDK_ERR_INVALID_PAGE = "00402";
    public static String FCSDK_ERR_INVALID_PATH = "00403";
    public static String FCSDK_ERR_INVALID_SUPPORTED_VIEW = "00404";
    public static String FCSDK_ERR_INVALID_SECTION = "00405";
    public static String FCSDK_ERR_INVALID_NOTSUPPORTED = "00406";
    public static String FCSDK_ERR_INVALID_NODATAPROVIDERS = "00407";
    public static String FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW = "00408";
    public static String FCSDK_ERR_INVALID_LOVNOTFILLED = "00409";    
    public static String FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX = "00410";
    public static String FCSDK_ERR_INVALID_INVALID_ROW_INDEX = "00411";  
    public static String FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED = "00412";
    public static String FCSDK_ERR_INVALID_INTERFACE_NOTEXIST = "00413";  
    public static String FCSDK_ERR_INVALID_REPORTMAP_INDEX = "00414";    
    public static String FCSDK_ERR_INVALID_REPORTNAME = "00415";   
    public static String FCSDK_ERR_INVALID_REPORTID = "00416";   
    public static String FCSDK_ERR_INVALID_CHARSET = "00417";    
    public static String FCSDK_ERR_INVALID_NODOCPROPERTIES = "00418";    
    public static String FCSDK_ERR_INVALID_XMLVIEW_FILTER = "00419";
    public static String FCSDK_ERR_INVALID_NAME_FOR_SAVEAS = "00420";  

    /**
     * Sits after a blank line but continues the 004 numbering at 00421, right after 00420.
     */
    public static String FCSDK_ERR_FLUSH_CACHE = "00421";  
}
