// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class LogicalOperator implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _AND = 0;
    public static final LogicalOperator AND = new LogicalOperator(0);

    public static final int _OR = 1;
    public static final LogicalOperator OR = new LogicalOperator(1);

    private static final LogicalOperator[] VALUES = { AND, OR };

    private final int value_;

    private LogicalOperator(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static LogicalOperator from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("LogicalOperator: no constant for " + value);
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

    private static final String[] NAMES = { "AND", "OR" };
}
