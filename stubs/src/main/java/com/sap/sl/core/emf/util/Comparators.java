// Stand-in for the semantic layer's comparator helpers.
package com.sap.sl.core.emf.util;

import java.util.Comparator;

public final class Comparators {

    private Comparators() {
    }

    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return new Comparator<T>() {
            public int compare(T a, T b) {
                return a.compareTo(b);
            }
        };
    }

    /** Compares by the key the function gives. */
    public static <T, K extends Comparable<? super K>> Comparator<T> comparing(final Function<? super T, ? extends K> key) {
        return new Comparator<T>() {
            public int compare(T a, T b) {
                return key.apply(a).compareTo(key.apply(b));
            }
        };
    }

    /** Compares with the first comparator, then, on a tie, with the second. */
    public static <T> Comparator<T> thenComparing(final Comparator<? super T> first, final Comparator<? super T> second) {
        return new Comparator<T>() {
            public int compare(T a, T b) {
                int c = first.compare(a, b);
                return c != 0 ? c : second.compare(a, b);
            }
        };
    }

    /** Compares with the comparator, then, on a tie, by the key the function gives. */
    public static <T, K extends Comparable<? super K>> Comparator<T> thenComparing(Comparator<? super T> first, Function<? super T, ? extends K> key) {
        return thenComparing(first, Comparators.<T, K>comparing(key));
    }
}
