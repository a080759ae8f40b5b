package com.torvevia.rebean.wi.impl.factory;

import com.torvevia.rebean.common.util.wrapper.defaults.IInstancier;

import java.lang.reflect.Constructor;

/**
 * Makes the web engine's wrappers through their no-argument constructor, whatever its visibility
 * (wrapper classes keep it non-public so that only the wrapper managers create them).
 */
public class ReBeanCreationHandler implements IInstancier
{
    public <T> T newInstance(Class<T> clazz)
    {
        try
        {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            if (!ctor.isAccessible())
            {
                ctor.setAccessible(true);
            }
            return ctor.newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot make the wrapper " + clazz.getName(), e);
        }
    }
}
