/*
 * Defines a closed set of 63 message identifiers, codes 0 through 62, each pairing an integer code
 * with a name string, on top of the shared Enum base class. Every identifier appears twice: as an
 * int constant prefixed I_ and as a MessageID instance with the same code. The int form can serve
 * as a switch case label. The instance form is what fromInt returns and what values lists. Both
 * lookups pass this class's Class object to the inherited static helpers. That Class object is
 * fetched by name through loadClass on first use and cached in messageIdClass.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

import com.torvevia.rebean.internal.util.Enum;

import java.util.List;

/**
 * Because the class is final and its only constructor is private, no code outside this class can
 * create instances. The instances are therefore exactly the static final fields declared below.
 */
public final class MessageID extends Enum
{
  /**
   * The code and name go straight to the base constructor. This constructor is called only from
   * the static field initializers below, and each caller passes a distinct code.
   */
  private MessageID(int integerEnum, String idName)
  {
    super(integerEnum, idName);
  }

  /**
   * The class reference is obtained first, and then the base lookup runs against it with the given
   * code. The cast relies on the base lookup returning an instance created for this class. What
   * happens for a code outside 0 to 62 depends entirely on the base class.
   */
  public static MessageID fromInt(int integerEnum)
  {
    // The conditional assigns messageIdClass on the first call, while it is still null, so later
    // calls reuse the cached reference instead of calling Class.forName again.
    return (MessageID) fromInt(messageIdClass == null ? (messageIdClass = loadClass("com.torvevia.rebean.fc.internal.platformspecific.MessageID")) : messageIdClass, integerEnum);
  }

  /**
   * The same lazily cached class reference is used as in fromInt, so whichever method runs first
   * fills the cache for the other. The raw List comes straight from the base class, which decides
   * its order and whether it can be changed.
   */
  public static List values()
  {
    // The list is meant to hold this class's instances, and those are created only by the 63
    // static initializers below.
    return values(messageIdClass == null ? (messageIdClass = loadClass("com.torvevia.rebean.fc.internal.platformspecific.MessageID")) : messageIdClass);
  }

