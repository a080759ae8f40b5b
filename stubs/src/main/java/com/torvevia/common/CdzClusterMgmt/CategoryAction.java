// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class CategoryAction implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _CREATE_CATEGORY = 0;
    public static final CategoryAction CREATE_CATEGORY = new CategoryAction(0);

    public static final int _DELETE_CATEGORY = 1;
    public static final CategoryAction DELETE_CATEGORY = new CategoryAction(1);

    private static final CategoryAction[] VALUES = { CREATE_CATEGORY, DELETE_CATEGORY };

    private final int value_;

    private CategoryAction(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static CategoryAction from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("CategoryAction: no constant for " + value);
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

    private static final String[] NAMES = { "CREATE_CATEGORY", "DELETE_CATEGORY" };
}
