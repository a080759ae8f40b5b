package com.torvevia.rebean.wi.exception;

import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * Raised when the HTML of a view cannot be made from the document's output.
 */
@ErrorPrefix("RWI")
@ErrorCode(691)
public class HtmlTransformationException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public HtmlTransformationException()
   {
      super(MessageKeys.ViewTransform);
   }
}
