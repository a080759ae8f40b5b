// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. The outcome of an item management call (0 = done).
package com.torvevia.common.CdzClusterMgmt;

public final class ItemManagementStatus implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _SUCCESS = 0;
    public static final ItemManagementStatus SUCCESS = new ItemManagementStatus(0);

    public static final int _UNKNOWN_ERROR = 1;
    public static final ItemManagementStatus UNKNOWN_ERROR = new ItemManagementStatus(1);

    public static final int _NOT_FOUND = 2;
    public static final ItemManagementStatus NOT_FOUND = new ItemManagementStatus(2);

    public static final int _SAME_NAME = 3;
    public static final ItemManagementStatus SAME_NAME = new ItemManagementStatus(3);

    public static final int _INFOSTORE_ERROR = 4;
    public static final ItemManagementStatus INFOSTORE_ERROR = new ItemManagementStatus(4);

    public static final int _BAD_REQUEST = 5;
    public static final ItemManagementStatus BAD_REQUEST = new ItemManagementStatus(5);

    public static final int _NO_RIGHT = 6;
    public static final ItemManagementStatus NO_RIGHT = new ItemManagementStatus(6);

    private static final ItemManagementStatus[] VALUES = { SUCCESS, UNKNOWN_ERROR, NOT_FOUND, SAME_NAME, INFOSTORE_ERROR, BAD_REQUEST, NO_RIGHT };

    private final int value_;

    private ItemManagementStatus(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static ItemManagementStatus from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("ItemManagementStatus: no constant for " + value);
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

    private static final String[] NAMES = { "SUCCESS", "UNKNOWN_ERROR", "NOT_FOUND", "SAME_NAME", "INFOSTORE_ERROR", "BAD_REQUEST", "NO_RIGHT" };
}
