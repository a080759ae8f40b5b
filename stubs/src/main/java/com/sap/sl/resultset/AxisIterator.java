// Stand-in for the semantic layer's iterator over the rows of a result axis: next() moves to the
// next row, getValue(column) reads a value of the current row.
package com.sap.sl.resultset;

public interface AxisIterator {

    boolean hasNext();

    /** Moves to the next row; NoSuchElementException when there is none. */
    void next();

    /** The index of the current row, -1 before the first. */
    int getRowIndex();

    Object getValue(int column);
}
