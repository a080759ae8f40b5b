// Stand-in for the generic container's base proxy: asks the container plug-in named by the spec
// (found through META-INF/services/...IWorkEntityContainer) for the work entity, narrows it with
// the spec's helper class and wraps it in the spec's proxy class when one is set.
package com.torvevia.corba.generic.container.proxy.internal;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.corba.generic.container.proxy.IWorkEntityProxy;
import com.torvevia.corba.generic.container.proxy.WorkEntitySpec;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public abstract class AbstractGenericContainerProxy implements IWorkEntityProxy
{
    private WorkEntitySpec spec;
    private IWorkEntityContainer container;
    private Object entity;
    private Object workEntityObject;

    /**
     * Parses a list of integers written "1,2,3" (spaces and ';' also separate). Null or blank
     * gives an empty list; a part that is no integer is refused with NumberFormatException.
     */
    public static List<Integer> getIntegerList(String list)
    {
        List<Integer> result = new ArrayList<Integer>();
        if (list != null)
        {
            for (String part : list.split("[,;\\s]+"))
            {
                if (!part.isEmpty())
                {
                    result.add(Integer.valueOf(part));
                }
            }
        }
        return result;
    }

    public void open(WorkEntitySpec workEntitySpec, ISecuritySession securitySession)
    {
        this.spec = workEntitySpec;
        this.container = findContainer(workEntitySpec.getContainerPluginType());
        this.entity = container.createWorkEntity(workEntitySpec, securitySession);
        Object object = entity;
        if (workEntitySpec.getNarrowerClass() != null)
        {
            object = narrow((com.crystaldecisions.thirdparty.org.omg.CORBA.Object) object, workEntitySpec.getNarrowerClass(), null);
        }
        if (workEntitySpec.getProxyClass() != null)
        {
            object = wrap(object, workEntitySpec.getProxyClass());
        }
        this.workEntityObject = object;
    }

    public Object getWorkEntityObject()
    {
        return workEntityObject;
    }

    public boolean isSession()
    {
        return spec != null && spec.isSession();
    }

    public void release()
    {
        if (container != null && entity != null)
        {
            container.releaseWorkEntity(entity);
        }
        entity = null;
        workEntityObject = null;
    }

    protected WorkEntitySpec getSpec()
    {
        return spec;
    }

    /**
     * Narrows the object with the helper class's static narrow(Object); when a proxy class is
     * given, the narrowed object is wrapped in it.
     */
    public Object narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object object, Class<?> helperClass, Class<?> proxyClass)
    {
        Object narrowed;
        try
        {
            Method narrow = helperClass.getMethod("narrow", com.crystaldecisions.thirdparty.org.omg.CORBA.Object.class);
            narrowed = narrow.invoke(null, object);
        }
        catch (InvocationTargetException e)
        {
            throw rethrow(e.getCause());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("cannot narrow with " + helperClass.getName(), e);
        }
        return proxyClass == null ? narrowed : wrap(narrowed, proxyClass);
    }

    private static Object wrap(Object object, Class<?> proxyClass)
    {
        for (Constructor<?> ctor : proxyClass.getConstructors())
        {
            if (ctor.getParameterTypes().length == 1 && ctor.getParameterTypes()[0].isInstance(object))
            {
                try
                {
                    return ctor.newInstance(object);
                }
                catch (InvocationTargetException e)
                {
                    throw rethrow(e.getCause());
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalArgumentException("cannot build " + proxyClass.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException(proxyClass.getName() + " cannot wrap " + object.getClass().getName());
    }

    private static RuntimeException rethrow(Throwable t)
    {
        if (t instanceof RuntimeException)
        {
            return (RuntimeException) t;
        }
        if (t instanceof Error)
        {
            throw (Error) t;
        }
        return new IllegalStateException(t);
    }

    private static IWorkEntityContainer findContainer(String pluginType)
    {
        for (IWorkEntityContainer c : ServiceLoader.load(IWorkEntityContainer.class, AbstractGenericContainerProxy.class.getClassLoader()))
        {
            if (c.getPluginType().equals(pluginType))
            {
                return c;
            }
        }
        throw new IllegalStateException("no container plug-in " + pluginType);
    }
}
