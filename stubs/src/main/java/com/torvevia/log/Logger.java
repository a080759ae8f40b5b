// Stand-in for the maker's older logging library: named loggers with level checks, writing
// through java.util.logging. init(Properties, boolean) reads the level from the setting
// "log.level" (DEBUG, INFO, WARN, ERROR or FATAL) and applies it to the project's loggers.
package com.torvevia.log;

import java.util.Properties;
import java.util.logging.Level;

public final class Logger
{
   /** Setting read by init: the lowest level written. */
   private static final String LEVEL_KEY = "log.level";

   private static final String ROOT = "com.torvevia";

   private final java.util.logging.Logger delegate;

   private Logger(java.util.logging.Logger delegate)
   {
      this.delegate = delegate;
   }

   public static Logger getInstance(String name)
   {
      return new Logger(java.util.logging.Logger.getLogger(name));
   }

   /**
    * Sets the level of the project's loggers from the properties. With override false, a level
    * already set on them is kept.
    */
   public static void init(Properties props, boolean override)
   {
      String value = props.getProperty(LEVEL_KEY);
      if (value == null)
      {
         return;
      }
      java.util.logging.Logger root = java.util.logging.Logger.getLogger(ROOT);
      if (override || root.getLevel() == null)
      {
         root.setLevel(toJul(value.trim()));
      }
   }

   private static Level toJul(String name)
   {
      if ("DEBUG".equalsIgnoreCase(name))
         return Level.FINE;
      if ("WARN".equalsIgnoreCase(name))
         return Level.WARNING;
      if ("ERROR".equalsIgnoreCase(name) || "FATAL".equalsIgnoreCase(name))
         return Level.SEVERE;
      if ("INFO".equalsIgnoreCase(name))
         return Level.INFO;
      throw new IllegalArgumentException("Unknown log level: " + name);
   }

   public boolean isDebugEnabled()
   {
      return delegate.isLoggable(Level.FINE);
   }

   public boolean isInfoEnabled()
   {
      return delegate.isLoggable(Level.INFO);
   }

   public boolean isWarnEnabled()
   {
      return delegate.isLoggable(Level.WARNING);
   }

   public boolean isErrorEnabled()
   {
      return delegate.isLoggable(Level.SEVERE);
   }

   public void debug(Object message)
   {
      delegate.log(Level.FINE, String.valueOf(message));
   }

   public void debug(Object message, Throwable t)
   {
      delegate.log(Level.FINE, String.valueOf(message), t);
   }

   public void info(Object message)
   {
      delegate.log(Level.INFO, String.valueOf(message));
   }


   public void warn(Object message)
   {
      delegate.log(Level.WARNING, String.valueOf(message));
   }

   public void warn(Object message, Throwable t)
   {
      delegate.log(Level.WARNING, String.valueOf(message), t);
   }

   public void error(Object message)
   {
      delegate.log(Level.SEVERE, String.valueOf(message));
   }

   public void error(Object message, Throwable t)
   {
      delegate.log(Level.SEVERE, String.valueOf(message), t);
   }
}
