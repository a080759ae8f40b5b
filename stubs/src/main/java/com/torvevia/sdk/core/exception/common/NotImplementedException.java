// Stand-in for the SDK core's common exception: a feature with no implementation.
package com.torvevia.sdk.core.exception.common;

import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

public class NotImplementedException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public NotImplementedException()
   {
      super("Not implemented");
   }
}
