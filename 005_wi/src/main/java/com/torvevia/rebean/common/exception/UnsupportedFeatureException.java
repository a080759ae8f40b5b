package com.torvevia.rebean.common.exception;

import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

/**
 * Unchecked error raised when an operation is not offered in the current setting (by the
 * transport, by the kind of element).
 */
public class UnsupportedFeatureException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public UnsupportedFeatureException()
   {
      super("Unsupported feature");
   }
}
