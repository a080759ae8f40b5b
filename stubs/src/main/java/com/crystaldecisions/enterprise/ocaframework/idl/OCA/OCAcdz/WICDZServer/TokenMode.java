// Stand-in for the processing server's CORBA type of the same name, as plain Java. How a call keeps the document state it makes.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class TokenMode implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _TM_MEMORY = 0;
    public static final TokenMode TM_MEMORY = new TokenMode(0);

    public static final int _TM_PERSISTENT = 1;
    public static final TokenMode TM_PERSISTENT = new TokenMode(1);

    public static final int _TM_FORCE_PERSISTENT = 2;
    public static final TokenMode TM_FORCE_PERSISTENT = new TokenMode(2);

    private static final TokenMode[] VALUES = { TM_MEMORY, TM_PERSISTENT, TM_FORCE_PERSISTENT };

    private final int value_;

    private TokenMode(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static TokenMode from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("TokenMode: no constant for " + value);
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

    private static final String[] NAMES = { "TM_MEMORY", "TM_PERSISTENT", "TM_FORCE_PERSISTENT" };
}
