// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ConnectionMode implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _ONLINE_MODE = 0;
    public static final ConnectionMode ONLINE_MODE = new ConnectionMode(0);

    public static final int _OFFLINE_MODE = 1;
    public static final ConnectionMode OFFLINE_MODE = new ConnectionMode(1);

    public static final int _WORKGROUP_MODE = 2;
    public static final ConnectionMode WORKGROUP_MODE = new ConnectionMode(2);

    private static final ConnectionMode[] VALUES = { ONLINE_MODE, OFFLINE_MODE, WORKGROUP_MODE };

    private final int value_;

    private ConnectionMode(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static ConnectionMode from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("ConnectionMode: no constant for " + value);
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

    private static final String[] NAMES = { "ONLINE_MODE", "OFFLINE_MODE", "WORKGROUP_MODE" };
}
