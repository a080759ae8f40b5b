package com.torvevia.rebean.wi.impl.engine;

import java.io.Serializable;
import java.util.UUID;

/**
 * Identifies one document instance: each new key is unique, and a restored instance keeps the key
 * of the instance it was copied from.
 */
final class InstanceKey implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String value;

    private InstanceKey(String value)
    {
        this.value = value;
    }

    static InstanceKey newKey()
    {
        return new InstanceKey(UUID.randomUUID().toString());
    }

    @Override
    public boolean equals(Object o)
    {
        return (o instanceof InstanceKey) && ((InstanceKey) o).value.equals(this.value);
    }

    @Override
    public int hashCode()
    {
        return this.value.hashCode();
    }

    @Override
    public String toString()
    {
        return this.value;
    }
}
