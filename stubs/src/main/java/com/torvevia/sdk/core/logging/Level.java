// Stand-in for the SDK core's logging levels: the five levels the project logs at, each mapped
// onto a java.util.logging level.
package com.torvevia.sdk.core.logging;

public enum Level
{
   DEBUG(java.util.logging.Level.FINE),
   INFO(java.util.logging.Level.INFO),
   WARN(java.util.logging.Level.WARNING),
   ERROR(java.util.logging.Level.SEVERE),
   FATAL(java.util.logging.Level.SEVERE);

   private final java.util.logging.Level julLevel;

   Level(java.util.logging.Level julLevel)
   {
      this.julLevel = julLevel;
   }

   /** The java.util.logging level this level is written at. */
   public java.util.logging.Level toJulLevel()
   {
      return julLevel;
   }
}
