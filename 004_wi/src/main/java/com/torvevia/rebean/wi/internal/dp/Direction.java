package com.torvevia.rebean.wi.internal.dp;

import com.torvevia.rebean.wi.Recordset;

/**
 * Direction of a recordset cursor, with the int values of {@link Recordset}.
 */
public enum Direction
{
    FORWARD(Recordset.FORWARD), REVERSE(Recordset.REVERSE);

    private final int intValue;

    private Direction(int intValue)
    {
        this.intValue = intValue;
    }

    public int getIntValue()
    {
        return intValue;
    }
}
