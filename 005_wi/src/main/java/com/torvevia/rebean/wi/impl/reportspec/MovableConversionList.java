/*
 * Wraps an internal IList through an object converter and adds moving elements by position. The
 * move is applied to the underlying list, so the converted view follows it.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.common.util.objectconverter.AddableConversionList;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.wi.model.reportspec.MovableList;

/**
 * Conversion list whose elements can be moved within the underlying list.
 */
public class MovableConversionList<K, T, S extends K> extends AddableConversionList<K, T, S> implements MovableList<K>
{

    private static final long serialVersionUID = 1L;

    public MovableConversionList(ObjectConverter<T, S> converter, IList<T> intElements)
    {
        super(converter, intElements);
    }

    @Override
    protected IList<T> getInternalCollection()
    {
        // The cast holds because the constructor only accepts an IList as the internal collection.
        return (IList<T>)super.getInternalCollection();
    }

    public void move(int from, int to)
    {
        // Moves the element at position from to position to in the underlying list; the IList
        // defines how out-of-range positions are handled.
        getInternalCollection().move(from, to);
    }

}
