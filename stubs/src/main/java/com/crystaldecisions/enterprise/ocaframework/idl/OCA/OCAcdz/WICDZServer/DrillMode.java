// Stand-in for the processing server's CORBA type of the same name, as plain Java.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class DrillMode implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _DM_OFF = 0;
    public static final DrillMode DM_OFF = new DrillMode(0);

    public static final int _DM_ON = 1;
    public static final DrillMode DM_ON = new DrillMode(1);

    public static final int _DM_ON_LIGHT = 2;
    public static final DrillMode DM_ON_LIGHT = new DrillMode(2);

    private static final DrillMode[] VALUES = { DM_OFF, DM_ON, DM_ON_LIGHT };

    private final int value_;

    private DrillMode(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static DrillMode from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("DrillMode: no constant for " + value);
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

    private static final String[] NAMES = { "DM_OFF", "DM_ON", "DM_ON_LIGHT" };
}
