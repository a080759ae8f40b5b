package com.torvevia.rebean.wi.exception;

/**
 * <p>
 * This exception is raised when an invalid path is send to the model while fold/unfolding.
 * </p>
 * 
 * @exclude
 */
public class InvalidFoldUnfoldPathException extends IllegalArgumentException
{
   /**
    * serialVersionUID
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * <p>
    * Constructor that takes a message.
    * </p>
    * 
    * @param message The message.
    */
   public InvalidFoldUnfoldPathException(String message)
   {
      // As an IllegalArgumentException it is unchecked. Handlers written for bad arguments in
      // general will also catch it.
      super(message);
   }
}
