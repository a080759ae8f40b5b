// Stand-in for the semantic layer's iterable helpers.
package com.sap.sl.core.emf.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class Iterables {

    private Iterables() {
    }

    /** The first element, or null when there is none. */
    public static <T> T anyOrNull(Iterable<? extends T> iterable) {
        if (iterable == null) {
            return null;
        }
        Iterator<? extends T> it = iterable.iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** The first element; NoSuchElementException when there is none. */
    public static <T> T anyOrThrow(Iterable<? extends T> iterable) {
        Iterator<? extends T> it = iterable.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("empty iterable");
        }
        return it.next();
    }

    /** The elements of the type, in order. */
    public static <T> List<T> filter(Class<T> type, Iterable<?> iterable) {
        List<T> result = new ArrayList<T>();
        for (Object o : iterable) {
            if (type.isInstance(o)) {
                result.add(type.cast(o));
            }
        }
        return result;
    }
}
