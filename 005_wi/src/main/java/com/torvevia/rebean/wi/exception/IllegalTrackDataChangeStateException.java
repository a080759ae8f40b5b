package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * Raised when a track data action is asked while track data changes are off.
 */
@ErrorPrefix("RWI")
@ErrorCode(670)
public class IllegalTrackDataChangeStateException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public IllegalTrackDataChangeStateException()
   {
      super(MessageKeys.IllegalTrackDataChangeState);
   }
}
