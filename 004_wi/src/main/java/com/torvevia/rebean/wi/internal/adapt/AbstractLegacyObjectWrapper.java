package com.torvevia.rebean.wi.internal.adapt;

import com.torvevia.rebean.common.util.wrapper.defaults.AbstractMonoObjectWrapper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;

import java.io.Serializable;

/**
 * Base of the pooled rebean wrappers. The pool key is {context, ..., wrapped}: the first key object is
 * the context the wrapper works in, the last one is the wrapped object, and every key object stays
 * reachable by its position. The services a wrapper uses (its Inject fields) are injected when it
 * is given its key objects.
 */
public abstract class AbstractLegacyObjectWrapper<T, S extends AbstractLegacyObjectWrapper<T, S>> extends
        AbstractMonoObjectWrapper<T, S> implements Serializable
{
    private static final long serialVersionUID = 1L;

    // the key objects, in the order of the wrapper's WrapperOf annotation
    private Object[] wrappeds = new Object[0];

    protected AbstractLegacyObjectWrapper()
    {
        super();
    }

    @Override
    public void initWrapper(Object... objects)
    {
        super.initWrapper(objects);
        this.wrappeds = (objects == null) ? new Object[0] : objects.clone();
        Core.getInjector().injectMembers(this);
    }

    /**
     * @return the context, first key object
     */
    public IContext getCtx()
    {
        return (IContext) getWrapped(0);
    }

    /**
     * @param index position of the key object
     * @return the key object at this position
     */
    public Object getWrapped(int index)
    {
        return wrappeds[index];
    }
}
