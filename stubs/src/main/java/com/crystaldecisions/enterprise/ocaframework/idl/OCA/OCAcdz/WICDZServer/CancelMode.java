// Stand-in for the processing server's CORBA type of the same name, as plain Java.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class CancelMode implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _CM_PARTIAL = 0;
    public static final CancelMode CM_PARTIAL = new CancelMode(0);

    public static final int _CM_DISCARD = 1;
    public static final CancelMode CM_DISCARD = new CancelMode(1);

    public static final int _CM_INTERNAL_DISCARD = 2;
    public static final CancelMode CM_INTERNAL_DISCARD = new CancelMode(2);

    public static final int _CM_PARTIAL_NOCOMMIT = 3;
    public static final CancelMode CM_PARTIAL_NOCOMMIT = new CancelMode(3);

    public static final int _CM_RESTORE = 4;
    public static final CancelMode CM_RESTORE = new CancelMode(4);

    private static final CancelMode[] VALUES = { CM_PARTIAL, CM_DISCARD, CM_INTERNAL_DISCARD, CM_PARTIAL_NOCOMMIT, CM_RESTORE };

    private final int value_;

    private CancelMode(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static CancelMode from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("CancelMode: no constant for " + value);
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

    private static final String[] NAMES = { "CM_PARTIAL", "CM_DISCARD", "CM_INTERNAL_DISCARD", "CM_PARTIAL_NOCOMMIT", "CM_RESTORE" };
}
