/*
 * Presents the tree of breaks on one axis as a flat list in depth-first order, with each parent
 * before its children, so index 0 is the first top-level break. get and size walk the tree on
 * every call, and add, set and remove edit the sibling lists in place. The list keeps no state
 * apart from the axis, so it always reflects the current tree.
 */
package com.torvevia.rebean.wi.toolbox.impl.blockbreak;

import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.sdk.core.contract.Check;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class wraps hierarchical breaks list as if it was a flat list.
 */
public class CascadingBreakList extends AbstractList<IGenericBreak>
{

    private final IRSAxis axis;

    /**
     * Creates a cascading list for all breaks of a specified axis
     */
    public CascadingBreakList(IRSAxis axis)
    {
        Check.isNotNull(axis, "axis"); //$NON-NLS-1$
        this.axis = axis;
    }

    /**
     * Inserted breaks must be detached and childless. Appending at size() makes the element a
     * child of the last break in order. Inserting at index i puts it in place of the break now at
     * i, which becomes its only child, so tree A→B with add(1, X) becomes A→X→B. An index past
     * size() fails inside get.
     */
    @Override
    public void add(int index, IGenericBreak element)
    {
        if (element.getParent() != null) {
            throw new IllegalArgumentException("Can't add a break already has parent."); //$NON-NLS-1$
        }
        if (!element.getChildren().isEmpty()) {
            throw new IllegalArgumentException("Can't add a break already has children."); //$NON-NLS-1$
        }
        int n = size();
        if (index == 0 && n == 0) {
            axis.getBreaks().add(element);
        } else if (index == n) {
            IGenericBreak b = get(index - 1);
            b.getChildren().add(element);
        } else {
            IGenericBreak b = get(index);
            List<IGenericBreak> list = getSiblingList(b);
            int ind = list.indexOf(b);
            list.set(ind, element);
            element.getChildren().add(b);
        }
    }

    /**
     * The old break's children move under element in their order, element takes its place among
     * its siblings, and the old break is returned.
     */
    @Override
    public IGenericBreak set(int index, IGenericBreak element)
    {
        if (element.getParent() != null) {
            throw new IllegalArgumentException("Can't set a break already has parent."); //$NON-NLS-1$
        }
        if (!element.getChildren().isEmpty()) {
            throw new IllegalArgumentException("Can't set a break already has children."); //$NON-NLS-1$
        }
        IGenericBreak b = get(index);
        moveChildrenUnder(b, element.getChildren(), 0);
        List<IGenericBreak> list = getSiblingList(b);
        int ind = list.indexOf(b);
        return list.set(ind, element);
    }

    /**
     * The removed break's children take its place in its sibling list, in order; siblings [A, B,
     * C] with B→[D, E] become [A, D, E, C].
     */
    @Override
    public IGenericBreak remove(int index)
    {
        IGenericBreak b = get(index);
        List<IGenericBreak> list = getSiblingList(b);
        moveChildrenUnder(b, list, list.indexOf(b));
        list.remove(b);
        return b;
    }

    private void moveChildrenUnder(IGenericBreak from, List<IGenericBreak> to, int index)
    {
        // Each child is removed from the source before it is inserted, so it is never in two
        // lists, and pos keeps the children in order.
        Iterator<IGenericBreak> i = from.getChildren().iterator();
        int pos = index;
        while (i.hasNext()) {
            IGenericBreak child = i.next();
            i.remove();
            to.add(pos, child);
            pos++;
        }
    }

    private List<IGenericBreak> getSiblingList(IGenericBreak b)
    {
        List<IGenericBreak> list;
        if (b.getParent() == null)
            list = axis.getBreaks();
        else
            list = b.getParent().getChildren();
        return list;
    }

    @Override
    public IGenericBreak get(int index)
    {
        // IntHolder is one counter shared across the recursion; each visited break decrements it,
        // and the break reached at zero is returned. With breaks A→B and C, index 2 steps past A
        // and B and returns C. An index past the end throws IndexOutOfBoundsException.
        IntHolder i = new IntHolder();
        i.index = index;
        for (IGenericBreak sub : axis.getBreaks()) {
            if (i.index == 0)
                return sub;
            i.index--;
            IGenericBreak r = getSubbreaks(sub, i);
            if (r != null)
                return r;
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * Returns null when the subtree holds fewer breaks than the remaining count, leaving the
     * counter lowered by the subtree's size.
     */
    private IGenericBreak getSubbreaks(IGenericBreak b, IntHolder i)
    {
        for (IGenericBreak sub : b.getChildren()) {
            if (i.index == 0)
                return sub;
            i.index--;
            IGenericBreak r = getSubbreaks(sub, i);
            if (r != null)
                return r;
        }
        return null;
    }

    @Override
    public int size()
    {
        int count = 0;
        for (IGenericBreak sub : axis.getBreaks()) {
            count += countSubbreaks(sub);
        }
        return count;
    }

    /**
     * Empties c while adding, so c must support iterator removal. Each element goes through
     * add(E), which appends at size(), so three breaks end up nested three levels deep under the
     * last existing break. Always returns true.
     */
    @Override
    public boolean addAll(Collection<? extends IGenericBreak> c)
    {
        Iterator<? extends IGenericBreak> iter = c.iterator();
        while (iter.hasNext()) {
            IGenericBreak elem = iter.next();
            iter.remove();
            add(elem);
        }
        return true;
    }

    /**
     * Counts b itself plus all of its descendants.
     */
    private int countSubbreaks(IGenericBreak b)
    {
        int count = 1;
        for (IGenericBreak sub : b.getChildren()) {
            count += countSubbreaks(sub);
        }
        return count;
    }

    private static class IntHolder
    {
        int index;
    }

}
