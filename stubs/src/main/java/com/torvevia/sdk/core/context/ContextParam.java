// Stand-in for the SDK core's context parameter: the name of one value a context shares (for
// example the locale), made unique by the class that declares it, with the type of its value.
package com.torvevia.sdk.core.context;

import java.io.Serializable;

public final class ContextParam implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Class<?> owner;
    private final String name;
    private final Class<?> type;

    public ContextParam(Class<?> owner, String name, Class<?> type)
    {
        if (owner == null || name == null || type == null)
        {
            throw new IllegalArgumentException("owner, name and type must not be null");
        }
        this.owner = owner;
        this.name = name;
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ContextParam && ((ContextParam) o).owner.equals(owner) && ((ContextParam) o).name.equals(name);
    }

    @Override
    public int hashCode()
    {
        return 31 * owner.hashCode() + name.hashCode();
    }

    @Override
    public String toString()
    {
        return owner.getName() + "#" + name;
    }
}
