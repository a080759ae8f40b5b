/*
 * Groups, as static nested classes, the unchecked exceptions for failures reading and writing
 * stored documents, each tagged with prefix RWI, its own code and a message key.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * The exceptions raised when storing or restoring a document.
 */
public abstract class ConfigurationExceptions
{

   /**
    * Code 730; the default message key is StorageGetFromFail, not one named after the class.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(730)
   public static class StorageReadException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public StorageReadException()
      {
         super(MessageKeys.StorageGetFromFail);
      }

      protected StorageReadException(MessageKeys message)
      {
         super(message);
      }
   }

   /**
    * Code 731; by default it uses the StorageCreateFail message key, and the protected constructor
    * accepts another.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(731)
   public static class StorageWriteException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public StorageWriteException()
      {
         super(MessageKeys.StorageCreateFail);
      }

      protected StorageWriteException(MessageKeys message)
      {
         super(message);
      }
   }
}
