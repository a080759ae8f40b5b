// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class FolderType implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _PUBLIC_FOLDER = 0;
    public static final FolderType PUBLIC_FOLDER = new FolderType(0);

    public static final int _PERSONAL_FOLDER = 1;
    public static final FolderType PERSONAL_FOLDER = new FolderType(1);

    public static final int _INBOX_FOLDER = 2;
    public static final FolderType INBOX_FOLDER = new FolderType(2);

    public static final int _UNIVERSE_FOLDER = 3;
    public static final FolderType UNIVERSE_FOLDER = new FolderType(3);

    private static final FolderType[] VALUES = { PUBLIC_FOLDER, PERSONAL_FOLDER, INBOX_FOLDER, UNIVERSE_FOLDER };

    private final int value_;

    private FolderType(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static FolderType from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("FolderType: no constant for " + value);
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

    private static final String[] NAMES = { "PUBLIC_FOLDER", "PERSONAL_FOLDER", "INBOX_FOLDER", "UNIVERSE_FOLDER" };
}
