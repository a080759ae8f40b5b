/*
 * Element context for a table with a fixed row and column count, set at construction. The counts
 * size a FixedNumberTableCachedRowWriter created with the table. TRContext also reads the row
 * count to decide which row is last. The table collects the drill contexts registered by its cells
 * through TableCellContext.setDrillContext.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.wi.impl.viewing.views.html.rowwriter.FixedNumberTableCachedRowWriter;
import com.torvevia.rebean.wi.impl.viewing.views.html.rowwriter.ITableCachedRowWriter;

import java.util.ArrayList;
import java.util.List;

public class TableContext extends AbstractElementContext
{
    private final int nbRow;
    private final int nbCol;
    /**
     * Drill entries in registration order; getDrillContexts returns this list itself, not a copy.
     */
    private List<TableCellContext.DrillContextInfo> drillContexts = new ArrayList<TableCellContext.DrillContextInfo>();
    private final ITableCachedRowWriter cachewriter;

    public TableContext(HtmlHelper.ElementInfo ei, int nbRow, int nbCol)
    {
        super(ei);
        this.nbRow = nbRow;
        this.nbCol = nbCol;
        this.cachewriter = new FixedNumberTableCachedRowWriter(nbRow, nbCol);
    }

    public ITableCachedRowWriter getCachewriter()
    {
        return this.cachewriter;
    }

    public int getNbRow()
    {
        return nbRow;
    }

    public int getNbCol()
    {
        return nbCol;
    }

    public void addDrillContext(TableCellContext.DrillContextInfo drillContext)
    {
        this.drillContexts.add(drillContext);
    }

    public List<TableCellContext.DrillContextInfo> getDrillContexts()
    {
        return this.drillContexts;
    }

    public boolean hasDrillContext()
    {
        // True as soon as one drill context has been registered.
        return this.drillContexts.size() > 0 ? true : false;
    }
}
