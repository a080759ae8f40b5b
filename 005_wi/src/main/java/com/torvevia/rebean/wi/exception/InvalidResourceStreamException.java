package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * Raised when the content of a resource cannot be read from its stream.
 */
@ErrorPrefix("RWI")
@ErrorCode(690)
public class InvalidResourceStreamException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public InvalidResourceStreamException()
   {
      super(MessageKeys.InvalidResourceStream);
   }
}
