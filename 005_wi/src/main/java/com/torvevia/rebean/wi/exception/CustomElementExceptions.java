/*
 * Groups unchecked exceptions tagged RWI with error codes 631 to 638. CustomElementException is
 * the base, and the other seven classes extend it, each adding its own code and passing a fixed
 * message key to the base's key-taking constructor. Because of this, a handler that catches
 * CustomElementException also receives every subclass. The holder class is abstract and declares
 * no members apart from these nested types.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * <p>
 * This class holds the exceptions raised by custom element management service
 * </p>
 */
public abstract class CustomElementExceptions
{

   /**
    * The general case: thrown directly, it carries code 631 and the CustomElement message key.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(631)
   public static class CustomElementException extends AbstractRuntimeBaseException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = 477647703984547859L;

      public CustomElementException()
      {
         super(MessageKeys.CustomElement);
      }

      /**
       * Lets a subclass replace the default key, so each subclass reaches
       * AbstractRuntimeBaseException with its own message. Without this constructor, every
       * subclass would show the general message.
       */
      public CustomElementException(MessageKeys message)
      {
         super(message);
      }
   }

   /**
    * Code 632. It is built only through the no-argument constructor, so its message key cannot be
    * changed by the thrower.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(632)
   public static class CustomElementServerListException extends CustomElementException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = 4395997477057867981L;

      public CustomElementServerListException()
      {
         super(MessageKeys.CustomElementServerList);
      }

   }

   @ErrorPrefix("RWI")
   @ErrorCode(633)
   public static class CustomElementInitializationException extends CustomElementException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = -8651961232287503524L;

      public CustomElementInitializationException()
      {
         super(MessageKeys.CustomElementInitialization);
      }
   }

   @ErrorPrefix("RWI")
   @ErrorCode(634)
   public static class CustomElementAvailableTypesException extends CustomElementException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = -6338740282232294215L;

      public CustomElementAvailableTypesException()
      {
         super(MessageKeys.CustomElementAvailableTypes);
      }
   }

   @ErrorPrefix("RWI")
   @ErrorCode(635)
   public static class CustomElementFeedingException extends CustomElementException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = 5679416530833924077L;

      public CustomElementFeedingException()
      {
         super(MessageKeys.CustomElementFeeding);
      }
   }

   @ErrorPrefix("RWI")
   @ErrorCode(636)
   public static class CustomElementInvalidServerException extends CustomElementException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = 5679416530833924077L;

      public CustomElementInvalidServerException()
      {
         super(MessageKeys.CustomElementInvalidServerInfo);
      }
   }

   /**
    * Code 637. Its key is CustomElementInvalidVisualizationType, so the class name and key name
    * differ here, unlike most of its siblings.
    */
   @ErrorPrefix("RWI")
   @ErrorCode(637)
   public static class CustomElementInvalidTypeException extends CustomElementException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = -6500284400436213097L;

      public CustomElementInvalidTypeException()
      {
         super(MessageKeys.CustomElementInvalidVisualizationType);
      }
   }

   @ErrorPrefix("RWI")
   @ErrorCode(638)
   public static class CustomElementSettingException extends CustomElementException
   {

      /** serialVersionUID */
      private static final long serialVersionUID = -6500284400436213097L;

      public CustomElementSettingException()
      {
         super(MessageKeys.CustomElementSetting);
      }
   }
}
