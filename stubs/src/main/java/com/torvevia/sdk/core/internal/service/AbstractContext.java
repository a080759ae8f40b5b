// Stand-in for the SDK core's base of sub-contexts: a context of its own (for example the report
// engine's) that stands on a core context, shares its values and adapts like it.
package com.torvevia.sdk.core.internal.service;

import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.model.Destroyable;

public abstract class AbstractContext implements IContext, CoreContextOwner, Destroyable
{
    private static final long serialVersionUID = 1L;

    private CoreContext coreContext;

    /** Called once by the core context when it makes this sub-context. */
    public void setCoreContext(CoreContext ctx)
    {
        this.coreContext = ctx;
    }

    public CoreContext getCoreContext()
    {
        return coreContext;
    }

    /** True once the context is closed. */
    public abstract boolean isClosed();

    /** This context when it is of the type, else what its core context adapts to. */
    public <T> T getAdapter(Class<T> adapterType)
    {
        if (adapterType.isInstance(this))
        {
            return adapterType.cast(this);
        }
        return coreContext == null ? null : coreContext.getAdapter(adapterType);
    }
}
