/*
 * Describes one table row inside a TableContext. The header flag, cid, row index string and fold
 * value are stored as given. TD contexts are created in order through addTDContext. Whether this
 * is the table's last row is computed once at construction from the parent's row count.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import java.util.ArrayList;
import java.util.List;

public class TRContext
{
    private final TableContext parent;
    private final boolean isTableHeader;
    private final String cid;
    private final String row;
    private final String fold;
    /**
     * TD contexts in creation order; getTdContexts returns this list itself rather than a copy.
     */
    private List<TDContext> tdContexts = new ArrayList<TDContext>();
    private final boolean isLastRow;

    public TRContext(TableContext parent, boolean isTableHeader, String cid, String row, String fold)
    {
        this.parent = parent;
        this.isTableHeader = isTableHeader;
        this.cid = cid;
        this.row = row;
        this.fold = fold;
        // A missing row counts as index 0, so in a one-row table a row without an index is the
        // last row. For example, with nbRow 5 the row "4" is last. A non-numeric row throws
        // NumberFormatException.
        int rowIndex = row == null ? 0 : Integer.parseInt(row);
        this.isLastRow = rowIndex == parent.getNbRow() - 1;
    }

    public TableContext getTableContext()
    {
        return this.parent;
    }

    public boolean isTableHeader()
    {
        return this.isTableHeader;
    }

    public boolean isLastRow()
    {
        return this.isLastRow;
    }

    public TDContext addTDContext()
    {
        TDContext tdContext = new TDContext(this);
        this.tdContexts.add(tdContext);
        return tdContext;
    }

    public TableContext getParent()
    {
        return this.parent;
    }

    public String getCid()
    {
        return cid;
    }

    public String getRow()
    {
        return row;
    }

    public String getFold()
    {
        return fold;
    }

    public List<TDContext> getTdContexts()
    {
        return tdContexts;
    }
}
