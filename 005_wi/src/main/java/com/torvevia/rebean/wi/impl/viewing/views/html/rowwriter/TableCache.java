/*
 * Records, for a whole table, the widest border drawn on each horizontal and vertical grid
 * segment, along with the queue of rows waiting to be written. Cells report their own borders
 * through updateBorder, which keeps the maximum for each segment. It returns a GlobalBorder that
 * reads the arrays on every call, so later updates change what earlier cells see.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.rowwriter;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TRContext;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Table cache class providing memory for a given number of rows and columns.
 */
public class TableCache {
    private final Queue<TRContext> rows;
    /**
     * Has one more grid line than there are rows, because the last row also has a bottom edge;
     * every width starts at 0.
     */
    private final int[][] hBorders;
    /**
     * Grid column c is the left edge of column c; all widths start at 0 and only grow.
     */
    private final int[][] vBorders;

    public TableCache(final int nbRow, final int nbCol) {
        rows = new ArrayDeque<TRContext>();
        /*
         * hBorders[col][line]: line 0 is top of table, line rows is the bottom of table
         */
        hBorders = new int[nbCol][nbRow + 1];
        /*
         * vBorders[col][line]: col 0 is left of table, col cols is the right of table
         */
        vBorders = new int[nbCol + 1][nbRow];
    }

    public Queue<TRContext> getRows() {
        return rows;
    }

    public int getNbCol() {
        return vBorders.length - 1;
    }

    public int getNbRow() {
        // The first grid column always exists, because vBorders has nbCol + 1 entries.
        return vBorders[0].length;
    }

    /**
     * The end indexes are exclusive grid positions. Example: a cell at row 2, rowspan 1, col 0,
     * colspan 2 raises hBorders[0..1][2], hBorders[0..1][3], vBorders[0][2] and vBorders[2][2],
     * each only where the new width is larger.
     */
    public HtmlHelper.IBorder updateBorder(final HtmlHelper.IBorder border, final int trow, final int brow,
            final int lcol, final int rcol) {
        for (int i = lcol; i < rcol; i++) {
            if (border.top() > hBorders[i][trow]) {
                hBorders[i][trow] = border.top();
            }
            if (border.bottom() > hBorders[i][brow]) {
                hBorders[i][brow] = border.bottom();
            }
        }
        for (int i = trow; i < brow; i++) {
            if (border.left() > vBorders[lcol][i]) {
                vBorders[lcol][i] = border.left();
            }
            if (border.right() > vBorders[rcol][i]) {
                vBorders[rcol][i] = border.right();
            }
        }
        return new GlobalBorder(trow, brow, lcol, rcol);
    }

    /**
     * Reads the merged widths only at the cell's first column and first row, so a spanning cell
     * does not consult the segments beyond those.
     */
    public class GlobalBorder implements HtmlHelper.IBorder {
        private final int trow;
        private final int brow;
        private final int lcol;
        private final int rcol;

        private GlobalBorder(final int trow, final int brow, final int lcol, final int rcol) {
            super();
            this.trow = trow;
            this.brow = brow;
            this.lcol = lcol;
            this.rcol = rcol;
        }

        public int top() {
            return hBorders[lcol][trow];
        }

        public int left() {
            return vBorders[lcol][trow];
        }

        public int bottom() {
            return hBorders[lcol][brow];
        }

        public int right() {
            return vBorders[rcol][trow];
        }
    }
}
