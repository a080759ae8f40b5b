// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class Relation implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _PARENTS = 0;
    public static final Relation PARENTS = new Relation(0);

    public static final int _CHILDREN = 1;
    public static final Relation CHILDREN = new Relation(1);

    public static final int _MEMBERS = 2;
    public static final Relation MEMBERS = new Relation(2);

    public static final int _GROUPS = 3;
    public static final Relation GROUPS = new Relation(3);

    public static final int _ANCESTORS = 4;
    public static final Relation ANCESTORS = new Relation(4);

    public static final int _DESCENDANTS = 5;
    public static final Relation DESCENDANTS = new Relation(5);

    private static final Relation[] VALUES = { PARENTS, CHILDREN, MEMBERS, GROUPS, ANCESTORS, DESCENDANTS };

    private final int value_;

    private Relation(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static Relation from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("Relation: no constant for " + value);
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

    private static final String[] NAMES = { "PARENTS", "CHILDREN", "MEMBERS", "GROUPS", "ANCESTORS", "DESCENDANTS" };
}
