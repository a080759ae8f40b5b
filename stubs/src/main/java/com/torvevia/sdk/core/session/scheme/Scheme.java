// Stand-in for the SDK core's plain scheme: a scheme known by its name alone.
package com.torvevia.sdk.core.session.scheme;

import java.io.Serializable;

public class Scheme implements IScheme, Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;

    public Scheme(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Scheme && ((Scheme) o).name.equals(name);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }

    @Override
    public String toString()
    {
        return name;
    }
}
