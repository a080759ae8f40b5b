// Stand-in for the semantic layer's axis node of a data provider's results: the plain implementation, its values held as EMF features.
package com.sap.sl.resultset.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.resultset.AxisIterator;
import com.sap.sl.resultset.AxisNode;
import com.sap.sl.resultset.ColumnDescriptor;
import java.util.List;
import org.eclipse.emf.common.util.EList;

public class AxisNodeImpl extends SlEObject implements AxisNode {

    public AxisNodeImpl() {
        super(SlModel.RESULTSET_AXIS_NODE);
    }

    @SuppressWarnings("unchecked")
    public EList<ColumnDescriptor> getColumnDescriptors() {
        return (EList<ColumnDescriptor>) get("columnDescriptors");
    }

    @SuppressWarnings("unchecked")
    public EList<Object> getRows() {
        return (EList<Object>) get("rows");
    }

    public int getColumnCount() {
        return getColumnDescriptors().size();
    }

    public int getRowCount() {
        return getRows().size();
    }

    public ColumnDescriptor getColumnDescriptor(int index) {
        return getColumnDescriptors().get(index);
    }

    public AxisIterator createIterator() {
        final List<Object> rows = getRows();
        return new AxisIterator() {
            private int index = -1;

            public boolean hasNext() {
                return index + 1 < rows.size();
            }

            public void next() {
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                index++;
            }

            public int getRowIndex() {
                return index;
            }

            public Object getValue(int column) {
                if (index < 0) {
                    throw new IllegalStateException("before the first row");
                }
                return ((List<?>) rows.get(index)).get(column);
            }
        };
    }
}
