// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class ComparisonOperator implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _EQUAL = 0;
    public static final ComparisonOperator EQUAL = new ComparisonOperator(0);

    public static final int _NOT_EQUAL = 1;
    public static final ComparisonOperator NOT_EQUAL = new ComparisonOperator(1);

    public static final int _LESS = 2;
    public static final ComparisonOperator LESS = new ComparisonOperator(2);

    public static final int _LESS_OR_EQUAL = 3;
    public static final ComparisonOperator LESS_OR_EQUAL = new ComparisonOperator(3);

    public static final int _GREATER = 4;
    public static final ComparisonOperator GREATER = new ComparisonOperator(4);

    public static final int _GREATER_OR_EQUAL = 5;
    public static final ComparisonOperator GREATER_OR_EQUAL = new ComparisonOperator(5);

    public static final int _LIKE = 6;
    public static final ComparisonOperator LIKE = new ComparisonOperator(6);

    public static final int _NOT_LIKE = 7;
    public static final ComparisonOperator NOT_LIKE = new ComparisonOperator(7);

    public static final int _BETWEEN = 8;
    public static final ComparisonOperator BETWEEN = new ComparisonOperator(8);

    public static final int _IN_LIST = 9;
    public static final ComparisonOperator IN_LIST = new ComparisonOperator(9);

    public static final int _NOT_IN_LIST = 10;
    public static final ComparisonOperator NOT_IN_LIST = new ComparisonOperator(10);

    public static final int _IS_NULL = 11;
    public static final ComparisonOperator IS_NULL = new ComparisonOperator(11);

    public static final int _IS_NOT_NULL = 12;
    public static final ComparisonOperator IS_NOT_NULL = new ComparisonOperator(12);

    private static final ComparisonOperator[] VALUES = { EQUAL, NOT_EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL, LIKE, NOT_LIKE, BETWEEN, IN_LIST, NOT_IN_LIST, IS_NULL, IS_NOT_NULL };

    private final int value_;

    private ComparisonOperator(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static ComparisonOperator from_int(int value)
    {
        // An ordinal outside the thirteen constants throws IllegalArgumentException in this stub,
        // whereas the standard IDL-to-Java mapping has from_int raise the CORBA system exception
        // BAD_PARAM for an unknown value.
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("ComparisonOperator: no constant for " + value);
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

    private static final String[] NAMES = { "EQUAL", "NOT_EQUAL", "LESS", "LESS_OR_EQUAL", "GREATER", "GREATER_OR_EQUAL", "LIKE", "NOT_LIKE", "BETWEEN", "IN_LIST", "NOT_IN_LIST", "IS_NULL", "IS_NOT_NULL" };
}
