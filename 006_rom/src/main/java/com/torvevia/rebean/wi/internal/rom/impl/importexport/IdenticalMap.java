package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * A read-only map that maps each String key to itself. Used to remap object ids onto the same ids.
 */
public final class IdenticalMap extends AbstractMap<String, String>
{
    /** The shared instance. */
    public static final IdenticalMap IDENTICALMAP = new IdenticalMap();

    private IdenticalMap()
    {
    }

    @Override
    public String get(Object key)
    {
        return (key instanceof String) ? (String) key : null;
    }

    @Override
    public boolean containsKey(Object key)
    {
        return key instanceof String;
    }

    /**
     * The keys are not enumerable: the entry set is empty.
     */
    @Override
    public Set<Entry<String, String>> entrySet()
    {
        return Collections.emptySet();
    }
}
