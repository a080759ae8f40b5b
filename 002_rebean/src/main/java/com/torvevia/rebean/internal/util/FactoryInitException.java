package com.torvevia.rebean.internal.util;

/**
 * The factory class chosen by {@link FactoryFinder} could not be loaded or instantiated.
 */
public class FactoryInitException extends Exception
{
   private static final long serialVersionUID = 1L;

   public FactoryInitException(Throwable cause)
   {
      super(cause);
   }
}
