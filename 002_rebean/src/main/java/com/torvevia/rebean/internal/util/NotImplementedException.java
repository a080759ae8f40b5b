package com.torvevia.rebean.internal.util;

/**
 * Thrown by an operation that has no implementation.
 */
public class NotImplementedException extends UnsupportedOperationException
{
   private static final long serialVersionUID = 1L;

   public NotImplementedException()
   {
      super("Not implemented");
   }
}
