/*
 * Builds comparators that order objects by a key that may be null, putting null keys after every
 * non-null key and breaking ties with comparators the caller supplies. Every overload ends in the
 * four-argument comparingNullableOrThen. The shorter overloads fill in the comparators they omit
 * with natural order or with a comparator that calls every pair equal. The nested CustomSorted
 * gives each value the position at which it was first added and offers comparators over that rank:
 * one throws for values never added, the other sorts them last.
 */
package com.torvevia.rebean.wi.app.changesource.helper;

import com.sap.sl.core.emf.util.Comparators;
import com.sap.sl.core.emf.util.Function;
import com.sap.sl.core.emf.util.Objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ComparatorsExtras {
    private ComparatorsExtras() {}

    /**
     * Returns 0 for every pair, so when it is used as a tie-breaker, elements with equal keys stay
     * tied and a stable sort keeps their existing order.
     */
    public static <T> Comparator<T> dontCompare() {
        return new Comparator<T>() {
            public int compare(T a, T b) {
                return 0;
            }
        };
    }

    /**
     * Shared instance used as the default tie-breaker by the shorter overloads; typing it on
     * Object lets it fit any Comparator<? super T>.
     */
    public final static Comparator<Object> dontCompare = dontCompare();

    // Falls back to elseComparator only when the first comparison is a tie
    private static <T> int lexicographicComparison(int comparison12, Comparator<? super T> elseComparator, T a, T b) {
        return comparison12 != 0
                ? comparison12
                : elseComparator.compare(a, b);
    }

    // Null keys are sorted last
    public static <T, K> Comparator<T> comparingNullableOrThen(final Function<? super T, ? extends K> nullableKeyExtractor,
                                                               final Comparator<? super K> keyComparator,
                                                               final Comparator<? super T> nullKeysComparator,
                                                               final Comparator<? super T> sameKeysComparator) {
        return new Comparator<T>() {
            public int compare(T a, T b) {
                K k1OrNull = nullableKeyExtractor.apply(a);
                K k2OrNull = nullableKeyExtractor.apply(b);
                boolean k1IsNull = k1OrNull == null;
                boolean k2IsNull = k2OrNull == null;
                // Four cases: both keys null defers to nullKeysComparator; only a's key null
                // returns 1, so a sorts after b; only b's key null returns -1; both non-null
                // compares the keys and consults sameKeysComparator only on a tie. Example: keys
                // null and 5 give 1, so the element with key 5 comes first. The key extractor runs
                // on both elements for every comparison.
                return k1IsNull
                        ? k2IsNull
                        ? nullKeysComparator.compare(a, b)
                        : 1
                        : k2IsNull
                        ? -1
                        : lexicographicComparison(
                        keyComparator.compare(k1OrNull, k2OrNull),
                        sameKeysComparator,
                        a, b);
            }
        };
    }

    /** with natural order */
    public static <T, K extends Comparable<? super K>> Comparator<T> comparingNullableOrThen(final Function<? super T, ? extends K> nullableKeyExtractor,
                                                                                             final Comparator<? super T> nullKeysComparator,
                                                                                             final Comparator<? super T> sameKeysComparator) {
        return comparingNullableOrThen(nullableKeyExtractor, Comparators.<K>naturalOrder(), nullKeysComparator, sameKeysComparator);
    }

    /**
     * A single comparator breaks ties both among null keys and among equal non-null keys.
     */
    public static <T, K> Comparator<T> comparingNullableOrAndThen(final Function<? super T, ? extends K> nullableKeyExtractor,
                                                                  final Comparator<? super K> keyComparator,
                                                                  final Comparator<? super T> nullOrSameKeysComparator) {
        return comparingNullableOrThen(nullableKeyExtractor, keyComparator, nullOrSameKeysComparator, nullOrSameKeysComparator);
    }

    /** with natural order */
    public static <T, K extends Comparable<? super K>> Comparator<T> comparingNullableOrAndThen(final Function<? super T, ? extends K> nullableKeyExtractor,
                                                                                                final Comparator<? super T> nullOrSameKeysComparator) {
        return comparingNullableOrThen(nullableKeyExtractor, nullOrSameKeysComparator, nullOrSameKeysComparator);
    }

    public static <T, K> Comparator<T> comparingNullableOr(final Function<? super T, ? extends K> nullableKeyExtractor,
                                                           final Comparator<? super K> keyComparator,
                                                           final Comparator<? super T> nullKeysComparator) {
        // Elements with equal non-null keys stay tied, because dontCompare always returns 0.
        return comparingNullableOrThen(nullableKeyExtractor, keyComparator, nullKeysComparator, dontCompare);
    }

    /** with natural order */
    public static <T, K extends Comparable<? super K>> Comparator<T> comparingNullableOr(final Function<? super T, ? extends K> nullableKeyExtractor,
                                                                                         final Comparator<? super T> nullkeysComparator) {
        return comparingNullableOrThen(nullableKeyExtractor, nullkeysComparator, dontCompare);
    }

    public static <T, K> Comparator<T> comparingNullable(final Function<? super T, ? extends K> nullableKeyExtractor,
                                                         final Comparator<? super K> keyComparator) {
        // Null keys tie with each other and equal keys tie too, so only key order and the
        // null-last rule decide the result.
        return comparingNullableOr(nullableKeyExtractor, keyComparator, dontCompare);
    }

    /** with natural order */
    public static <T, K extends Comparable<? super K>> Comparator<T> comparingNullable(final Function<? super T, ? extends K> nullableKeyExtractor) {
        return comparingNullableOr(nullableKeyExtractor, dontCompare);
    }

    public static final class CustomSorted<T> {
        /**
         * Insertion-ordered map from each value to its zero-based rank; queries go through the
         * read-only view, so getSortedSet returns values in rank order without allowing changes
         * through it.
         */
        private final Map<T, Integer> rankMap = new LinkedHashMap<T, Integer>();
        private final Map<T, Integer> unmodifiableRankMap = Collections.unmodifiableMap(rankMap);

        public CustomSorted(T... values) {
            this(Arrays.asList(values));
        }

        public CustomSorted(Iterable<? extends T> values) {
            add(values);
        }

        /**
         * The rank is the size before insertion, so ranks run 0, 1, 2 in first-add order and a
         * duplicate keeps its first rank. Example: adding "b", "a", "b" gives b→0 and a→1.
         */
        public final void add(T value) {
            if (!contains(value)) {
                rankMap.put(value, size());
            }
        }

        public final void add(Iterable<? extends T> values) {
            for (T value : values) {
                add(value);
            }
        }

        public final boolean contains(T value) {
            return unmodifiableRankMap.containsKey(value);
        }

        public final int size() {
            return unmodifiableRankMap.size();
        }

        public final Integer getRankOrNull(T value) {
            return unmodifiableRankMap.get(value);
        }

        /**
         * Throws, with a message naming the value, when the value was never added.
         */
        public final Integer getRank(T value) {
            return Objects.nonNullOrThrow(getRankOrNull(value), "CustomSorted.getRank: cannot find rank for %s", value);
        }

        /**
         * Live view: values added later also appear in it.
         */
        public final Set<T> getSortedSet() {
            return unmodifiableRankMap.keySet();
        }

        /**
         * These function fields must be declared above byRank and byRankOrNull, because field
         * initializers run in textual order and those comparators are built from the current field
         * values.
         */
        public final Function<T, Integer> getRankOrNull = new Function<T, Integer>() {
            public Integer apply(T value) {
                return getRankOrNull(value);
            }
        };

        public final Function<T, Integer> getRank = new Function<T, Integer>() {
            public Integer apply(T value) {
                return getRank(value);
            }
        };

        /**
         * byRank reaches getRank and so throws for a value that was never added; byRankOrNull
         * gives such values a null rank, so they sort after all ranked values and tie among
         * themselves.
         */
        public final Comparator<T> byRank = Comparators.comparing(getRank);
        public final Comparator<T> byRankOrNull = comparingNullable(getRankOrNull);

        public final Comparator<T> getComparator() {
            return getComparator(false);
        }

        /**
         * With acceptMissingItems false, comparing any value that was never added throws.
         */
        public final Comparator<T> getComparator(boolean acceptMissingItems) {
            return acceptMissingItems ? byRankOrNull : byRank;
        }

        @Override
        public String toString() {
            return getSortedSet().toString();
        }
    }
}
