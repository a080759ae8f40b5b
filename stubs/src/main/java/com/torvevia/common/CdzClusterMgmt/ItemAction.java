// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ItemAction implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _CREATE_ACTION = 0;
    public static final ItemAction CREATE_ACTION = new ItemAction(0);

    public static final int _UPDATE_ACTION = 1;
    public static final ItemAction UPDATE_ACTION = new ItemAction(1);

    public static final int _DELETE_ACTION = 2;
    public static final ItemAction DELETE_ACTION = new ItemAction(2);

    public static final int _COPY_ACTION = 3;
    public static final ItemAction COPY_ACTION = new ItemAction(3);

    private static final ItemAction[] VALUES = { CREATE_ACTION, UPDATE_ACTION, DELETE_ACTION, COPY_ACTION };

    private final int value_;

    private ItemAction(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static ItemAction from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("ItemAction: no constant for " + value);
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

    private static final String[] NAMES = { "CREATE_ACTION", "UPDATE_ACTION", "DELETE_ACTION", "COPY_ACTION" };
}
