package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.Messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Allocated ids are kept as ascending, disjoint ranges that never touch (adjacent ranges are
 * merged), e.g. 0-3 8-52 8888-14000. The first range always begins at 0, because id 0 is added on
 * creation and reset and can never be freed.
 */
final class RecyclerIdGenerator implements Serializable, IdGenerator
{
    
    private static final long serialVersionUID = 1L;

    /*
     * Structure for ids storage: ranges of allocated ids are stored in ascending order. 
     * An example : 0-3 8-52 8888-14000 612000-612002 
     * To find whether an id has been allocated, we do a (log(n) complexity) 
     * binary search.
     */
    
    /*
     * A list of allocated ids ranges
     */
    private List<RangeID> ids_ = new ArrayList<RangeID>();


    /**
     * Class used for serialization support.
     */
    private static class RangeID implements Serializable
    {
        private static final long serialVersionUID = 1L;
       
        Integer begin, end;
        
        RangeID(int begin, int end)
        {
            this.begin = begin;
            this.end = end;
        }

        @Override
        public String toString()
        {
            return begin + "-" + end;
        }
    }

    RecyclerIdGenerator()
    {
        ids_.add(new RangeID(0, 0));
    }

    /**
     * Constructor that builds an IdRecycler from an existing one (copy).
     * 
     * @param idRec
     *            already existing IdRecycler
     */
    RecyclerIdGenerator(RecyclerIdGenerator idRec)
    {
        super();
        // RangeID bounds are changed in place, so each range is copied; sharing them would let the
        // two generators change each other's ranges.
        List<RangeID> ranges = idRec.ids_;
        for (RangeID id : ranges)
        {
            // add a new copied RangeId to ids_
            ids_.add(new RangeID(id.begin, id.end));
        }
    }
    
    public int allocateId()
    {
        // allocate the next number available after the first range 
        RangeID range = ids_.get(0);
        // Because the first range starts at 0 and never touches the next range, end + 1 is the
        // lowest free id. With 0-3 8-52 this returns 4.
        int id = ++range.end;
        
        // check if the allocation caused having two consecutive ranges 
        // (wouldn't happen very often if the range is quite big though)
        if (ids_.size() > 1)
        {
            // Only the next range needs checking, because ranges never touch. With 0-3 5-9,
            // allocating 4 gives 0-4, which touches 5, so the two become 0-9.
            if ((range.end + 1) == ids_.get(1).begin)
            {
                ids_.get(0).end = ids_.get(1).end;
                ids_.remove(1);
            }
        }
        return id;
    }
    
    /**
     * Removes an id from the list and update the ranges list.
     * 
     * @param id
     *            id to remove
     */
    void freeId(int id)
    {
        // Special case: id 0 cant be removed.
        if (id == 0)
            throw new IllegalArgumentException("Id 0 can not be remove");

        // search the range where id is supposed to be
        int pos = search(0, ids_.size() - 1, new RangeID(id, id),
                                        new LowerRangeComparator());
        // search returns the range with the greatest begin not above id. The checks below then
        // decide whether id really lies inside it.
        RangeID range = ids_.get(pos);

        // check if id is in the range
        if(id >= range.begin && id <= range.end)
        {
            // This can't be the 0-0 range, since id 0 was rejected above.
            if (id == range.begin && id == range.end)
            {
                // remove the range from the array 
                ids_.remove(range);
            }
            else if (id == range.begin)
            {
                // increment range beginning
                ++range.begin;
            }
            else if (id == range.end)
            {
                // decrement range end
                --range.end;
            }
            else
            {
                // split the rage in 2 separate ranges: one from range beginning to id - 1, 
                // the other from id + 1 to end
                ids_.add(pos + 1, new RangeID(id + 1, range.end));
                // This must come after the insert above, which reads the old end. Freeing 4 from
                // 0-9 gives 0-3 and 5-9.
                range.end = id -1;
            }
        }
        else
        {
            // The id is not allocated, so freeing it is refused.
            throw new IllegalArgumentException(Messages.getString(
                            "RecyclerIdGenerator.cantRemoveId", new Object[] { Integer.valueOf(id) }));
        }
    }

    /**
     * A comparator used for the binary search. Compares RangeIDs by their
     * beginning.
     */
    private static class LowerRangeComparator implements Serializable, Comparator<RangeID>
    {
        private static final long serialVersionUID = 1L;

        public LowerRangeComparator()
        {
            super();
        }

