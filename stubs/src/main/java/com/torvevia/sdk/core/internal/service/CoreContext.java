// Stand-in for the SDK core's root context: the values the context shares (by ContextParam) and
// its sub-contexts, one per class, made on first request through Core.create and tied to this
// context. destroy destroys the sub-contexts (then forgets them and the shared values).
package com.torvevia.sdk.core.internal.service;

import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.CoreException;
import com.torvevia.sdk.core.context.ContextParam;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.model.Destroyable;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoreContext implements IContext, CoreContextOwner, Destroyable
{
    private static final long serialVersionUID = 1L;

    private final Map<ContextParam, Object> sharedData = Collections.synchronizedMap(new HashMap<ContextParam, Object>());
    private final Map<Class<?>, Object> subContexts = new LinkedHashMap<Class<?>, Object>();

    public CoreContext()
    {
    }

    /** The shared values, live: callers read and put directly. */
    public Map<ContextParam, Object> getSharedData()
    {
        return sharedData;
    }

    public CoreContext getCoreContext()
    {
        return this;
    }

    /**
     * The value the context (or the core context it stands on) shares, as the caller's type;
     * null when none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getSharedData(IContext context, ContextParam param)
    {
        CoreContext core = coreContextOf(context);
        return core == null ? null : (T) core.getSharedData().get(param);
    }

    /**
     * The sub-context of the given class of the context's core context, made (Core.create) and
     * tied to it (setCoreContext) on first request.
     */
    public static <T> T getSubContext(IContext context, Class<T> type)
    {
        CoreContext core = coreContextOf(context);
        if (core == null)
        {
            throw new IllegalArgumentException("not a core context: " + context);
        }
        return core.getSubContext(type);
    }

    public <T> T getSubContext(Class<T> type)
    {
        Object sub;
        boolean created = false;
        synchronized (subContexts)
        {
            sub = subContexts.get(type);
            if (sub == null)
            {
                sub = Core.create(type);
                subContexts.put(type, sub);
                created = true;
            }
        }
        if (created && sub instanceof AbstractContext)
        {
            ((AbstractContext) sub).setCoreContext(this);
        }
        return type.cast(sub);
    }

    /**
     * This context when it is of the type, else a sub-context of the type (one already made, or a
     * new one when the type is a concrete class); null otherwise.
     */
    public <T> T getAdapter(Class<T> adapterType)
    {
        if (adapterType.isInstance(this))
        {
            return adapterType.cast(this);
        }
        synchronized (subContexts)
        {
            for (Object sub : subContexts.values())
            {
                if (adapterType.isInstance(sub))
                {
                    return adapterType.cast(sub);
                }
            }
        }
        if (!adapterType.isInterface() && !Modifier.isAbstract(adapterType.getModifiers()))
        {
            return getSubContext(adapterType);
        }
        return null;
    }

    /** Destroys every sub-context; their failures are gathered in one CoreException. */
    public void destroy()
    {
        List<Object> subs;
        synchronized (subContexts)
        {
            subs = new ArrayList<Object>(subContexts.values());
            subContexts.clear();
        }
        CoreException failure = null;
        for (Object sub : subs)
        {
            if (sub instanceof Destroyable)
            {
                try
                {
                    ((Destroyable) sub).destroy();
                }
                catch (RuntimeException e)
                {
                    if (failure == null)
                    {
                        failure = new CoreException();
                    }
                    failure.getAttachedCauses().add(e);
                }
            }
        }
        sharedData.clear();
        if (failure != null)
        {
            throw failure;
        }
    }

    private static CoreContext coreContextOf(IContext context)
    {
        return context instanceof CoreContextOwner ? ((CoreContextOwner) context).getCoreContext() : null;
    }
}
