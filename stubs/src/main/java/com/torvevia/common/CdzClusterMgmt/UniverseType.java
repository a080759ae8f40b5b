// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class UniverseType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _UNV_UNIVERSE = 0;
    public static final UniverseType UNV_UNIVERSE = new UniverseType(0);

    public static final int _UNX_UNIVERSE = 1;
    public static final UniverseType UNX_UNIVERSE = new UniverseType(1);

    private static final UniverseType[] VALUES = { UNV_UNIVERSE, UNX_UNIVERSE };

    private final int value_;

    private UniverseType(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static UniverseType from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("UniverseType: no constant for " + value);
        }
        return VALUES[value];
    }

    /** Keeps one instance per constant across serialization. */
    private Object readResolve()
    {
        return from_int(value_);
    }

    @Override
    public String toString()
    {
        return NAMES[value_];
    }

    private static final String[] NAMES = { "UNV_UNIVERSE", "UNX_UNIVERSE" };
}
