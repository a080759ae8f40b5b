package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Base for containers whose rows and columns are derived from their elements. The row and column
 * lists grow or shrink lazily to cover every element's row+rowspan and col+colspan extent.
 */
public abstract class LayoutContainer extends ReportElement implements ILayoutContainer, Serializable
 {
    private static final long serialVersionUID = 1L;

    private ListReportElements elements_;
    private ListColumnInfo columns_;
    private ListRowInfo rows_;

    protected LayoutContainer()
    {
        elements_ = new ListReportElements(this);
        columns_ = new ListColumnInfo(this);
        rows_ = new ListRowInfo(this);
    }

    protected LayoutContainer(LayoutContainer layoutContainer, IDocumentSession session)
    {
        super(layoutContainer, session);
        columns_ = new ListColumnInfo(this, layoutContainer.columns_);
        rows_ = new ListRowInfo(this, layoutContainer.rows_);
        elements_ = new ListReportElements(this, layoutContainer.elements_);

        // Each copied element's local properties are read once through the no-cache path so the
        // copy holds materialized values. The cast requires every element to be a PropertyMap.
        for (IReportElement iReportElement : elements_)
        {
            Set<IPropertyDef> propertyDefs = iReportElement.getLocalPropertiesDefs();
            for (IPropertyDef iPropertyDef : propertyDefs)
            {
                //force property materialization cache local property on first load.
                ((PropertyMap)iReportElement).getLocalPropertyNoCache(iPropertyDef);
            }
        }
    }

    public IList<IColumn> getColumns()
    {
        return columns_;
    }

    public IList<IRow> getRows()
    {
        return rows_;
    }

    /**
     * Mark the column list as needing a size recomputation.
     *
     * This method must be called whenever a model operation that can affect to
     * total number of columns inside the layout is executed. The column list
     * is adjusted during its next call to size() or get().
     */
    void invalidateNumberOfColumns()
    {
        // Invalidation counts as a modification, so element add, remove and move on the list throw
        // here when the container is not modifiable.
        throwIfNotModifiable();
        columns_.invalidateComputedSize();
    }

    /**
     * Mark the row list as needing a size recomputation.
     *
     * This method must be called whenever a model operation that can affect to
     * total number of rows inside the layout is executed. The row list is
     * adjusted during its next call to size() or get().
     */
    void invalidateNumberOfRows()
    {
        throwIfNotModifiable();
        rows_.invalidateComputedSize();
    }

    // -----------------------
    // RowInfo
    // -----------------------
    /**
     * Implements a contiguous-elements list of {@link IRow} elements.
     *
     * This class ensure that every index explicit inserted in this list has a
     * corresponding {@link IRow} instance in the list. In case of insertion
     * outside the list bounds, all the necessary placeholder instances will be
     * created.
     */
    private static class ListRowInfo extends RomListDE<IRow>
    {
        private static final long serialVersionUID = 1L;

        /**
         * LayoutContainer owner of this list.
         */
        private LayoutContainer container_;

        /**
         * Boolean indicating if computed size needs to be recomputed.
         */
        private boolean needSizeAdjustment_ = true;

        /**
         * Initialize an empty {@link ListRowInfo}.
         *
         * @param parent
         *            the parent DesignElement of this list.
         */
        ListRowInfo(LayoutContainer parent)
        {
            super(parent);
            container_ = parent;
        }

        /**
         * Initialize a {@link ListRowInfo} copied from another one.
         *
         * @param parent
         *            the parent DesignElement of this list.
         * @param src
         *            the original ListRowInfo to be cloned
         */
        ListRowInfo(LayoutContainer parent, ListRowInfo src)
        {
            super(parent, src);
            container_ = parent;
        }

        /**
         * Force a recomputation of the list correct size with a call to
         * {@link #adjustRows()}.
         */
        public void invalidateComputedSize()
        {
            needSizeAdjustment_ = true;
        }

        /**
         * Raw size with no adjustment. Adjustment code and numberOfRow() use it so they don't
         * re-enter adjustRows().
         */
        public int unmodifiedSize()
        {
            return super.size();
        }

        /**
         * Adjust the list size to the correct number of rows in the
         * LayoutContainer. This method will delete unneeded row instances, or
         * add new ones if necessary.
         */
        private void adjustRows()
        {
            // Step 1 - identify if we have to reduce/expand the list
            // we loop through all the elements of the container and keep track
            // of the biggest index found in  biggestElementIndex
            int biggestElementIndex = -1; // dummy value is we don't find any elements
            for (IReportElement re : container_.getElements())
            {
                // Both properties must hold non-null Integer values; a null would fail on
                // unboxing.
                int maxIndex = (Integer) re.getPropertyByName("row").getValue() +
                               (Integer) re.getPropertyByName("rowspan").getValue() - 1;

                if (biggestElementIndex < maxIndex)
                    biggestElementIndex = maxIndex;
            }
            // we retrieve the list last index. Row placeholders will be added
            // until last index == biggestElementIndex
            int biggestRowIndex = unmodifiedSize()-1;

            if (biggestElementIndex < biggestRowIndex)
            {
                // Step 2 Removing rows
                // we have too much rows in our list. We'll strip them down.
                needSizeAdjustment_ = false; // prevent inconsistancies during remove()

                // Walks down from the last row and stops at the first null row or row with
                // properties. Those rows and every row before them are kept even if no element
                // reaches them. Example: elements reach index 1, rows 0..4, row 3 has properties:
                // only row 4 is removed.
                for (int i = biggestRowIndex; i > biggestElementIndex; i--)
                {
                    IRow row = super.get(i);

                    if (row == null || row.hasProperties())// stop at the first missing row or row carrying properties
                        break;

                    // unused trailing row: we splice it.
                    container_.internalGetHistory().historizeDelete(container_.getSession(), (Row)row);
                    // super.doRemove bypasses the overridden doRemove, so the delete is historized
                    // once, on the line above.
                    super.doRemove(i);
                }
                needSizeAdjustment_ = true;
            }
            else if (biggestElementIndex > biggestRowIndex)
            {
                // Step 2 bis. Add rows
                // Index beyond the last row of this container. We'll have top add
                // row objects up to index
                addRowInternal(biggestElementIndex, (IRow) ReportSpecFactory
                                                       .getInstance()
                                                       .createElement(container_.getSession(), "wi.tag.row"));
            }
        }

        private void addRowInternal(int index, IRow row)
        {
            // Keeps the list contiguous. Example: size 2 and index 5 give placeholders at 2, 3 and
            // 4, then the row at 5. Every placeholder and the row itself are historized as adds.
            if (unmodifiedSize() < index)
            {
                for (int i = unmodifiedSize(); i < index; i++)
                {
                    Row r = (Row) ReportSpecFactory.getInstance().createElement(container_.getSession(), "wi.tag.row");
                    super.doAdd(i, r);
                    container_.internalGetHistory().historizeAdd(container_.getSession(), r);
                }
            }

            // and finally = set the new value
            super.doAdd(index, row);
            container_.internalGetHistory().historizeAdd(container_.getSession(), (Row)row);

            needSizeAdjustment_ = true;
        }

        /**
         * Not a pure read: it may create or delete rows and record them in the container history.
         */
        @Override
        public int size()
        {
            // check that the list has the proper number of row instances.
            if (needSizeAdjustment_)
            {
                adjustRows();
                needSizeAdjustment_ = false;
            }
            return super.size();
        }

        @Override
        public IRow get(int index)
        {
            // check that the list has the proper number of row instances.
            if (needSizeAdjustment_)
            {
                // Adjustment runs before indexing, so the index refers to the adjusted list.
                adjustRows();
                needSizeAdjustment_ = false;
            }
            return super.get(index);
        }

        @Override
        public void doAdd(int index, IRow row)
        {
            // Only negative indexes are rejected; an index past the end is padded with placeholder
            // rows.
            if (index < 0)
                throw new IndexOutOfBoundsException();

            if (row == null)
                throw new IllegalArgumentException();

            addRowInternal(index, row);
        }

        @Override
        public IRow doRemove(int index)
        {
            // get() triggers any pending adjustment first, so the index is resolved against the
            // adjusted list.
            IRow row = get(index);

            // Warning : possible Data loss.
            // Elements placed on following rows keep their current row index;
            // they are not shifted by this removal.

            container_.internalGetHistory().historizeDelete(container_.getSession(), (Row)row);

            // The next read re-checks the elements, so a removed row comes back if an element
            // still spans that index.
            needSizeAdjustment_ = true;
            return super.doRemove(index);
        }

        @Override
        public IRow doSet(int index, IRow newElement)
        {
            // Remove then add, so both are historized and the add reruns the placeholder padding.
            IRow oldElement = doRemove(index);
            doAdd(index, newElement);

            needSizeAdjustment_ = true;

            return oldElement;
        }
    }

    // -----------------------
    // ColumnInfo
    // -----------------------
    /**
     * Implements a contiguous-elements list of {@link IColumn} elements.
     *
     * This class ensure that every index explicit inserted in this list has a
     * corresponding {@link IColumn} instance in the list. In case of
     * insertion outside the list bounds, all the necessary placeholder
     * instances will be created.
     */
    private static class ListColumnInfo extends RomListDE<IColumn>
    {
        private static final long serialVersionUID = 1L;

        /**
         * LayoutContainer owner of this list.
         */
        private LayoutContainer container_;

        /**
         * Boolean indicating if computed size needs to be recomputed.
         */
        private boolean needSizeAdjustment_ = true;

        /**
         * Initialize an empty {@link ListColumnInfo}.
         *
         * @param parent
         *            the parent DesignElement of this list.
         */
        ListColumnInfo(LayoutContainer parent)
        {
            super(parent);
            container_ = parent;
        }

        /**
         * Initialize a {@link ListColumnInfo} copied from another one.
         *
         * @param parent
         *            the parent DesignElement of this list.
         * @param src
         *            the original ListColumnInfo to be cloned
         */
        ListColumnInfo(LayoutContainer parent, ListColumnInfo src)
        {
            super(parent, src);
            container_ = parent;
        }

        /**
         * Force a recomputation of the list correct size with a call to
         * {@link #adjustColumns()}.
         */
        public void invalidateComputedSize()
        {
            needSizeAdjustment_ = true;
        }

        public int unmodifiedSize()
        {
            return super.size();
        }
        
        /**
         * Adjust the list size to the correct number of Columns in the
         * LayoutContainer. This method will delete unneeded column instances, or
         * add new ones if necessary.
         */
        private void adjustColumns()
        {
            // Step 1 - identify if we have to reduce/expand the list
            // we loop through all the elements of the container and keep track
            // of the biggest index found in  biggestElementIndex
            int biggestElementIndex = -1; // dummy value is we don't find any elements
            for (IReportElement re : container_.getElements())
            {
                // Same rule as rows: col and colspan must be non-null Integers. The last column
                // reached is col+colspan-1.
                int maxIndex = (Integer) re.getPropertyByName("col").getValue() +
                                         (Integer) re.getPropertyByName("colspan").getValue() - 1;

                if (biggestElementIndex < maxIndex)
                    biggestElementIndex = maxIndex;
            }
            // we retrieve the list last index. Column placeholders will be added
            // until last index == biggestElementIndex
            int biggestColumnIndex = unmodifiedSize()-1;

            if (biggestElementIndex < biggestColumnIndex)
            {
                // Step 2 Removing columns
                // we have too much columns in our list. We'll strip them down.
                needSizeAdjustment_ = false; // prevent inconsistancies during remove()

                // As for rows, removal stops at the first null column or column with properties.
                // Earlier columns are kept.
                for (int i = biggestColumnIndex; i > biggestElementIndex; i--)
                {
                    IColumn column = super.get(i);

                    if (column == null || column.hasProperties())// stop at the first missing column or column carrying properties
                        break;

                    // unused trailing column: we splice it.
                    container_.internalGetHistory().historizeDelete(container_.getSession(), (Column)column);
                    super.doRemove(i);
                }
                needSizeAdjustment_ = true;
            }
            else if (biggestElementIndex > biggestColumnIndex)
            {
                // Step 2 bis. Add columns
                // Index beyond the last column of this container. We'll have top add
                // column objects up to index
                addColInternal(biggestElementIndex, (IColumn) ReportSpecFactory
                                                             .getInstance()
                                                             .createElement(container_.getSession(), "wi.tag.column"));
            }
        }

        private void addColInternal(int index, IColumn column)
        {
            // Pads with placeholder columns up to index so the list stays contiguous; each one is
            // historized as an add.
            if (unmodifiedSize() < index)
            {
                for (int i = unmodifiedSize(); i < index; i++)
                {
                    Column c = (Column) ReportSpecFactory.getInstance().createElement(container_.getSession(), "wi.tag.column");
                    super.doAdd(i, c);
                    container_.internalGetHistory().historizeAdd(container_.getSession(), c);
                }
            }

            // and finally = set the new value
            super.doAdd(index, column);
            container_.internalGetHistory().historizeAdd(container_.getSession(), (Column)column);

            needSizeAdjustment_ = true;
        }

        /**
         * May create or delete columns and historize them before returning.
         */
        @Override
        public int size()
        {
            // check that the list has the proper number of column instances.
            if (needSizeAdjustment_)
            {
                adjustColumns();
                needSizeAdjustment_ = false;
            }
            return super.size();
        }

        @Override
        public IColumn get(int index)
        {
            // check that the list has the proper number of column instances.
            if (needSizeAdjustment_)
            {
                adjustColumns();
                needSizeAdjustment_ = false;
            }
            return super.get(index);
        }

        @Override
        public void doAdd(int index, IColumn column)
        {
            // Only negative indexes are rejected; larger ones are padded.
            if (index < 0)
                throw new IndexOutOfBoundsException();

            if (column == null)
                throw new IllegalArgumentException();

            addColInternal(index, column);
        }

        @Override
        public IColumn doRemove(int index)
        {
            // Triggers pending adjustment before the index is resolved.
            IColumn col = get(index);

            container_.internalGetHistory().historizeDelete(container_.getSession(), (Column)col);
            needSizeAdjustment_ = true;
            return super.doRemove(index);
        }

        @Override
        public IColumn doSet(int index, IColumn newElement)
        {
            // Remove then add; both are historized and the add reruns padding.
            IColumn oldElement = doRemove(index);
            doAdd(index, newElement);

            needSizeAdjustment_ = true;
            return oldElement;
        }
    }

    // --------------------------
    // Report elements list & history
    // --------------------------
    /**
     * Implements the list of elements solved in the LayoutContainer. Provides
     * tight hooks for model manipulation (element add, remove, move).
     */
    private static class ListReportElements extends RomListDE<IReportElement>
    {
        private static final long serialVersionUID = 1L;

        /**
         * LayoutContainer owner of this list.
         */
        private LayoutContainer container_;

        /**
         * Initialize an empty {@link ListReportElements}.
         *
         * @param parent
         *            the parent DesignElement of this list.
         */
        ListReportElements(LayoutContainer parent)
        {
            super(parent);
            container_ = parent;
        }

        /**
         * Initialize a {@link ListReportElements} copied from another one.
         *
         * @param parent
         *            the parent DesignElement of this list.
         * @param src
         *            the original ListReportElements to be cloned
         */
        ListReportElements(LayoutContainer parent, ListReportElements src)
        {
            super(parent, src);
            container_ = parent;
        }

        @Override
        public void doAdd(int index, IReportElement element)
        {
            // The element must be a ReportElement. It is inserted and registered to the report
            // before row and column counts are marked stale.
            ReportElement re = (ReportElement) element;
            super.doAdd(index, re);
            container_.registerToReport(re);

            // Need to recompute container dimensions
            container_.invalidateNumberOfColumns();
            container_.invalidateNumberOfRows();

            container_.internalGetHistory().historizeAdd(container_.getSession(), re);
            re.invalidateCacheProperties();
        }

        @Override
        public IReportElement doRemove(int index)
        {
            // Order: unregister, historize the delete, mark dimensions stale, unbind every
            // referrer, unresolve. The list entry is dropped last.
            IReportElement element = get(index);

            // unbind ReportElement
            container_.unregisterToReport((ReportElement) element);

            // historize
            container_.internalGetHistory().historizeDelete(container_.getSession(), (ReportElement) element);

            // Need to recompute container dimensions
            container_.invalidateNumberOfColumns();
            container_.invalidateNumberOfRows();

            ReportElement re = (ReportElement) element;
            re.invalidateCacheProperties();
            // Iterates a copy because removeBackReference changes the element's back-reference set
            // during the loop.
            List<IBackRef> clientsCopy = new ArrayList<IBackRef>(re.getBackReferences());
            for (IBackRef backRef : clientsCopy)
            {
                PropertyMap referedElement = (PropertyMap) backRef.getElement();
                // Each referring element's reference is unresolved and unbound, so no referrer
                // keeps pointing at the removed element.
                ReferenceValue referenceValue = (ReferenceValue) referedElement.getProperty(backRef.getPropertyDef()).getValue();
                referenceValue.unresolveReference(backRef.getPropertyDef(), referedElement);
                referedElement.unbindReferenceValue(backRef.getPropertyDef());
                re.removeBackReference(referedElement, backRef.getPropertyDef());
            }

            re.unresolve();
            
            return super.doRemove(index);
        }

        @Override
        public IReportElement doSet(int index, IReportElement newElement)
        {
            // Remove then add, so the old element's back references are cleared and the new one is
            // registered and historized.
            IReportElement res = doRemove(index);
            doAdd(index, newElement);
            return res;
        }

        @Override
        public void doMove(int fromIndex, int toIndex)
        {
            // Fetched before the move; afterwards fromIndex holds a different element.
            IReportElement element = get(fromIndex);
            super.doMove(fromIndex, toIndex);

            // Need to recompute container dimensions
            container_.invalidateNumberOfColumns();
            container_.invalidateNumberOfRows();

            container_.internalGetHistory().historizeMove(container_.getSession(), (ReportElement) element);
        }
    }

    /**
     * Get the list of solved elements inside this LayoutContainer
     *
     * @return a persistent list. All transient update are historized.
     */
    @Override
    public IList<IReportElement> getElements()
    {
        return elements_;
    }

    /**
     * Retrieve an IReportElement in the current LayoutContainer according to its
     * id.
     *
     * @param bid
     *            the Id of the searched element.
     * @return the IReportElement having the given id. null if no element can be
     *         found with the given ID.
     */
    @Override
    public IReportElement getElementByID(int bid)
    {
        // Linear scan; returns the first element with a matching ID.
        for (IReportElement reportElement : elements_)
            if (reportElement.getID() == bid)
                return reportElement;

        return null;
    }

    /**
     * Get the number of the row
     *
     * return the number of the row
     */
    int numberOfRow()
    {
        // Raw count; no adjustment is triggered, so it can be stale after an invalidation.
        return rows_.unmodifiedSize();
    }

    /**
     * Get the number of the column
     *
     * return the number of the columns
     */
    int numberOfColumns()
    {
        return columns_.unmodifiedSize();
    }

    /**
     * This method will compute a complete history for this instance of Layout
     * Container.
     *
     * @return the historization of this instance. This history will contains all
     *         the historization information necessary, including
     *         historizations on the elements lists.
     */
    @Override
    public Historization getHistory()
    {
        // These size() calls run pending adjustments, so placeholder adds and removals are in the
        // history before it is returned.
        rows_.size();    // force a refresh of the history of rows
        columns_.size(); // force a refresh of the history of columns

        return super.getHistory(); // and return the super-method history
    }

    /**
     * Get the history disgorged by the layout container.
     *
     * Warning: the returned historization might not be accurate if there's some
     * pending operations on the lists of the LayoutContainer. In order to be
     * sure to have an accurable history for this layout container, please use
     * {@link #getHistory()} instead.
     *
     * @return the current cached layout history.
     */
    Historization internalGetHistory()
    {
        // The lists must use this instead of getHistory(). During the add branch of adjustRows the
        // flag is still set, so getHistory() would call size() and re-enter the adjustment.
        return super.getHistory();
    }

    /**
     * {@inheritDoc}
     *
     * In addition, the elements list and the resize sensitive lists become
     * history reference points.
     */
    @Override
    public void resetHistory()
    {
        // Marks the element, column and row lists as history reference points as well as the
        // container.
        super.resetHistory();
        elements_.resetHistory();
        columns_.resetHistory();
        rows_.resetHistory();
    }

}
