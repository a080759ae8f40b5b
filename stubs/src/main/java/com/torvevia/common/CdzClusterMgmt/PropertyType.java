// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class PropertyType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _VOID_TYPE = 0;
    public static final PropertyType VOID_TYPE = new PropertyType(0);

    public static final int _BOOL_TYPE = 1;
    public static final PropertyType BOOL_TYPE = new PropertyType(1);

    public static final int _INT_TYPE = 2;
    public static final PropertyType INT_TYPE = new PropertyType(2);

    public static final int _LONG_TYPE = 3;
    public static final PropertyType LONG_TYPE = new PropertyType(3);

    public static final int _STRING_TYPE = 4;
    public static final PropertyType STRING_TYPE = new PropertyType(4);

    public static final int _BAG_TYPE = 5;
    public static final PropertyType BAG_TYPE = new PropertyType(5);

    private static final PropertyType[] VALUES = { VOID_TYPE, BOOL_TYPE, INT_TYPE, LONG_TYPE, STRING_TYPE, BAG_TYPE };

    private final int value_;

    private PropertyType(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static PropertyType from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("PropertyType: no constant for " + value);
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

    private static final String[] NAMES = { "VOID_TYPE", "BOOL_TYPE", "INT_TYPE", "LONG_TYPE", "STRING_TYPE", "BAG_TYPE" };
}
