/*
 * Writable list view over an internal list: each external value is converted to the stored type on
 * the way in and back on the way out. All writes go through directConvert, and all reads through
 * the converter's convertExt. The iterator wraps the internal list's iterator in the same way, so
 * adds and sets made while iterating write straight through to the internal list.
 */
package com.torvevia.rebean.common.util.objectconverter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * View for internalCollection, that transform the value. List implementation for {@link
 * ConversionCollection}.
 * 
 * @param <K>
 *            The 'external' object type.
 * @param <T>
 *            The object type stored in the internal collection.
 * @param <S>
 *            The 'implicit' object type produced by the converter. S extends K.
 */
public class AddableConversionList<K, T, S extends K> extends ConversionList<K, T, S>
{
    private static final long serialVersionUID = 1L;

    /**
     * The list is held as the live backing store and is not copied, so changes made through either
     * side show in the other.
     */
    public AddableConversionList(ObjectConverter<T, S> converter, List<T> intElements)
    {
        super(converter, intElements);
    }

    /**
     * The cast relies on the constructor having handed the superclass a List.
     */
    protected List<T> getInternalCollection()
    {
        return (List<T>) super.getInternalCollection();
    }

    /**
     * {@inheritDoc}
     */
    public boolean add(K o)
    {
        // directConvert must yield the stored type, and the return value is the internal list's
        // own add result.
        return this.getInternalCollection().add(directConvert(o));
    }

    /**
     * {@inheritDoc}
     */
    public boolean addAll(Collection<? extends K> c)
    {
        // Every element goes through add, so each one is converted; the result is true if any
        // single add reported a change.
        Iterator<? extends K> i = c.iterator();
        boolean mod = false;
        while (i.hasNext())
        {
            if (this.add(i.next())) mod = true;
        }
        return mod;
    }

    /**
     * {@inheritDoc}
     */
    public void add(int index, K element)
    {
        this.getInternalCollection().add(index, directConvert(element));
    }

    /**
     * {@inheritDoc}
     */
    public boolean addAll(int index, Collection<? extends K> c)
    {
        // Inserts at rising positions so that order is kept: index 2 with [a, b] puts a at 2 and b
        // at 3.
        int ind = index;
        Iterator<? extends K> i = c.iterator();
        boolean mod = false;
        while (i.hasNext())
        {
            this.add(ind++, i.next());
            // Set on every pass, so the result is true exactly when c is non-empty, and false for
            // an empty c.
            mod = true;
        }

        return mod;
    }

    /**
     * {@inheritDoc}
     */
    public ListIterator<K> listIterator()
    {
        // The wrapped iterator converts values lazily, one element per step.
        return new AddableConversionListIterator(this.getInternalCollection().listIterator());
    }

    /**
     * {@inheritDoc}
     */
    public ListIterator<K> listIterator(int index)
    {
        return new AddableConversionListIterator(this.getInternalCollection().listIterator(index));
    }

    public void clear()
    {
        this.getInternalCollection().clear();
    }

    public K set(int index, K element)
    {
        // The internal set returns the replaced stored value.
        T t = this.getInternalCollection().set(index, directConvert(element));
        // That old value is converted back to the external type before it is returned.
        return this.getConverter().convertExt(t);
    }

    /**
     * Iterator implementation for {@link AddableConversionList}.
     */
    private class AddableConversionListIterator implements ListIterator<K>
    {
        /**
         * Cursor over the internal list; its position and indices are reported unchanged.
         */
        private ListIterator<T> i;

        AddableConversionListIterator(ListIterator<T> i)
        {
            this.i = i;

        }

        public void add(K o)
        {
            // Converts the value before inserting it at the cursor of the internal list.
            this.i.add(directConvert(o));

        }

        public boolean hasNext()
        {
            return this.i.hasNext();
        }

        public boolean hasPrevious()
        {
            return this.i.hasPrevious();
        }

        public K next()
        {
            // Converts each stored element to the external type as it is reached.
            return AddableConversionList.this.getConverter().convertExt(this.i.next());
        }

        public int nextIndex()
        {
            return this.i.nextIndex();
        }

        public K previous()
        {
            return AddableConversionList.this.getConverter().convertExt(this.i.previous());
        }

        public int previousIndex()
        {
            return this.i.previousIndex();
        }

        public void remove()
        {
            // Removes the stored element itself, with no conversion needed.
            this.i.remove();
        }

        public void set(K o)
        {
            // Replaces the element most recently returned, after converting the new value to the
            // stored type.
            this.i.set(directConvert(o));
        }
    }
}
