package com.torvevia.rebean.wi.impl.reportspec.reportelements;

/**
 * The key of an extension element plugin: its name and its version.
 */
final class XElementID
{
    private final String name;
    private final String version;

    XElementID(String name, String version)
    {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof XElementID))
        {
            return false;
        }
        XElementID other = (XElementID) o;
        return equal(this.name, other.name) && equal(this.version, other.version);
    }

    @Override
    public int hashCode()
    {
        return 31 * (name == null ? 0 : name.hashCode()) + (version == null ? 0 : version.hashCode());
    }

    private static boolean equal(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString()
    {
        return name + ':' + version;
    }
}