        /**
         * This orders ranges by begin in reverse: it returns 1 when r2 begins after r1. search
         * relies on exactly 1 and -1 to choose a side.
         */
        public int compare(RangeID r1, RangeID r2)
        {
            Integer d = r2.begin;
            return d.compareTo(r1.begin);
        }
    }

    /**
     * Recursive dichotomic search.
     * 
     * @param low
     *            inferior search bound
     * @param high
     *            bigger search bound
     * @param key
     *            range considered
     * @param comp
     *            which comparator to use
     * @return most probable index of the range list which matches the range
     *         key
     */
    int search(int low, int high, RangeID key, Comparator<RangeID> comp)
    {
        // The bounds may cross (high = low - 1) after a left step. ids_.get(low) is still read and
        // gives the answer: low, or the range before it.
        if (high <= low)
        {
            if (comp.compare(ids_.get(low), key) > -1)
                return low;
            else
                return low > 0 ? low - 1 : low;
        }

        int mid = low + ((high - low) / 2);

        // Key lies after mid's begin, so the search moves right. Example: searching 60 in 0-3 8-52
        // 8888-14000 ends at index 1, i.e. 8-52, which does not contain 60.
        if (comp.compare(ids_.get(mid), key) == 1)
            // mid is inferior to key: continue search with [mid + 1, high] range
            return search(mid + 1, high, key, comp);
        else if (comp.compare(ids_.get(mid), key) == -1)
            // mid is greater than key: continue search with [low, mid - 1] range
            return search(low, mid - 1, key, comp);
        else
            return mid;
    }

    /**
     * Marks an id as used.
     * 
     * @param id
     *            id to reserve
     * @exception IllegalArgumentException
     *                if the id is less than or equal to 0 or if this id has
     *                already been marked as used.
     */
    void reserveId(int id) throws IllegalArgumentException
    {
        boolean inserting = false;
        int pos;

        // Values of 0 and below are refused, which keeps every range at or after the 0-0 range
        // that search can land on.
        if (id <= 0)
        {
            // invalid id
            throw new IllegalArgumentException("Invalid id");
        }

        // search in the range list for this id
        pos = search(0, ids_.size() - 1, new RangeID(id, id),
                                        new LowerRangeComparator());
        if (pos < 0) pos = 0;

        // get the range where the searched range might be
        RangeID range = ids_.get(pos);

        if (id >= range.begin && id <= range.end)
        {
            //id is already used
            throw new IllegalArgumentException("Id already used");
        }

        // check if can merge with next range
        RangeID next = null;
        
        if (pos < ids_.size() - 1)
        {
            next = ids_.get(pos + 1); // get next range
        }
        
        // With 0-3 5-9, reserving 4 fills the gap and collapses both into 0-9.
        if (    (range.end+1) == id && 
                (next != null && (id+1) == next.begin))
        {
            // merge the 3 ranges into the current range
            range.end = next.end;
            // remove the next range
            ids_.remove(next);
        }
        else if ((range.end + 1) == id)
        {
            // increment last range
            ++range.end;
        }
        else if (next != null && (id+1) == next.begin)
        {
            // decrement first range
            --(next.begin);
        }
        else
        {
            // id is not adjacent to any range: a new single-id range is needed
            inserting = true;
        }

        // Here range.begin <= id < next.begin, so inserting at pos + 1 keeps the list ascending.
        if (inserting)     
            // re-insert at right place
            ids_.add(pos + 1, new RangeID(id, id));
    }

    /**
     * Checks whether a specific ID is available for use.
     * 
     * @param id
     *            the ID to check availability for
     * @return false if the specified ID is already used, true otherwise
     */
    boolean isAvailable(int id)
    {
        boolean ret = true;

        // search all the ranges in look for a range including id
        int pos = search(0, ids_.size() - 1, new RangeID(id, id),
                                        new LowerRangeComparator());
        RangeID range = ids_.get(pos);
        // For a negative id, search returns index 0, which does not contain it, so the id is
        // reported available.
        if (id >= range.begin && id <= range.end)
            // the specified ID is in range
            ret = false;

        return ret;
    }
    
    /**
     * Gets the number of used id ranges. 
     * @return number of used id ranges
     */
    int countRanges()
    {
        return ids_.size();
    }
    
    public void reset()
    {
        ids_.clear();
        ids_.add(0, new RangeID(0, 0)); // add the range corresponding to id 0
    }

    /**
     * The last range has the largest end. This is 0 when only id 0 is allocated.
     */
    public int getGreaterId()
    {
        return ids_.get(ids_.size() - 1).end;
    }
}
