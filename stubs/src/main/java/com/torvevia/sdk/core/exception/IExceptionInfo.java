// Stand-in for the SDK core's exception information: the error prefix and number of an exception.
package com.torvevia.sdk.core.exception;

public interface IExceptionInfo
{
   String getPrefix();

   int getCode();

   /** Prefix and number as shown to a user, e.g. "RWI 00711". */
   String getFormattedCode();
}
