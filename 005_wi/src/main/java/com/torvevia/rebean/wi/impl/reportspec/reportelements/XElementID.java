/*
 * A value key that pairs a plugin name with a version. Two keys are equal when both parts match,
 * and hashCode and toString are built from the same two parts.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.internal.util.Cmp;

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
        return Cmp.equals(this.name, other.name) && Cmp.equals(this.version, other.version);
    }

    @Override
    public int hashCode()
    {
        // A null part counts as 0. For example, a key whose name and version are both null hashes
        // to 0.
        return 31 * (name == null ? 0 : name.hashCode()) + (version == null ? 0 : version.hashCode());
    }

    @Override
    public String toString()
    {
        return name + ':' + version;
    }
}
