// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class SessionOpeningType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _USER_INFO = 0;
    public static final SessionOpeningType USER_INFO = new SessionOpeningType(0);

    public static final int _LOGON_TOKEN = 1;
    public static final SessionOpeningType LOGON_TOKEN = new SessionOpeningType(1);

    public static final int _SERIALIZED_SESSION = 2;
    public static final SessionOpeningType SERIALIZED_SESSION = new SessionOpeningType(2);

    private static final SessionOpeningType[] VALUES = { USER_INFO, LOGON_TOKEN, SERIALIZED_SESSION };

    private final int value_;

    private SessionOpeningType(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static SessionOpeningType from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("SessionOpeningType: no constant for " + value);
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

    private static final String[] NAMES = { "USER_INFO", "LOGON_TOKEN", "SERIALIZED_SESSION" };
}
