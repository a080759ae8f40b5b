package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.model.CellZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimpleTableSimpleCDS
{
    /**
     * Check if an operation on multiple cells is possible (this includes move and copy).
     * Note that by top and bottom, we actually mean left and right if it is a vertical table.
     * 
     * For example,
     * d|e|f  cannot be dragged into top/bottom of a.b,c (centre will do).
     * @param beDragged
     * @param dragIn
     * @param cellzone
     * @param isCopy
     * @return the operation to perform, or null if it is not possible
     */
    public static SimpleTableSimpleCopyOrDropOperation canDoSSCopyOrDrop(List<IRSCell> beDragged,
            IRSCell dragIn, CellZone cellzone, boolean isCopy)
    {
        if(dragIn == null)
            return null;
        if(beDragged == null || beDragged.isEmpty())
            return null;
        
        SimpleTableResult r = getSimpleTable(dragIn, cellzone, false);
        if(r == null)
            return null;
        
        IRSSimpleTable sTable = r.getTable();
        boolean isVTable = sTable instanceof IRSVTable; //otherwise this must be htable, we screened out 1, 2 dimensional table before.
        
        
        int toIndex;
        if(isVTable)
        {
            // LEFT inserts before the target cell. RIGHT and CENTER insert after its whole span,
            // so column 2 with span 2 gives toIndex 4.
            if(cellzone == CellZone.LEFT)
                toIndex = dragIn.getColumn();
            else if(cellzone == CellZone.RIGHT || cellzone == CellZone.CENTER)
                toIndex = dragIn.getColumn() + dragIn.getColumnSpan();
            else
                return null;
        }
        else
        {
            // Same rule on rows: TOP inserts before the target row, BOTTOM and CENTER after its
            // span.
            if(cellzone == CellZone.TOP)
                toIndex = dragIn.getRow();
            else if(cellzone == CellZone.BOTTOM || cellzone == CellZone.CENTER)
                toIndex = dragIn.getRow() + dragIn.getRowSpan();
            else
                return null;
        }
        
        //this operation keep the original dragged cells' indexes in order
        Set<Integer> fromIndexes = new LinkedHashSet<Integer>(beDragged.size());
        for(IRSCell c : beDragged) //check
        {
            if(c == null)
                return null;
            IRSReportElementContainer cwob = c.getParent();
            if(cwob==null || !(cwob instanceof IRSWob))
                return null;
            IDocumentTreeNode cparent = cwob.getParent();
            if(cparent != sTable)
                return null; //all cells must be in the same simple table
            
            Zone z = sTable.getZone((IRSWob) cwob);
            // Footer cells cannot be dragged.
            if(z.getVType() == CapType.FOOTER || z.getHType() == CapType.FOOTER)
                return null;
            
            if(isVTable)
                fromIndexes.add(c.getColumn());
            else
                fromIndexes.add(c.getRow());
        }
        
        // For a move, the target index is removed from the moved set so it stays in the remaining
        // list and can anchor the insertion in doOperation. If it stayed, doOperation would look
        // for it after removing it and find nothing. If the only dragged index is toIndex, the set
        // becomes empty and the move changes nothing.
        if(!isCopy)
            fromIndexes.remove(toIndex);
                
        // Each moved slot i needs split points on both sides, i and i+1, and the target needs one
        // at toIndex. A spanning cell across any of them would be torn apart.
        Set<Integer> indexes = new HashSet<Integer>();
        for(int i : fromIndexes)
        {
            indexes.add(i);
            indexes.add(i+1);
        }
        indexes.add(toIndex);
        if(checkCanSplitAt(sTable, indexes))
            return new SimpleTableSimpleCopyOrDropOperation(sTable, fromIndexes, toIndex, r.getMaxWobSize(), isCopy);
        else
            return null;
    }

    
    /**
     * Check if two cells of the same simple table can be swapped.
     * Footer cells cannot be swapped.
     * 
     * If the spans are covered, it's not allowed either.
     * 
     * @param cell1
     * @param cell2
     * @return the operation to perform, or null if it is not possible
     */
    public static SimpleTableSimpleSwapOperation canDoSSSwap(IRSCell cell1, IRSCell cell2)
    {
        if(cell1 == null || cell2 == null)
            return null;
        
        // cell1 fixes the table and is footer-checked by getSimpleTable; cell2 is checked here
        // against the same table.
        SimpleTableResult r = getSimpleTable(cell1, null, true);
        if(r == null)
            return null;
        
        IRSSimpleTable sTable = r.getTable();
        boolean isVTable = sTable instanceof IRSVTable; //otherwise this must be htable, we screened out 1, 2 dimensional table before.
                
        int index1;
        if(isVTable)
            index1 = cell1.getColumn();
        else
            index1 = cell1.getRow();
        
        IRSReportElementContainer cwob = cell2.getParent();
        if(cwob==null || !(cwob instanceof IRSWob))
            return null;
        IDocumentTreeNode cparent = cwob.getParent();
        if(cparent != sTable)
            return null; //all cells must be in the same simple table
        
        Zone z = sTable.getZone((IRSWob) cwob);
        if(z.getVType() == CapType.FOOTER || z.getHType() == CapType.FOOTER)
            return null;
        
        int index2;
        if(isVTable)
            index2 = cell2.getColumn();
        else
            index2 = cell2.getRow();
        
        
        Set<Integer> indexes = new HashSet<Integer>();
        indexes.add(index1);
        indexes.add(index1+1);
        indexes.add(index2);
        indexes.add(index2+1);
        
        if(checkCanSplitAt(sTable, indexes))
            return new SimpleTableSimpleSwapOperation(sTable, index1, index2);
        else
            return null;
    }
    
    /**
     * Get the simple table of the target cell if the drop zone fits the table
     * orientation, the cell is not in a footer and all non-footer wobs are
     * 1-dimensional.
     * @return the table with its max wob size, or null
     */
    private static SimpleTableResult getSimpleTable(IRSCell target, CellZone cellzone, boolean isSwap)
    {
        IRSReportElementContainer wob = target.getParent();
        if(wob == null)
            return null;
        IDocumentTreeNode parent = wob.getParent();
        
        boolean isVTable;
        // A swap has no zone, so only the table type decides. A drop zone must match the
        // orientation: sides for vertical, top or bottom for horizontal, and CENTER fits both.
        if(parent instanceof IRSVTable && (isSwap || 
                cellzone == CellZone.LEFT || cellzone == CellZone.RIGHT || 
                cellzone == CellZone.CENTER))
            isVTable = true;
        else if(parent instanceof IRSHTable && (isSwap || 
                cellzone == CellZone.TOP || cellzone == CellZone.BOTTOM || 
                cellzone == CellZone.CENTER))
            isVTable = false;
        else 
            return null;
        IRSSimpleTable sTable = (IRSSimpleTable)parent;
        
        Zone tz = sTable.getZone((IRSWob) wob);
        if(tz.getVType() == CapType.FOOTER || tz.getHType() == CapType.FOOTER)
            return null;
        
        //check all the wobs are 1-dimensional and then get the max size of these wobs
        int maxWobSize = 0;
        // Footer wobs are skipped, so they may have any shape and don't count toward maxWobSize.
        // Every other wob must be one row deep (vertical) or one column wide (horizontal).
        // maxWobSize is the largest extent along the other axis.
        for(IRSReportElement e : sTable.getChildren())
        {
            Zone ez = sTable.getZone(e);
            if(ez.getHType() == CapType.FOOTER || ez.getVType() == CapType.FOOTER)
                continue;
            if(e instanceof IRSWob)
            {
                IRSWob ewob = (IRSWob)e;
                if(isVTable)
                {
                    if(ewob.getRowCount() != 1)
                        return null;
                    if(ewob.getColumnCount() > maxWobSize)
                        maxWobSize = ewob.getColumnCount();    
                }
                else
                {
                    if(ewob.getColumnCount() != 1)
                        return null;
                    if(ewob.getRowCount() > maxWobSize)
                        maxWobSize = ewob.getRowCount();
                }
            }
        }
        
        return new SimpleTableResult(sTable, maxWobSize);
    }

    /**
     * check if any cell of the table spans across the given indexes
     * (other than at its first index).
     * 
     * @param sTable
     * @param indexes
     * @return true if the table can be split at all the indexes
     */
    private static boolean checkCanSplitAt(IRSSimpleTable sTable, Set<Integer> indexes)
    {
        boolean isVTable = sTable instanceof IRSVTable;
        for(IRSReportElement e : sTable.getChildren())
        {
            if(!(e instanceof IRSWob))
                continue;
            
            //check the wobs
            for(IRSReportElement c : e.getChildren())
            {
                //check if it is spanned.
                if(isVTable && c.getColumnSpan() > 1)
                {
                    // A cell at index 2 with span 3 covers boundaries 3 and 4, so splitting there
                    // is refused. Its own start, 2, is a valid split point.
                    for(int i = 1; i < c.getColumnSpan(); i++)
                    {//test if indexes contains any span index, except the first one
                        if(indexes.contains(c.getColumn() + i))
                            return false;
                    }
                    
                }
                else if(!isVTable && c.getRowSpan() > 1)
                {
                    for(int i = 1; i < c.getRowSpan(); i++)
                    {//test if indexes contains any span index, except the first one
                        if(indexes.contains(c.getRow() + i))
                            return false;
                    }
                }
            }
        }
        
        return true;
    }
    
    /**
     * we don't force clear the formatting and formulae/value of the drag out cells
     * @param op
     * @return the cells added by a copy, otherwise an empty list
     */
    public static List<IRSReportElement> doOperation(SimpleTableSimpleCopyOrDropOperation op)
    {
        IRSSimpleTable sTable = op.getTable();
        
        boolean isVTable = sTable instanceof IRSVTable;
        SetRowColumnHelper h = SetRowColumnHelper.getInstance(isVTable);
        //get size of wobs      
        List<Integer> r = new ArrayList<Integer>(op.getMaxWobSize());
        // r starts as the identity list 0..maxWobSize-1, one entry per existing slot.
        for(int i = 0; i < op.getMaxWobSize(); i++)
            r.add(i, i);
    
        
        if(op.isCopy())
        {
            List<Integer> copiedIndexes = new ArrayList<Integer>(op.getFromIndexes()); 
            for(int i = 0; i < copiedIndexes.size(); i++)
            {
                copiedIndexes.set(i, copiedIndexes.get(i) + COPYADDINDEX);
            }
            // Copies go in as offset markers at toIndex, and each position in r then becomes a new
            // index. With maxWobSize 4, from {1} and toIndex 3, r is [0, 1, 2, 1+COPYADDINDEX, 3].
            // Old slot 3 moves to 4 and the copy of slot 1 lands at 3. toIndex must lie within
            // 0..maxWobSize.
            r.addAll(op.getToIndex(), copiedIndexes);
            
            //indexmap: old to new index of the existing cells; copymap: source index to new index of the copies
            int[] indexmap = new int[r.size()];
            Map<Integer, Integer> copymap = new HashMap<Integer, Integer>(op.getFromIndexes().size());
            
            for(int i = 0; i < r.size(); i++)
            {
                // Entries at or above COPYADDINDEX are copy markers; the rest are old indexes of
                // existing cells.
                if(r.get(i) >= COPYADDINDEX)
                    copymap.put(r.get(i) - COPYADDINDEX, i);
                else
                    indexmap[r.get(i)] = i;
                    
            }
           
            List<IRSReportElement> added = new ArrayList<IRSReportElement>();
            //update the table
            for(IRSReportElement e : sTable.getChildren())
            {
                if(e instanceof IRSWob)
                {
                    List<IRSReportElement> tobeadded = new ArrayList<IRSReportElement>();
                    for(IRSReportElement c : e.getChildren())
                    {
                        int i = h.getIndex(c);
                        //do copy if any
                        if(copymap.containsKey(i))
                        {
                            // The clone takes the source cell's content and is then given the slot
                            // where its marker sits in r.
                            IRSReportElement copy = (IRSReportElement)c.clone();
                            h.setIndex(copy, copymap.get(i));
                            tobeadded.add(copy);
                        }
                        h.setIndex(c, indexmap[i]);
                    }
                    ((IRSWob)e).getChildren().addAll(tobeadded);
                    added.addAll(tobeadded);
                }
            }
            return added;
        }
        else
        {
            r.removeAll(op.getFromIndexes());
            int p;
            // A toIndex equal to maxWobSize means after the last slot, which is not in r, so the
            // moved indexes are appended.
            if(op.getToIndex() == op.getMaxWobSize())
                p = r.size();
            else
                p = r.indexOf(op.getToIndex());
            // With maxWobSize 4, from {0} and toIndex 3, r after removal is [1, 2, 3], p is 2, and
            // r becomes [1, 2, 0, 3]. Old 0 becomes 2, and 1 and 2 shift down by one. Moved
            // indexes keep their drag order.
            r.addAll(p, op.getFromIndexes());
            
            int[] indexmap = new int[op.getMaxWobSize()];
            // r lists old indexes in their new order; inverting it gives indexmap[old] = new.
            for(int i = 0; i < op.getMaxWobSize(); i++)
                indexmap[r.get(i)] = i;
            //update the table
            for(IRSReportElement e : sTable.getChildren())
            {
                if(e instanceof IRSWob)
                    for(IRSReportElement c : e.getChildren())
                        h.setIndex(c, indexmap[h.getIndex(c)]);
            }
        }
        return Collections.emptyList();
    }
    
    // offset marking copied indexes in the index list
    private static final int COPYADDINDEX = 0x30000000;
    /**
     * Picks columns for a vertical table and rows for a horizontal one, so each operation is
     * written once for both.
     */
    private static abstract class SetRowColumnHelper
    {
        static SetRowColumnHelper getInstance(boolean isVTable)
        {
            if(isVTable)
                return SetColumnHelper.INSTANCE;
            else
                return SetRowHelper.INSTANCE;
        }
        abstract void setIndex(IRSReportElement e, int i);
        abstract int getIndex(IRSReportElement e);
    }
    
    private static class SetColumnHelper extends SetRowColumnHelper
    {
        static SetColumnHelper INSTANCE = new SetColumnHelper();
        private SetColumnHelper(){}
        @Override
        void setIndex(IRSReportElement e, int i)
        {
            e.setColumn(i);
        }
        @Override
        int getIndex(IRSReportElement e)
        {
            return e.getColumn();
        }
    }
    
    private static class SetRowHelper extends SetRowColumnHelper
    {
        static SetRowHelper INSTANCE = new SetRowHelper();
        private SetRowHelper(){}
        @Override
        void setIndex(IRSReportElement e, int i)
        {
            e.setRow(i);
        }
        @Override
        int getIndex(IRSReportElement e)
        {
            return e.getRow();
        }
    }
    
    /**
     * Swap the columns (vertical table) or rows (horizontal table) at the
     * two indexes of the operation.
     * 
     * @param op
     */
    public static void doOperation(SimpleTableSimpleSwapOperation op)
    {
        // Same index: nothing to swap.
        if(op.getIndex1() == op.getIndex2())
            return;
        
        IRSSimpleTable sTable = op.getTable();
        boolean isVTable = sTable instanceof IRSVTable;
        for(IRSReportElement e : sTable.getChildren())
        {
            if(e instanceof IRSWob)
            {
                //check the wobs
                for(IRSReportElement c : e.getChildren())
                {
                    // Each cell is tested once against its original index, so a cell moved to
                    // index2 is not moved back. Only cells starting at an index move; canDoSSSwap
                    // has checked that no span crosses these indexes.
                    if(isVTable)
                    {
                        if(c.getColumn() == op.getIndex1())
                            c.setColumn(op.getIndex2());
                        else if(c.getColumn() == op.getIndex2())
                            c.setColumn(op.getIndex1());
                    }
                    else
                    {
                        if(c.getRow() == op.getIndex1())
                            c.setRow(op.getIndex2());
                        else if(c.getRow() == op.getIndex2())
                            c.setRow(op.getIndex1());
                    }
                    
                }
            }
        }
    }
    
    /**
     * Result of canDoSSCopyOrDrop. fromIndexes is kept as given, in drag order. The maxWobIndex
     * argument is the size returned by getMaxWobSize.
     */
    public static class SimpleTableSimpleCopyOrDropOperation
    {
        private final IRSSimpleTable table;
        private final Set<Integer> fromIndexes;
        private final int toIndex;
        private final int maxWobIndex;
        private final boolean isCopy;
        
        SimpleTableSimpleCopyOrDropOperation(IRSSimpleTable table, Set<Integer> fromIndexes, int toIndex, int maxWobIndex, boolean isCopy)
        {
            super();
            this.table = table;
            this.fromIndexes = fromIndexes;
            this.toIndex = toIndex;
            this.maxWobIndex = maxWobIndex;
            this.isCopy = isCopy;
        }

        IRSSimpleTable getTable()
        {
            return table;
        }

        Set<Integer> getFromIndexes()
        {
            return fromIndexes;
        }

        int getToIndex()
        {
            return toIndex;
        }

        int getMaxWobSize()
        {
            return maxWobIndex;
        }
        
        boolean isCopy()
        {
            return isCopy;
        }
    }
    
    /**
     * Result of canDoSSSwap: the two row or column indexes to exchange.
     */
    public static class SimpleTableSimpleSwapOperation
    {
        private final IRSSimpleTable table;
        private final int index1;
        private final int index2;
        SimpleTableSimpleSwapOperation(IRSSimpleTable table, int index1, int index2)
        {
            super();
            this.table = table;
            this.index1 = index1;
            this.index2 = index2;
        }
        IRSSimpleTable getTable()
        {
            return table;
        }
        int getIndex1()
        {
            return index1;
        }
        int getIndex2()
        {
            return index2;
        }
    }
    
    /**
     * The table found by getSimpleTable and the largest extent of its non-footer wobs.
     */
    private static class SimpleTableResult
    {
        private final IRSSimpleTable sTable;
        private final int maxWobSize;
        SimpleTableResult(IRSSimpleTable sTable, int maxWobSize)
        {
            super();
            this.sTable = sTable;
            this.maxWobSize = maxWobSize;
        }
        IRSSimpleTable getTable()
        {
            return sTable;
        }
        int getMaxWobSize()
        {
            return maxWobSize;
        }
    }
}
