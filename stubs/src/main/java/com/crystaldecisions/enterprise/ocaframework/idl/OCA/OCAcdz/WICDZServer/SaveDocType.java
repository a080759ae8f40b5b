// Stand-in for the processing server's CORBA type of the same name, as plain Java.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class SaveDocType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _SDT_CDZDocument = 0;
    public static final SaveDocType SDT_CDZDocument = new SaveDocType(0);

    private static final SaveDocType[] VALUES = { SDT_CDZDocument };

    private final int value_;

    private SaveDocType(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static SaveDocType from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("SaveDocType: no constant for " + value);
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

    private static final String[] NAMES = { "SDT_CDZDocument" };
}
