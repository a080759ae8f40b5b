package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.common.util.wrapper.IWrapperCache;
import com.torvevia.rebean.common.util.wrapper.ObjectWrapperPoolCacher;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;

/**
 * Wrapper cache of the report spec: the wrapper of a single ROM element is kept in the element's
 * own cache (its private data, see {@link CacheHelper}), so it lives exactly as long as the
 * element and a copied element gets wrappers of its own. Wrappers of anything else (several
 * wrapped objects, or objects that are not ROM elements) go to a weak pool.
 */
public class ROMCacher implements IWrapperCache
{
    private final IWrapperCache others = new ObjectWrapperPoolCacher();

    public Object getWrapper(Class<?> wrapperClass, Object[] wrappeds)
    {
        IDesignElement element = single(wrappeds);
        if (element != null)
        {
            return CacheHelper.getCache(element).getWrapper(wrapperClass);
        }
        return others.getWrapper(wrapperClass, wrappeds);
    }

    public void putWrapper(Class<?> wrapperClass, Object[] wrappeds, Object wrapper)
    {
        IDesignElement element = single(wrappeds);
        if (element != null)
        {
            CacheHelper.getCache(element).putWrapper(wrapperClass, wrapper);
        }
        else
        {
            others.putWrapper(wrapperClass, wrappeds, wrapper);
        }
    }

    private static IDesignElement single(Object[] wrappeds)
    {
        if (wrappeds != null && wrappeds.length == 1 && wrappeds[0] instanceof IDesignElement)
        {
            return (IDesignElement) wrappeds[0];
        }
        return null;
    }
}
