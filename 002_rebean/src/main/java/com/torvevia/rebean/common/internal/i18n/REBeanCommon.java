package com.torvevia.rebean.common.internal.i18n;

import java.util.ListResourceBundle;

/**
 * Base (English) bundle of the common messages; the language bundles REBeanCommon_xx extend it,
 * and a key missing from one of them is answered from here. {n} marks a positional argument.
 */
public class REBeanCommon extends ListResourceBundle
{
   private static final Object[][] CONTENTS = {
      { "ErrorMessagePattern", "{0} (Error: {1})" },
      { "ArgumentNull", "The argument cannot be null." },
      { "IllegalArgument", "Illegal value: {0}." },
      { "ArgumentOutofRangeWithValues", "Argument out of range: {0} < {1} or {0} >= {2}." },
      { "NotImplementedException", "This feature is not implemented." },
      { "BugException", "An unexpected error occurred." },
      { "UnsupportedFeature", "The feature {0} is not supported." },
      { "XmlValidationException", "Invalid XML document." },
      { "StorageException", "Internal storage error." },
      { "MisssingUtf8Encoding", "The Java runtime does not support the UTF-8 encoding." },
   };

   protected Object[][] getContents()
   {
      return CONTENTS;
   }
}
