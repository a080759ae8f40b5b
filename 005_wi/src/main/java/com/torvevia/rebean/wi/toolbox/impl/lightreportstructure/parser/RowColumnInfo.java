package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser;

/**
 * One row (TR) or column (COL) read from a light report structure table: its size, -1 when the
 * element gave none.
 */
public class RowColumnInfo
{
    private final int size;

    public RowColumnInfo(int size)
    {
        this.size = size;
    }

    /**
     * @return the height of the row or width of the column, -1 when not given
     */
    public int getSize()
    {
        return size;
    }
}
