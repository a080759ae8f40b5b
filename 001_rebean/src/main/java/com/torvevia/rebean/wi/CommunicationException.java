/*
 * An REException subtype whose public int constants, numbered 201 to 239, name communication
 * failures. They run from opening, loading, refreshing and saving a document, through drilling,
 * formulas and sessions, to reaching the server, writing a stream and the recordset cache. The
 * constructor carries the same id, tag, severity, message and nested cause as its parent.
 */
package com.torvevia.rebean.wi;

public final class CommunicationException extends REException {
   /**
    * Base of this class's code range: every public code below is 200 plus 1 to 39. For example,
    * DOC_OPEN_FAIL is 200 + 1 = 201 and MAX_SIMULTANEOUS_CONNECTIONS is 200 + 39 = 239.
    */
   private static final int PLAGE = 200;
   public static final int DOC_OPEN_FAIL = 201;
   public static final int DOC_LOAD_SPEC = 202;
   public static final int DOC_LOAD_STRU = 203;
   public static final int DOC_CREATE_DOC = 204;
   public static final int DOC_PROMPTS = 205;
   public static final int DOC_CONTEXTS = 206;
   public static final int DOC_REFRESH = 207;
   public static final int DOC_REPORTMAP = 208;
   public static final int DOC_REPORTS = 209;
   public static final int DOC_SAVE_STATE = 210;
   public static final int DOC_GET_LOV = 211;
   public static final int DOC_SET_NESTED = 212;
   public static final int DOC_PROPERTIES = 213;
   public static final int DOC_SET_PROPERTIES = 214;
   public static final int DRILL_BEGIN = 215;
   public static final int DRILL_BAR = 216;
   public static final int DRILL_CREATE_REPORT = 217;
   public static final int DRILL_END = 218;
   public static final int DRILL_EXECUTE = 219;
   public static final int DRILL_SNAPSHOT = 220;
   public static final int MAP_EXPAND = 221;
   public static final int PROXY_CREATION_FAIL = 222;
   public static final int REPORT_GET_PAGE = 223;
   public static final int REPORT_PARSE_PAGE = 224;
   public static final int SESSION_CLOSE_FAIL = 225;
   public static final int SESSION_INIT_FAIL = 226;
   public static final int DOC_SET_PROMPTS = 227;
   public static final int DOC_GET_BLOB = 228;
   public static final int DOC_DATASOURCE = 229;
   public static final int DOC_DATAPROVIDER = 230;
   public static final int FORMULA_VALIDATE = 231;
   public static final int FORMULA_ADD = 232;
   public static final int FORMULA_REMOVE = 233;
   public static final int FORMULA_UPDATE = 234;
   public static final int SESSION_TIMEOUT = 235;
   public static final int COULD_NOT_REACH_SERVER = 236;
   public static final int COULD_NOT_WRITE_STREAM = 237;
   public static final int RECORDSET_CACHE_ERROR = 238;
   public static final int MAX_SIMULTANEOUS_CONNECTIONS = 239;

   /**
    * Passes every argument unchanged to the REException constructor; nothing is stored in this
    * class.
    */
   public CommunicationException(String id, String tag, int severity, String message, Throwable nested) {
      super(id, tag, severity, message, nested);
   }
}
