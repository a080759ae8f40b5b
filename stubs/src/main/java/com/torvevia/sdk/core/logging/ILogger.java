// Stand-in for the SDK core's logger interface: the members the project calls.
package com.torvevia.sdk.core.logging;

public interface ILogger
{
   boolean isEnabled(Level level);

   void log(Level level, String message);

   void log(Level level, String message, Throwable throwable);

   /** Logs that the named method or block starts. */
   void entering(Level level, String method);

   /** Logs that the named method or block ends, with its result (may be null). */
   void exiting(Level level, String method, Object result);
}
