// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class CriterionType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _LOGICAL_CRITERION = 0;
    public static final CriterionType LOGICAL_CRITERION = new CriterionType(0);

    public static final int _RELATIONAL_CRITERION = 1;
    public static final CriterionType RELATIONAL_CRITERION = new CriterionType(1);

    public static final int _COMPARISON_CRITERION = 2;
    public static final CriterionType COMPARISON_CRITERION = new CriterionType(2);

    public static final int _PERMISSION_CRITERION = 3;
    public static final CriterionType PERMISSION_CRITERION = new CriterionType(3);

    private static final CriterionType[] VALUES = { LOGICAL_CRITERION, RELATIONAL_CRITERION, COMPARISON_CRITERION, PERMISSION_CRITERION };

    private final int value_;

    private CriterionType(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static CriterionType from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("CriterionType: no constant for " + value);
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

    private static final String[] NAMES = { "LOGICAL_CRITERION", "RELATIONAL_CRITERION", "COMPARISON_CRITERION", "PERMISSION_CRITERION" };
}
