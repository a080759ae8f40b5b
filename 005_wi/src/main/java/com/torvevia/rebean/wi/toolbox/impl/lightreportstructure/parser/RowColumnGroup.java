package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser;

import com.torvevia.rebean.wi.model.reportspec.CapType;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of rows (ROWGROUP) or columns (COLGROUP) of a light report structure table: the rows or
 * columns of one wob, named by its cap type (header, body, footer) and break (0 for none).
 */
public class RowColumnGroup
{
    private final boolean row;
    private final int breakId;
    private final CapType capType;
    private final List<RowColumnInfo> rowColumns = new ArrayList<RowColumnInfo>();

    public RowColumnGroup(boolean row, int breakId, CapType capType)
    {
        this.row = row;
        this.breakId = breakId;
        this.capType = capType;
    }

    /**
     * @return true for a group of rows, false for a group of columns
     */
    public boolean isRow()
    {
        return row;
    }

    /**
     * @return the id of the break of the group's wob, 0 when none
     */
    public int getBreakId()
    {
        return breakId;
    }

    public CapType getCapType()
    {
        return capType;
    }

    public void addRowColumn(RowColumnInfo info)
    {
        rowColumns.add(info);
    }

    /**
     * @return the row or column at that index inside the group, null when out of range
     */
    public RowColumnInfo getRowColumn(int index)
    {
        return (index >= 0 && index < rowColumns.size()) ? rowColumns.get(index) : null;
    }

    /**
     * @return the number of rows or columns of the group
     */
    public int size()
    {
        return rowColumns.size();
    }
}
