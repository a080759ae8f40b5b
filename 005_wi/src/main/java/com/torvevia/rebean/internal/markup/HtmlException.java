package com.torvevia.rebean.internal.markup;

/**
 * Unchecked error raised while writing HTML.
 */
public class HtmlException extends RuntimeException
{
   private static final long serialVersionUID = 1L;

   public HtmlException(Throwable cause)
   {
      super(cause);
   }
}
