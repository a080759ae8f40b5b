// Stand-in for the semantic layer's axis node of a data provider's results: its columns and rows.
package com.sap.sl.resultset;

import java.util.List;
import org.eclipse.emf.common.util.EList;

public interface AxisNode extends ResultNode {
    EList<ColumnDescriptor> getColumnDescriptors();
    EList<Object> getRows();

    int getColumnCount();

    int getRowCount();

    ColumnDescriptor getColumnDescriptor(int index);

    /** A new iterator over the rows, before the first one. */
    AxisIterator createIterator();
}
