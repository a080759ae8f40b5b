/*
 * Walks the grid positions of a wob in an order set by subclasses and yields each distinct IRSCell
 * once. The next cell is always found ahead of time, starting in the constructor, so hasNext only
 * tests it for null. Every report element seen at any position is remembered, so an element
 * reached from several positions is returned only the first time. Subclasses move the position
 * with incRow and incCol, which wrap to zero at the edge.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

abstract class WobCellIterator implements Iterator<IRSCell> {
    private final IRSWob wob;
    /**
     * Every non-null element seen so far, cells or not; membership is what makes each cell appear
     * only once.
     */
    private Set<IRSReportElement> elements = new LinkedHashSet<IRSReportElement>();
    /**
     * False until the first position (0, 0) has been examined; that position is read without
     * advancing.
     */
    private boolean start;
    private int rowindex;
    private int colindex;
    private IRSCell next;

    /**
     * Finds the first cell here, so nextPosition may run while a subclass is still being
     * constructed.
     */
    WobCellIterator(IRSWob wob) {
        this.wob = wob;
        findnext();
    }

    public boolean hasNext() {
        return next != null;
    }

    public IRSCell next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        IRSCell cell = next;
        findnext();
        return cell;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    // advances through positions until a cell not seen before is found
    private void findnext() {
        IRSCell cell = null;
        while (cell == null) {
            // Only the first call skips advancing; when nextPosition reports no more positions,
            // next becomes null and iteration ends.
            if (!start) {
                start = true;
            } else if (!nextPosition()) {
                next = null;
                return;
            }
            List<IRSReportElement> elems = wob.getElements(rowindex, colindex);
            for (IRSReportElement elem : elems) {
                if (elem != null) {
                    // If one position holds several unseen cells, the last one in list order is
                    // kept, and all of them are marked seen.
                    if (!elements.contains(elem) && elem instanceof IRSCell) {
                        cell = (IRSCell) elem;
                    }
                    elements.add(elem);
                }
            }
        }
        next = cell;
    }

    /**
     * Advances one row, and on passing the last row resets to 0 and returns false: with 3 rows,
     * index 2 becomes 0 and false is returned, which a subclass can use to step to the next
     * column.
     */
    protected final boolean incRow() {
        rowindex++;
        if (rowindex >= wob.getRowCount()) {
            rowindex = 0;
            return false;
        }
        return true;
    }

    protected final boolean incCol() {
        colindex++;
        if (colindex >= wob.getColumnCount()) {
            colindex = 0;
            return false;
        }
        return true;
    }

    /**
     * Moves to the next position and returns false once every position has been visited.
     */
    protected abstract boolean nextPosition();

}
