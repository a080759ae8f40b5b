// Stand-in for the SDK core's base exception interface: an exception that carries an error code.
package com.torvevia.sdk.core.exception;

public interface IBaseException
{
   /** The error prefix and number, or null when the exception has none. */
   IExceptionInfo getInfo();
}
