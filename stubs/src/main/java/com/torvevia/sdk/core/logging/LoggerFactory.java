// Stand-in for the SDK core's logger factory: hands out loggers that write through
// java.util.logging, one per class name.
package com.torvevia.sdk.core.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

/**
 * Caches one java.util.logging-backed logger per class name; putIfAbsent keeps racing callers on
 * one instance, and entry and exit lines are built only when their level is loggable.
 */
public final class LoggerFactory
{
   private static final ConcurrentMap<String, ILogger> LOGGERS = new ConcurrentHashMap<String, ILogger>();

   private LoggerFactory()
   {
   }

   public static ILogger getLogger(Class<?> clazz)
   {
      String name = clazz.getName();
      ILogger logger = LOGGERS.get(name);
      if (logger == null)
      {
         ILogger created = new JulLogger(Logger.getLogger(name));
         logger = LOGGERS.putIfAbsent(name, created);
         if (logger == null)
         {
            logger = created;
         }
      }
      return logger;
   }

   private static final class JulLogger implements ILogger
   {
      private final Logger delegate;

      JulLogger(Logger delegate)
      {
         this.delegate = delegate;
      }

      public boolean isEnabled(Level level)
      {
         return delegate.isLoggable(level.toJulLevel());
      }

      public void log(Level level, String message)
      {
         delegate.log(level.toJulLevel(), message);
      }

      public void log(Level level, String message, Throwable throwable)
      {
         delegate.log(level.toJulLevel(), message, throwable);
      }

      public void entering(Level level, String method)
      {
         if (isEnabled(level))
         {
            delegate.log(level.toJulLevel(), "ENTRY " + method);
         }
      }

      public void exiting(Level level, String method, Object result)
      {
         if (isEnabled(level))
         {
            delegate.log(level.toJulLevel(), "RETURN " + method + (result == null ? "" : " " + result));
         }
      }
   }
}
