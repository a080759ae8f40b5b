// Stand-in for the enterprise library's boolean holder: an out parameter carrying a boolean.
package com.crystaldecisions.celib.holder;

public final class BooleanHolder
{
    public boolean value;

    public BooleanHolder()
    {
    }

    public BooleanHolder(boolean value)
    {
        this.value = value;
    }
}
