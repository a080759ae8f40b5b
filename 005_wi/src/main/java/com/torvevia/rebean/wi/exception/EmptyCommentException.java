/*
 * Unchecked exception tagged with prefix RWI and error code 712; its single no-argument
 * constructor always uses the EmptyCommentText message key.
 */
package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

@ErrorPrefix("RWI")
@ErrorCode(712)
public class EmptyCommentException extends AbstractRuntimeBaseException
{

   /**
    * serialVersionUID = 1L
    */
   private static final long serialVersionUID = 1L;

   public EmptyCommentException()
   {
      super(MessageKeys.EmptyCommentText);
   }

}