  /**
   * The checked ClassNotFoundException is turned into an unchecked error, so fromInt and values
   * can call this inline inside an expression without declaring a throws clause.
   */
  static Class loadClass(String className)
  {
    try
    {
      // Class.forName with a single argument uses the loader of this class. Because the name
      // passed in is this class's own, the lookup returns the class that is already running these
      // methods.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // initCause returns Throwable, which is why the result is cast back before being thrown. The
      // error is created with no message, so the missing class name shows up only through the
      // attached cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  /**
   * Each I_ constant equals the code given to the MessageID field of the same name without the I_
   * prefix. For example, I_FCSDK_ERR_DOC_CLOSED is 31, and so is FCSDK_ERR_DOC_CLOSED below. When
   * adding an identifier, add both forms with the same code.
   */
  public static final int I_FCSDK_ERR_RAS_NOT_AVAILABLE = 0;

  public static final int I_FCSDK_ERR_RAS_RETURN_NO_RESULT = 1;

  public static final int I_FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT = 2;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC = 3;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_GETLOV = 4;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_GETDP = 5;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS = 6;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP = 7;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW = 8;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET = 9;

  public static final int I_FCSDK_ERR_RAS_CONNECTION_FAILED = 10;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA = 11;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE = 12;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS = 13;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS = 14;

  public static final int I_FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC = 15;

  /**
   * Code 16 is a separate identifier from code 46 (I_FCSDK_ERR_INVALID_NOTSUPPORTED), even though
   * both names contain NOTSUPPORTED.
   */
  public static final int I_FCSDK_ERR_NOTSUPPORTED = 16;

  public static final int I_FCSDK_ERR_GET_STORAGETOKEN_FAILED = 17;

  public static final int I_FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED = 18;

  public static final int I_FCSDK_ERR_GET_LOV_FAILED = 19;

  public static final int I_FCSDK_ERR_GET_DP_FAILED = 20;

  public static final int I_FCSDK_ERR_GET_VIEW_FAILED = 21;

  public static final int I_FCSDK_ERR_GET_VALUE_FAILED = 22;

  public static final int I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED = 23;

  /**
   * Codes 23, 24 and 25 are three separate identifiers whose names share the prefix
   * FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN.
   */
  public static final int I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE = 24;

  public static final int I_FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED = 25;

  public static final int I_FCSDK_ERR_GET_REPORT_FAILED = 26;

  public static final int I_FCSDK_ERR_GET_TREENODE_FAILED = 27;

  public static final int I_FCSDK_ERR_GET_ROWVALUE_FAILED = 28;

  public static final int I_FCSDK_ERR_WRITE_PROTECTION_PASSWORD = 29;

  public static final int I_FCSDK_ERR_PROTECTION_PASSWORD = 30;

  public static final int I_FCSDK_ERR_DOC_CLOSED = 31;

  public static final int I_FCSDK_ERR_REPORTMAP_GETNODE_FAILED = 32;

  public static final int I_FCSDK_ERR_USERINPUT_FOR_PROMPT = 33;

  public static final int I_FCSDK_ERR_VIEW_UTF8 = 34;

  public static final int I_FCSDK_ERR_REPORTENGINE_NOTAVAILABLE = 35;

  public static final int I_FCSDK_ERR_INVALIDENCODE = 36;

  public static final int I_FCSDK_ERR_EMPTYLOV = 37;

  public static final int I_FCSDK_ERR_LOVRANGESEPARATOR = 38;

  public static final int I_FCSDK_ERR_OPEN_DOC_FAILED = 39;

  public static final int I_FCSDK_ERR_SAVEAS_OVERWRITE = 40;

  public static final int I_FCSDK_ERR_INVALID_VIEW_TYPE = 41;

  public static final int I_FCSDK_ERR_INVALID_PAGE = 42;

  public static final int I_FCSDK_ERR_INVALID_PATH = 43;

  public static final int I_FCSDK_ERR_INVALID_SUPPORTED_VIEW = 44;

  public static final int I_FCSDK_ERR_INVALID_SECTION = 45;

  /**
   * The INVALID group runs from code 41 to code 61 without gaps. Codes 50 and 51 carry the doubled
   * word INVALID in their names, and that wording is repeated exactly in the matching instance
   * names.
   */
  public static final int I_FCSDK_ERR_INVALID_NOTSUPPORTED = 46;

  public static final int I_FCSDK_ERR_INVALID_NODATAPROVIDERS = 47;

  public static final int I_FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW = 48;

  public static final int I_FCSDK_ERR_INVALID_LOVNOTFILLED = 49;

  public static final int I_FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX = 50;

  public static final int I_FCSDK_ERR_INVALID_INVALID_ROW_INDEX = 51;

  public static final int I_FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED = 52;

  public static final int I_FCSDK_ERR_INVALID_INTERFACE_NOTEXIST = 53;

  public static final int I_FCSDK_ERR_INVALID_REPORTMAP_INDEX = 54;

  public static final int I_FCSDK_ERR_INVALID_REPORTNAME = 55;

  public static final int I_FCSDK_ERR_INVALID_REPORTID = 56;

  public static final int I_FCSDK_ERR_INVALID_CHARSET = 57;

  public static final int I_FCSDK_ERR_INVALID_NODOCPROPERTIES = 58;

  public static final int I_FCSDK_ERR_INVALID_XMLVIEW_FILTER = 59;

  public static final int I_FCSDK_ERR_INVALID_NAME_FOR_SAVEAS = 60;

  public static final int I_FCSDK_ERR_INVALID_REPORT_SELECTED = 61;

  /**
   * Code 62 is the highest in use, so a new identifier would take 63 in both the int and the
   * instance list.
   */
  public static final int I_FCSDK_ERR_FLUSH_CACHE = 62;

  /**
   * The instances are created in declaration order, with codes rising from 0 to 62, no gaps and no
   * duplicates. Each name string is identical to its field name. Because these are static
   * initializers, they run when the class is initialized, and that happens before any static
   * method here can be called from outside.
   */
  public static final MessageID FCSDK_ERR_RAS_NOT_AVAILABLE = new MessageID(0, "FCSDK_ERR_RAS_NOT_AVAILABLE");

  public static final MessageID FCSDK_ERR_RAS_RETURN_NO_RESULT = new MessageID(1, "FCSDK_ERR_RAS_RETURN_NO_RESULT");

  public static final MessageID FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT = new MessageID(2, "FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC = new MessageID(3, "FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_GETLOV = new MessageID(4, "FCSDK_ERR_CANNOT_PARSE_XML_GETLOV");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_GETDP = new MessageID(5, "FCSDK_ERR_CANNOT_PARSE_XML_GETDP");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS = new MessageID(6, "FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP = new MessageID(7, "FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW = new MessageID(8, "FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET = new MessageID(9, "FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET");

  public static final MessageID FCSDK_ERR_RAS_CONNECTION_FAILED = new MessageID(10, "FCSDK_ERR_RAS_CONNECTION_FAILED");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA = new MessageID(11, "FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE = new MessageID(12, "FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS = new MessageID(13, "FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS = new MessageID(14, "FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS");

  public static final MessageID FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC = new MessageID(15, "FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC");

  /**
   * This instance has code 16, matching I_FCSDK_ERR_NOTSUPPORTED. Its name string has no I_
   * prefix, like every other name string in this list.
   */
  public static final MessageID FCSDK_ERR_NOTSUPPORTED = new MessageID(16, "FCSDK_ERR_NOTSUPPORTED");

  public static final MessageID FCSDK_ERR_GET_STORAGETOKEN_FAILED = new MessageID(17, "FCSDK_ERR_GET_STORAGETOKEN_FAILED");

  public static final MessageID FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED = new MessageID(18, "FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED");

  public static final MessageID FCSDK_ERR_GET_LOV_FAILED = new MessageID(19, "FCSDK_ERR_GET_LOV_FAILED");

  public static final MessageID FCSDK_ERR_GET_DP_FAILED = new MessageID(20, "FCSDK_ERR_GET_DP_FAILED");

  public static final MessageID FCSDK_ERR_GET_VIEW_FAILED = new MessageID(21, "FCSDK_ERR_GET_VIEW_FAILED");

  public static final MessageID FCSDK_ERR_GET_VALUE_FAILED = new MessageID(22, "FCSDK_ERR_GET_VALUE_FAILED");

  public static final MessageID FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED = new MessageID(23, "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED");

  public static final MessageID FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE = new MessageID(24, "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE");

  public static final MessageID FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED = new MessageID(25, "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED");

  public static final MessageID FCSDK_ERR_GET_REPORT_FAILED = new MessageID(26, "FCSDK_ERR_GET_REPORT_FAILED");

  public static final MessageID FCSDK_ERR_GET_TREENODE_FAILED = new MessageID(27, "FCSDK_ERR_GET_TREENODE_FAILED");

  public static final MessageID FCSDK_ERR_GET_ROWVALUE_FAILED = new MessageID(28, "FCSDK_ERR_GET_ROWVALUE_FAILED");

  public static final MessageID FCSDK_ERR_WRITE_PROTECTION_PASSWORD = new MessageID(29, "FCSDK_ERR_WRITE_PROTECTION_PASSWORD");

  public static final MessageID FCSDK_ERR_PROTECTION_PASSWORD = new MessageID(30, "FCSDK_ERR_PROTECTION_PASSWORD");

  /**
   * Code 31 sits between the password identifiers (29 and 30) and the report-map node identifier
   * (32), following the same order as the int constants above.
   */
  public static final MessageID FCSDK_ERR_DOC_CLOSED = new MessageID(31, "FCSDK_ERR_DOC_CLOSED");

  public static final MessageID FCSDK_ERR_REPORTMAP_GETNODE_FAILED = new MessageID(32, "FCSDK_ERR_REPORTMAP_GETNODE_FAILED");

  public static final MessageID FCSDK_ERR_USERINPUT_FOR_PROMPT = new MessageID(33, "FCSDK_ERR_USERINPUT_FOR_PROMPT");

  public static final MessageID FCSDK_ERR_VIEW_UTF8 = new MessageID(34, "FCSDK_ERR_VIEW_UTF8");

  public static final MessageID FCSDK_ERR_REPORTENGINE_NOTAVAILABLE = new MessageID(35, "FCSDK_ERR_REPORTENGINE_NOTAVAILABLE");

  public static final MessageID FCSDK_ERR_INVALIDENCODE = new MessageID(36, "FCSDK_ERR_INVALIDENCODE");

  public static final MessageID FCSDK_ERR_EMPTYLOV = new MessageID(37, "FCSDK_ERR_EMPTYLOV");

  public static final MessageID FCSDK_ERR_LOVRANGESEPARATOR = new MessageID(38, "FCSDK_ERR_LOVRANGESEPARATOR");

  public static final MessageID FCSDK_ERR_OPEN_DOC_FAILED = new MessageID(39, "FCSDK_ERR_OPEN_DOC_FAILED");

  public static final MessageID FCSDK_ERR_SAVEAS_OVERWRITE = new MessageID(40, "FCSDK_ERR_SAVEAS_OVERWRITE");

  public static final MessageID FCSDK_ERR_INVALID_VIEW_TYPE = new MessageID(41, "FCSDK_ERR_INVALID_VIEW_TYPE");

  public static final MessageID FCSDK_ERR_INVALID_PAGE = new MessageID(42, "FCSDK_ERR_INVALID_PAGE");

  public static final MessageID FCSDK_ERR_INVALID_PATH = new MessageID(43, "FCSDK_ERR_INVALID_PATH");

  public static final MessageID FCSDK_ERR_INVALID_SUPPORTED_VIEW = new MessageID(44, "FCSDK_ERR_INVALID_SUPPORTED_VIEW");

  public static final MessageID FCSDK_ERR_INVALID_SECTION = new MessageID(45, "FCSDK_ERR_INVALID_SECTION");

  public static final MessageID FCSDK_ERR_INVALID_NOTSUPPORTED = new MessageID(46, "FCSDK_ERR_INVALID_NOTSUPPORTED");

  public static final MessageID FCSDK_ERR_INVALID_NODATAPROVIDERS = new MessageID(47, "FCSDK_ERR_INVALID_NODATAPROVIDERS");

  public static final MessageID FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW = new MessageID(48, "FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW");

  public static final MessageID FCSDK_ERR_INVALID_LOVNOTFILLED = new MessageID(49, "FCSDK_ERR_INVALID_LOVNOTFILLED");

  /**
   * The name string repeats the field name exactly, including the doubled INVALID, so a lookup by
   * name must use that exact spelling.
   */
  public static final MessageID FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX = new MessageID(50, "FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX");

  public static final MessageID FCSDK_ERR_INVALID_INVALID_ROW_INDEX = new MessageID(51, "FCSDK_ERR_INVALID_INVALID_ROW_INDEX");

  public static final MessageID FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED = new MessageID(52, "FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED");

  public static final MessageID FCSDK_ERR_INVALID_INTERFACE_NOTEXIST = new MessageID(53, "FCSDK_ERR_INVALID_INTERFACE_NOTEXIST");

  public static final MessageID FCSDK_ERR_INVALID_REPORTMAP_INDEX = new MessageID(54, "FCSDK_ERR_INVALID_REPORTMAP_INDEX");

  public static final MessageID FCSDK_ERR_INVALID_REPORTNAME = new MessageID(55, "FCSDK_ERR_INVALID_REPORTNAME");

  public static final MessageID FCSDK_ERR_INVALID_REPORTID = new MessageID(56, "FCSDK_ERR_INVALID_REPORTID");

  public static final MessageID FCSDK_ERR_INVALID_CHARSET = new MessageID(57, "FCSDK_ERR_INVALID_CHARSET");

  public static final MessageID FCSDK_ERR_INVALID_NODOCPROPERTIES = new MessageID(58, "FCSDK_ERR_INVALID_NODOCPROPERTIES");

  public static final MessageID FCSDK_ERR_INVALID_XMLVIEW_FILTER = new MessageID(59, "FCSDK_ERR_INVALID_XMLVIEW_FILTER");

  public static final MessageID FCSDK_ERR_INVALID_NAME_FOR_SAVEAS = new MessageID(60, "FCSDK_ERR_INVALID_NAME_FOR_SAVEAS");

  public static final MessageID FCSDK_ERR_INVALID_REPORT_SELECTED = new MessageID(61, "FCSDK_ERR_INVALID_REPORT_SELECTED");

  /**
   * This is the last instance, code 62, which makes 63 instances in total. It is declared just
   * before messageIdClass. That field has no initializer, so class initialization leaves it null,
   * and it stays null until the first call to fromInt or values.
   */
  public static final MessageID FCSDK_ERR_FLUSH_CACHE = new MessageID(62, "FCSDK_ERR_FLUSH_CACHE");

  // Lazily resolved class reference passed to the base enum lookups
  static Class messageIdClass;
}
