// Stand-in for the SDK core's exception builder: makes an exception of the class asked for, with
// an optional cause and optional message parameters, through the constructors the class has.
package com.torvevia.sdk.core.exception;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

public final class ExceptionBuilder
{
   private ExceptionBuilder()
   {
   }

   public static <T extends Throwable> T make(Class<T> type)
   {
      return make(type, null, new Serializable[0]);
   }

   public static <T extends Throwable> T make(Class<T> type, Throwable cause)
   {
      return make(type, cause, new Serializable[0]);
   }

   public static <T extends Throwable> T make(Class<T> type, Serializable... params)
   {
      return make(type, null, params);
   }

   /**
    * Builds the exception. An exception of the SDK's base class gets the parameters for its
    * message; any other class gets them as its message text when it has a String constructor.
    * The cause is passed to a Throwable constructor or set afterwards.
    */
   public static <T extends Throwable> T make(Class<T> type, Throwable cause, Serializable... params)
   {
      Serializable[] p = params == null ? new Serializable[0] : params;
      T result;
      try
      {
         result = instantiate(type, cause, p);
      }
      catch (ReflectiveOperationException e)
      {
         Throwable reason = e instanceof InvocationTargetException ? e.getCause() : e;
         throw new IllegalStateException("Cannot build exception " + type.getName(), reason);
      }
      if (result instanceof AbstractRuntimeBaseException)
      {
         ((AbstractRuntimeBaseException) result).setParameters(p);
      }
      if (cause != null && result.getCause() == null)
      {
         try
         {
            result.initCause(cause);
         }
         catch (IllegalStateException alreadySet)
         {
            // the constructor fixed the cause (possibly to null); keep it
         }
      }
      return result;
   }

   private static <T extends Throwable> T instantiate(Class<T> type, Throwable cause, Serializable[] params)
      throws ReflectiveOperationException
   {
      boolean base = AbstractRuntimeBaseException.class.isAssignableFrom(type);
      String text = params.length == 0 ? (cause == null ? null : cause.toString())
         : params.length == 1 ? String.valueOf(params[0]) : Arrays.toString(params);
      if (!base && params.length > 0)
      {
         Constructor<T> ctor = find(type, String.class);
         if (ctor != null)
         {
            return ctor.newInstance(text);
         }
      }
      if (cause != null)
      {
         Constructor<T> ctor = find(type, Throwable.class);
         if (ctor != null)
         {
            return ctor.newInstance(cause);
         }
         ctor = find(type, String.class, Throwable.class);
         if (ctor != null)
         {
            return ctor.newInstance(text, cause);
         }
      }
      Constructor<T> ctor = find(type);
      if (ctor != null)
      {
         return ctor.newInstance();
      }
      ctor = find(type, String.class);
      if (ctor == null)
      {
         throw new NoSuchMethodException(type.getName() + " has no constructor the builder can use");
      }
      return ctor.newInstance(text);
   }

   private static <T> Constructor<T> find(Class<T> type, Class<?>... parameterTypes)
   {
      try
      {
         Constructor<T> ctor = type.getDeclaredConstructor(parameterTypes);
         ctor.setAccessible(true);
         return ctor;
      }
      catch (NoSuchMethodException e)
      {
         return null;
      }
   }
}
