// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class CategoryType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _PUBLIC_CATEGORY = 0;
    public static final CategoryType PUBLIC_CATEGORY = new CategoryType(0);

    public static final int _PERSONAL_CATEGORY = 1;
    public static final CategoryType PERSONAL_CATEGORY = new CategoryType(1);

    private static final CategoryType[] VALUES = { PUBLIC_CATEGORY, PERSONAL_CATEGORY };

    private final int value_;

    private CategoryType(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static CategoryType from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("CategoryType: no constant for " + value);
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

    private static final String[] NAMES = { "PUBLIC_CATEGORY", "PERSONAL_CATEGORY" };
}
