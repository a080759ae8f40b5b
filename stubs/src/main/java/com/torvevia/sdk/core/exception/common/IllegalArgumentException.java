// Stand-in for the SDK core's common exception: an argument that breaks a method's contract (the parameter names the argument).
package com.torvevia.sdk.core.exception.common;

import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

public class IllegalArgumentException extends AbstractRuntimeBaseException
{
   private static final long serialVersionUID = 1L;

   public IllegalArgumentException()
   {
      super("Invalid argument");
   }
}
