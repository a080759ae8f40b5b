/*
 * Holds fifteen unchecked exceptions for input form operations. Each one extends
 * AbstractRuntimeBaseException directly and has a single no-argument constructor that passes the
 * message key of the same name. None of them carries ErrorPrefix or ErrorCode annotations, and
 * they share no common input-form supertype, so a handler has to catch each class by name or catch
 * AbstractRuntimeBaseException. The holder class is neither abstract nor final, and it only nests
 * these types.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * <p>
 * This class holds the exceptions raised by input form management service.
 * </p>
 */
public class InputFormException
{

   /**
    * There is no way to attach a cause or extra detail, because the message comes only from the
    * fixed key. The same holds for every sibling below.
    */
   public static class InputFormDocumentBuilderException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormDocumentBuilderException()
      {
         super(MessageKeys.InputFormDocumentBuilderException);
      }
   }

   /**
    * Signals a report identifier that does not match; the key is InputFormWrongReportIDException.
    */
   public static class InputFormWrongReportIDException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormWrongReportIDException()
      {
         super(MessageKeys.InputFormWrongReportIDException);
      }
   }

   public static class InputFormCannotUpdateInputFormException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCannotUpdateInputFormException()
      {
         super(MessageKeys.InputFormCannotUpdateInputFormException);
      }
   }

   /**
    * Paired with the global variant below. Each direction has its own class and key, so callers
    * can tell which move failed.
    */
   public static class InputFormCannotMoveToLocalException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCannotMoveToLocalException()
      {
         super(MessageKeys.InputFormCannotMoveToLocalException);
      }
   }

   public static class InputFormCannotMoveToGlobalException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCannotMoveToGlobalException()
      {
         super(MessageKeys.InputFormCannotMoveToGlobalException);
      }
   }

   /**
    * The key name repeats the class name, including the word Unfound.
    */
   public static class InputFormUnfoundNodeException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormUnfoundNodeException()
      {
         super(MessageKeys.InputFormUnfoundNodeException);
      }
   }

   public static class InputFormCannotCreateNodeException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCannotCreateNodeException()
      {
         super(MessageKeys.InputFormCannotCreateNodeException);
      }
   }

   public static class InputFormCannotReadAttributeException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCannotReadAttributeException()
      {
         super(MessageKeys.InputFormCannotReadAttributeException);
      }
   }

   /**
    * The class name has no Exception suffix, but its key still matches the name exactly; the same
    * is true of the removal-target class below.
    */
   public static class InputFormCannotRemoveInputForm extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCannotRemoveInputForm()
      {
         super(MessageKeys.InputFormCannotRemoveInputForm);
      }
   }

   public static class InputFormCannotRemoveTarget extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCannotRemoveTarget()
      {
         super(MessageKeys.InputFormCannotRemoveTarget);
      }
   }

   public static class InputFormTransformerException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormTransformerException()
      {
         super(MessageKeys.InputFormTransformerException);
      }
   }

   /**
    * Covers failures around current filter values and uses a key of the same name.
    */
   public static class InputFormCurrentFilterValuesException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormCurrentFilterValuesException()
      {
         super(MessageKeys.InputFormCurrentFilterValuesException);
      }
   }

   /**
    * The only class here whose name starts with Invalid rather than InputForm; its key follows the
    * class name.
    */
   public static class InvalidInputFormException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InvalidInputFormException()
      {
         super(MessageKeys.InvalidInputFormException);
      }
   }

   /**
    * Update and set of a document property are separate classes with separate keys, so the two
    * operations can be told apart when handled.
    */
   public static class InputFormUpdateDocPropertyException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormUpdateDocPropertyException()
      {
         super(MessageKeys.InputFormUpdateDocPropertyException);
      }
   }

   public static class InputFormSetDocPropertyException extends AbstractRuntimeBaseException
   {
      private static final long serialVersionUID = 1L;

      public InputFormSetDocPropertyException()
      {
         super(MessageKeys.InputFormSetDocPropertyException);
      }
   }
}
