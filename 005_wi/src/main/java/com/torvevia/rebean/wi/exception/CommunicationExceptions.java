package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * <p>
 * This class holds the exceptions raised during communication problems with the server.
 * </p>
 */
public abstract class CommunicationExceptions
{
   /**
    * Unchecked error RWI 200, raised with the ServerXmlInvalid message key. It has no constructor
    * that takes a cause or detail text.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(200)
   public static class InvalidServerResponseException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public InvalidServerResponseException()
      {
         super(MessageKeys.ServerXmlInvalid);
      }

   }

   /**
    * Unchecked error RWI 238. Its text comes from the RecordsetCacheError key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(238)
   public static class RecordsetCacheAccessException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public RecordsetCacheAccessException()
      {
         super(MessageKeys.RecordsetCacheError);
      }

   }

   /**
    * Unchecked error RWI 241. Its text comes from the RecordSetIsClosed key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(241)
   public static class RecordsetClosedException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      public RecordsetClosedException()
      {
         super(MessageKeys.RecordSetIsClosed);
      }

   }

   /**
    * <p>
    * This exception is raised when the server group doesn't accept the rights.
    * </p>
    */
   @ErrorPrefix("RWI")
   @ErrorCode(247)
   public static class NoRightsOnServerGroupException extends AbstractRuntimeBaseException
   {

      /**
       * serialVersionUID = 1L
       */
      private static final long serialVersionUID = 1L;

      /**
       * Reports code 247. Every instance uses the same NoRightsOnServerGroup text.
       */
      public NoRightsOnServerGroupException()
      {
         super(MessageKeys.NoRightsOnServerGroup);
      }
   }
}
