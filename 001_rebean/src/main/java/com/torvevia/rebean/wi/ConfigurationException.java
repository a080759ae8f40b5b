/*
 * An REException subtype whose public int constants, numbered 301 to 322, name configuration and
 * setup failures. These include transformer, storage, file, token, encoding, memory and
 * class-loading errors. The constructor hands every argument to REException.
 */
package com.torvevia.rebean.wi;

public final class ConfigurationException extends REException {
   /**
    * Base of the range: each code below is 300 plus 1 to 22. For example, ENGINE_TRANSFORMER is
    * 300 + 1 = 301 and CLASS_LOAD_ERROR is 300 + 22 = 322.
    */
   private static final int PLAGE = 300;
   public static final int ENGINE_TRANSFORMER = 301;
   public static final int CONFIG_TEMP_FAIL = 302;
   public static final int DOC_APPLY_FORMAT = 303;
   public static final int DOC_STORAGE = 304;
   public static final int DP_COUNT_FAIL = 305;
   public static final int DP_RESULT_FAIL = 306;
   public static final int DRILL_SERIALIZE = 307;
   public static final int DRILL_XML = 308;
   public static final int ENGINE_TRANSLET = 309;
   public static final int FILE_CREATE_FAIL = 310;
   public static final int FUNCTIONS_DICT_FAIL = 311;
   public static final int SERVER_CONFIGURATION_FAIL = 312;
   public static final int STORAGE_CREATE_FAIL = 313;
   public static final int STORAGE_GET_FAIL = 314;
   public static final int TOKEN_CREATE_FAIL = 315;
   public static final int VIEW_PARSER = 316;
   public static final int VIEW_TRANSFORM = 317;
   public static final int VIEW_UTF8 = 318;
   public static final int OUT_OF_MEMORY = 319;
   public static final int INCOMPATIBLE_XALAN = 320;
   public static final int MISSING_UTF8_ENCODING = 321;
   public static final int CLASS_LOAD_ERROR = 322;

   public ConfigurationException(String id, String tag, int severity, String message, Throwable nested) {
      super(id, tag, severity, message, nested);
   }
}
