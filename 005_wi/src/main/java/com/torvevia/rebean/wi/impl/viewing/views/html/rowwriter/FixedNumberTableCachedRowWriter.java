/*
 * Holds table rows back so that each cell's border can be merged with the borders of cells in
 * later rows before the row is written. For each incoming row, outputCachedRows first folds every
 * cell's border into a shared TableCache and gives the cell a live GlobalBorder view of the merged
 * values. It then queues the row; once nl rows are queued it writes the oldest one. The sequence
 * must end with a row flagged as last, or rows still queued are never written.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.rowwriter;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGeneratorArguments;
import com.torvevia.rebean.wi.impl.viewing.views.html.TableRowElement;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.ITDContentContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TRContext;

import java.util.Queue;

/**
 * Table cached row writer with a fixed number of rows cached.
 */
public class FixedNumberTableCachedRowWriter implements
        ITableCachedRowWriter {
    /**
     * Caps the number of buffered cells: the queue length is this value divided by the column
     * count.
     */
    private static final int MAX_NUM_CELLS_IN_CACHE = 2000;

    private final int nl; // Number of lines to buffer. At least 2.
    private final TableCache cache;

    public FixedNumberTableCachedRowWriter(final int nbRow, final int nbCol) {
        int cols = nbCol;
        if (cols < 1) {
            cols = 1;
        }
        // Example: 300 columns gives 2000 / 300 = 6 rows; 1500 columns gives 1, which is raised to
        // the floor of 2; a column count below 1 is treated as 1, giving 2000.
        final int limit = MAX_NUM_CELLS_IN_CACHE / cols;
        nl = (limit > 2) ? limit : 2;
        cache = new TableCache(nbRow, nbCol);
    }

    public void outputCachedRows(final HtmlGenerator htmlGenerator, final HtmlWriter writer,
            final TRContext newRowContext) {
        // Borders are merged for the whole new row before it is queued, so the GlobalBorder views
        // held by rows already waiting reflect this row's borders by the time those rows are
        // written.
        for (final TDContext tdContext : newRowContext.getTdContexts()) {
            final int row = tdContext.row(), rowspan = tdContext.rowspan(), col = tdContext
                    .col(), colspan = tdContext.colspan();
            final ITDContentContext contentContext = tdContext.getContentContext();
            contentContext.setEffectiveBorder(cache
                    .updateBorder(contentContext.getElementInfo().getBorder(), row, row + rowspan,
                            col, col + colspan));
        }

        final Queue<TRContext> rows = cache.getRows();
        rows.add(newRowContext);

        if (rows.size() < nl && !newRowContext.isLastRow()) {
            // Not yet time to empty the cache
            return;
        }
        // On the last row the whole queue is written in arrival order and cleared; otherwise only
        // the oldest row leaves, so between calls the queue holds nl - 1 rows.
        if (newRowContext.isLastRow()) {
            for (final TRContext rContext : rows) {
                outputRow(htmlGenerator, writer, rContext);
            }
            rows.clear();
        } else {
            final TRContext rContext = rows.peek();
            outputRow(htmlGenerator, writer, rContext);
            rows.remove();
        }
    }

    private void outputRow(final HtmlGenerator htmlGenerator, final HtmlWriter writer,
            final TRContext trContext) {
        final HtmlGeneratorArguments arguments = htmlGenerator.getContext().getArguments();
        final boolean fbMode = TDContext.getFBMode(arguments.getUserAgent(), arguments.isW3C());
        for (final TDContext tdContext : trContext.getTdContexts()) {
            final ITDContentContext cContext = tdContext.getContentContext();
            // Sizes are computed only at write time, after later rows have had their chance to
            // raise the shared border values.
            tdContext.calculateSize(cContext.getBorder(), fbMode);
        }
        TableRowElement.write(htmlGenerator, writer, trContext);
    }
}
