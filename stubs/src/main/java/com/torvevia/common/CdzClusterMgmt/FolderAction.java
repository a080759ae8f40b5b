// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class FolderAction implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int _CREATE_FOLDER = 0;
    public static final FolderAction CREATE_FOLDER = new FolderAction(0);

    public static final int _DELETE_FOLDER = 1;
    public static final FolderAction DELETE_FOLDER = new FolderAction(1);

    private static final FolderAction[] VALUES = { CREATE_FOLDER, DELETE_FOLDER };

    private final int value_;

    private FolderAction(int value)
    {
        this.value_ = value;
    }

    /** The CORBA ordinal of the constant. */
    public int value()
    {
        return value_;
    }

    /** The constant of the given CORBA ordinal; an unknown value is refused. */
    public static FolderAction from_int(int value)
    {
        if (value < 0 || value >= VALUES.length)
        {
            throw new IllegalArgumentException("FolderAction: no constant for " + value);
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

    private static final String[] NAMES = { "CREATE_FOLDER", "DELETE_FOLDER" };
}
