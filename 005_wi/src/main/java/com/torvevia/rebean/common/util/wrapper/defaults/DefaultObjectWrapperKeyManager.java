package com.torvevia.rebean.common.util.wrapper.defaults;

import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.wrapper.IWrapperCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the wrapper of a set of wrapped objects: the one the cache keeps for the wrapper class
 * and these objects, else a new one made by the instancier, given the objects and kept. The
 * wrapper class is either given or chosen by a handler of the wrapper family.
 */
public class DefaultObjectWrapperKeyManager
{
   private final IInstancier creator;

   private final IWrapperCache cache;

   /** one handler per handler class */
   private final Map<Class<?>, AbstractComplexObjectWrapperHandler<?>> handlers =
      new HashMap<Class<?>, AbstractComplexObjectWrapperHandler<?>>();

   public DefaultObjectWrapperKeyManager(IInstancier creator, IWrapperCache cache)
   {
      this.creator = creator;
      this.cache = cache;
   }

   /**
    * @return the wrapper of the objects, of the class the handler chooses for them; null when the
    *         wrapped object (the last one) is null, as callers test an absent element so
    */
   public <S> S getWrapper(Class<? extends AbstractComplexObjectWrapperHandler<S>> handlerClass, Object... wrappeds)
   {
      if (wrappeds.length > 0 && wrappeds[wrappeds.length - 1] == null)
      {
         return null;
      }
      return getSimpleWrapper(getHandler(handlerClass).getWrapperClass(wrappeds), wrappeds);
   }

   /**
    * @return a new wrapper of the objects, of the class the handler chooses for them; it replaces
    *         the one kept before
    */
   public <S> S getNewWrapper(Class<? extends AbstractComplexObjectWrapperHandler<S>> handlerClass, Object... wrappeds)
   {
      return newWrapper(getHandler(handlerClass).getWrapperClass(wrappeds), wrappeds);
   }

   /**
    * @return the wrapper of the objects, of the given class; null when the wrapped object (the
    *         last one) is null
    */
   public <S> S getSimpleWrapper(Class<? extends S> wrapperClass, Object... wrappeds)
   {
      if (wrappeds.length > 0 && wrappeds[wrappeds.length - 1] == null)
      {
         return null;
      }
      synchronized (cache)
      {
         Object wrapper = cache.getWrapper(wrapperClass, wrappeds);
         if (wrapper != null)
         {
            return wrapperClass.cast(wrapper);
         }
         return newWrapper(wrapperClass, wrappeds);
      }
   }

   /**
    * @return the converter between the objects and their wrappers, chosen by the handler
    */
   public <T, S> ObjectConverter<T, S> getConverter(final Class<? extends AbstractComplexObjectWrapperHandler<S>> handlerClass)
   {
      return new ObjectConverter<T, S>()
      {
         public S convertExt(T internalObject)
         {
            return internalObject == null ? null : getWrapper(handlerClass, new Object[] { internalObject });
         }

         public T convertInt(S externalObject)
         {
            return unwrap(externalObject);
         }
      };
   }

   /**
    * @return the converter between the objects and their wrappers of the given class
    */
   public <T, S> ObjectConverter<T, S> getSimpleConverter(final Class<S> wrapperClass)
   {
      return new ObjectConverter<T, S>()
      {
         public S convertExt(T internalObject)
         {
            return internalObject == null ? null : getSimpleWrapper(wrapperClass, new Object[] { internalObject });
         }

         public T convertInt(S externalObject)
         {
            return unwrap(externalObject);
         }
      };
   }

   @SuppressWarnings("unchecked")
   private static <T> T unwrap(Object wrapper)
   {
      return wrapper == null ? null : (T) ((AbstractMonoObjectWrapper<?, ?>) wrapper).getWrapped();
   }

   private <S> S newWrapper(Class<? extends S> wrapperClass, Object[] wrappeds)
   {
      S wrapper = creator.newInstance(wrapperClass);
      ((AbstractMonoObjectWrapper<?, ?>) wrapper).initWrapper(wrappeds);
      synchronized (cache)
      {
         cache.putWrapper(wrapperClass, wrappeds, wrapper);
      }
      return wrapper;
   }

   @SuppressWarnings("unchecked")
   private synchronized <S> AbstractComplexObjectWrapperHandler<S> getHandler(
      Class<? extends AbstractComplexObjectWrapperHandler<S>> handlerClass)
   {
      AbstractComplexObjectWrapperHandler<?> handler = handlers.get(handlerClass);
      if (handler == null)
      {
         try
         {
            handler = handlerClass.getDeclaredConstructor().newInstance();
         }
         catch (ReflectiveOperationException e)
         {
            throw new IllegalStateException("Cannot make the wrapper handler " + handlerClass.getName(), e);
         }
         handlers.put(handlerClass, handler);
      }
      return (AbstractComplexObjectWrapperHandler<S>) handler;
   }
}
