package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places the cells of a light report structure table the way an HTML table does: each cell goes
 * to the first column of the current row that no cell above still covers by its row span nor a
 * cell on its left by its column span. It also keeps the columns (COL, or COLGROUP of COL) and the
 * rows (TR, possibly inside ROWGROUP) read so far, and maps a table-wide row or column index to its
 * group and to its index inside that group.
 * <p>
 * Rows are counted from -1 before the first TR; setting the current row back to -1 (at the start
 * of a row group) also forgets the spans of the rows before, since cells never span groups.
 */
public class PositionManager
{
    private boolean initialized;
    private List<RowColumnInfo> columns = new ArrayList<RowColumnInfo>();
    private List<RowColumnGroup> columnGroups = new ArrayList<RowColumnGroup>();

    private final List<RowColumnInfo> rows = new ArrayList<RowColumnInfo>();
    /** group of each row of rows, null for rows outside any group */
    private final List<RowColumnGroup> rowGroupOfRow = new ArrayList<RowColumnGroup>();

    private int currentRow = -1;
    /** for each column, the number of rows (current one included) still covered by a cell above */
    private final List<Integer> covered = new ArrayList<Integer>();

    // ------------------------------------------------------------------ columns

    /**
     * @return true once the columns or the column groups were given
     */
    public boolean isInitialized()
    {
        return initialized;
    }

    public void setColumns(List<RowColumnInfo> columns)
    {
        this.columns = new ArrayList<RowColumnInfo>(columns);
        this.columnGroups = new ArrayList<RowColumnGroup>();
        this.initialized = true;
    }

    public void setColumnGroups(List<RowColumnGroup> groups)
    {
        this.columnGroups = new ArrayList<RowColumnGroup>(groups);
        this.columns = new ArrayList<RowColumnInfo>();
        this.initialized = true;
    }

    public boolean hasColumnGroups()
    {
        return !columnGroups.isEmpty();
    }

    /**
     * @return the columns given without groups (read-only)
     */
    public List<RowColumnInfo> getColumns()
    {
        return Collections.unmodifiableList(columns);
    }

    /**
     * @return the number of columns, all groups together
     */
    public int countColumns()
    {
        if (hasColumnGroups())
        {
            int count = 0;
            for (RowColumnGroup group : columnGroups)
            {
                count += group.size();
            }
            return count;
        }
        return columns.size();
    }

    // ------------------------------------------------------------------ rows

    public int getCurrentRow()
    {
        return currentRow;
    }

    public void setCurrentRow(int row)
    {
        if (row < 0)
        {
            covered.clear();
        }
        this.currentRow = row;
    }

    /**
     * Records a row outside any row group.
     */
    public void addRow(RowColumnInfo row)
    {
        addRow(row, null);
    }

    /**
     * Records a row of the row group (which gets it too).
     */
    public void addRow(RowColumnInfo row, RowColumnGroup group)
    {
        rows.add(row);
        rowGroupOfRow.add(group);
        if (group != null)
        {
            group.addRowColumn(row);
        }
    }

    public boolean hasRowGroups()
    {
        for (RowColumnGroup group : rowGroupOfRow)
        {
            if (group != null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @return all the rows read, all groups together (read-only)
     */
    public List<RowColumnInfo> getRows()
    {
        return Collections.unmodifiableList(rows);
    }

    public int countRows()
    {
        return rows.size();
    }

    // ------------------------------------------------------------------ groups

    /**
     * @return the group holding the table-wide row (isRow) or column of that index, null when
     *         there are no such groups or the index is out of them
     */
    public RowColumnGroup getRowColumnGroup(boolean isRow, int index)
    {
        if (index < 0)
        {
            return null;
        }
        if (isRow)
        {
            return index < rowGroupOfRow.size() ? rowGroupOfRow.get(index) : null;
        }
        int start = 0;
        for (RowColumnGroup group : columnGroups)
        {
            if (index < start + group.size())
            {
                return group;
            }
            start += group.size();
        }
        return null;
    }

    /**
     * @return the index inside the group of the table-wide row (isRow) or column of that index;
     *         the index itself when group is null
     */
    public int getRowColumnIndex(boolean isRow, RowColumnGroup group, int index)
    {
        if (group == null)
        {
            return index;
        }
        if (isRow)
        {
            int first = rowGroupOfRow.indexOf(group);
            return first < 0 ? index : index - first;
        }
        int start = 0;
        for (RowColumnGroup g : columnGroups)
        {
            if (g == group)
            {
                return index - start;
            }
            start += g.size();
        }
        return index;
    }

    // ------------------------------------------------------------------ spans

    /**
     * Called at each new row: the cells above cover one row less.
     */
    public void descreaseCellSpans()
    {
        for (int i = 0; i < covered.size(); i++)
        {
            int c = covered.get(i).intValue();
            if (c > 0)
            {
                covered.set(i, Integer.valueOf(c - 1));
            }
        }
    }

    /**
     * @return the table-wide column of the next cell of the current row
     */
    public int getNextCellPosition()
    {
        int column = 0;
        while (column < covered.size() && covered.get(column).intValue() > 0)
        {
            column++;
        }
        return column;
    }

    /**
     * Records the cell just placed at that column: it covers columnSpan columns for rowSpan rows
     * (the current one included).
     */
    public void updateCellSpans(int column, int rowSpan, int columnSpan)
    {
        int rowsCovered = Math.max(1, rowSpan);
        int last = column + Math.max(1, columnSpan);
        while (covered.size() < last)
        {
            covered.add(Integer.valueOf(0));
        }
        for (int i = column; i < last; i++)
        {
            covered.set(i, Integer.valueOf(Math.max(covered.get(i).intValue(), rowsCovered)));
        }
    }
}
