// Stand-in for the processing server's CORBA type of the same name, as plain Java.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class GetPagesMode implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _GPM_NORMAL = 0;
    public static final GetPagesMode GPM_NORMAL = new GetPagesMode(0);

    public static final int _GPM_DRILL = 1;
    public static final GetPagesMode GPM_DRILL = new GetPagesMode(1);

    private static final GetPagesMode[] VALUES = { GPM_NORMAL, GPM_DRILL };

    private final int value_;

    private GetPagesMode(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static GetPagesMode from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("GetPagesMode: no constant for " + value);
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

    private static final String[] NAMES = { "GPM_NORMAL", "GPM_DRILL" };
}
