// Stand-in for the SDK core's common exception: an internal assertion that failed (an unexpected state; the parameter, when given, names what was wrong).
package com.torvevia.sdk.core.exception.common;

import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

public class AssertException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public AssertException()
   {
      super("Assertion failed");
   }
}
