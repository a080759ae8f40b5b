package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.model.reportspec.MovableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders the selected items of a list after the order of a reference list. Only the positions
 * holding selected items change hands; other items keep their positions. Selected items matched in
 * the reference list come first, in reference order; unmatched ones follow in their own order.
 */
public class ListReorderHelper<T>
{
    /**
     * Which items take part in the reordering, and when two items are the same.
     */
    public interface ReorderSelector<T>
    {
        boolean isGoodObject(T t);

        boolean isSame(T t1, T t2);
    }

    private final ReorderSelector<T> selector;

    public ListReorderHelper(ReorderSelector<T> selector)
    {
        this.selector = selector;
    }

    /**
     * @return true when the list was changed
     */
    public boolean reorderList(List<T> list, List<T> order)
    {
        List<Integer> slots = new ArrayList<Integer>();
        List<T> current = new ArrayList<T>();
        for (int i = 0; i < list.size(); i++)
        {
            T t = list.get(i);
            if (this.selector.isGoodObject(t))
            {
                slots.add(Integer.valueOf(i));
                current.add(t);
            }
        }

        // the wanted order of the selected items
        List<T> remaining = new ArrayList<T>(current);
        List<T> wanted = new ArrayList<T>(current.size());
        for (T o : order)
        {
            if (!this.selector.isGoodObject(o))
            {
                continue;
            }
            for (int j = 0; j < remaining.size(); j++)
            {
                if (this.selector.isSame(remaining.get(j), o))
                {
                    wanted.add(remaining.remove(j));
                    break;
                }
            }
        }
        wanted.addAll(remaining);

        boolean changed = false;
        for (int k = 0; k < wanted.size(); k++)
        {
            int j = indexOf(current, wanted.get(k), k);
            if (j != k)
            {
                swap(list, slots.get(k).intValue(), slots.get(j).intValue());
                T t = current.get(k);
                current.set(k, current.get(j));
                current.set(j, t);
                changed = true;
            }
        }
        return changed;
    }

    private static <T> int indexOf(List<T> items, T item, int from)
    {
        for (int i = from; i < items.size(); i++)
        {
            if (items.get(i) == item)
            {
                return i;
            }
        }
        return from;
    }

    /**
     * Swaps the items at a and b (a before b), by moves when the list supports them.
     */
    private static <T> void swap(List<T> list, int a, int b)
    {
        if (list instanceof MovableList)
        {
            MovableList<T> movable = (MovableList<T>) list;
            movable.move(b, a);
            movable.move(a + 1, b);
        }
        else
        {
            T t = list.get(a);
            list.set(a, list.get(b));
            list.set(b, t);
        }
    }
}
