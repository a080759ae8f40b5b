package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * Raised when report part references are invalid or their data is gone.
 */
@ErrorPrefix("RWI")
@ErrorCode(680)
public class InvalidReportPartReferenceException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public InvalidReportPartReferenceException()
   {
      super(MessageKeys.InvalidReportPartReference);
   }

   /**
    * @param parameters the values shown in the message, such as the invalid references
    */
   public void setMessageParameters(java.io.Serializable... parameters)
   {
      setParameters(parameters);
   }
}
