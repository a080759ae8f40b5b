package com.torvevia.rebean.wi.app.changesource.helper;

import com.sap.sl.core.emf.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Models the mapping between sources and targets: each modified source is
 * either replaced by a target or removed.
 * @param <S> source class
 * @param <T> target class
 */
public interface Mapping<S, T> {

    /** Abstract skeleton implementation. Get and make comparators for sources. */
    abstract class Abstract<S, T> {

        /* *** General helpers *******************************************************************/

        private static <K, V> boolean isKey(final Map<K, V> map, final K key) {
            // Keys are never null here, so every map helper rejects a null key with its own
            // message before touching the map.
            Objects.nonNullOrThrow(key, "Mapping.isKey: null key");
            return map.containsKey(key);
        }

        private static <K, V> V find(final Map<K, V> map, final K key) { // may return null
            Objects.nonNullOrThrow(key, "Mapping.find: null key");
            return map.get(key);
        }

        /**
         * Throws both for an absent key and for a key mapped to null, so a removed entry counts as
         * missing here.
         */
        private static <K, V> V get(final Map<K, V> map, final K key) { // no null
            final V foundOrNull = find(map, key);
            Objects.nonNullOrThrow(foundOrNull, "Mapping.get: no non null value for key %s", key);
            return foundOrNull;
        }

        /* Set the value or null, for a key different from null */
        private static <K, V> void setOptional(final Map<K, V> map, final K key, final V valueOrNull) {
            Objects.nonNullOrThrow(key, "Mapping.setOptional: null key");
            // A null value is stored on purpose. A present key with a null value means "removed",
            // which differs from an absent key ("not modified").
            map.put(key, valueOrNull);
        }

        /* Set the value, for a key different from null */
        private static <K, V> void set(final Map<K, V> map, final K key, final V value) {
            // Only non-null values pass, so set is for entries that must never mean "removed".
            Objects.nonNullOrThrow(value, "Mapping.set: null value");
            setOptional(map, key, value);
        }

        /**
         * Modified means the key is present, whatever its value, so removals count as
         * modifications.
         */
        private static <K, V> boolean isModified(final Map<K, V> map, final K key) {
            return isKey(map, key);
        }

        /**
         * This throws NullPointerException rather than returning false, so callers of findModified
         * and getModified must pass a key that is already present.
         */
        private static <K, V> void ensureIsModified(final Map<K, V> map, final K key) {
            if (!isModified(map, key))
                throw new NullPointerException(String.format("Mapping.ensureIsModified: no entry for key %s", key));
        }

        private static <K, V> boolean isReplaced(final Map<K, V> map, final K key) {
            // Replaced requires both a present key and a non-null value. Removed, below, is the
            // same test with a null value.
            return isModified(map, key) && find(map, key) != null;
        }

        private static <K, V> boolean isRemoved(final Map<K, V> map, final K key) {
            return isModified(map, key) && find(map, key) == null;
        }

        /**
         * Once the key is known to be present, a null result can only mean the entry was removed.
         */
        private static <K, V> V findModified(final Map<K, V> map, final K key) { // may return null
            ensureIsModified(map, key);
            return find(map, key);
        }

        private static <K, V> V getModified(final Map<K, V> map, final K key) { // no null
            ensureIsModified(map, key);
            return get(map, key);
        }

        private static <K, V> void modify(final Map<K, V> map, final K key, final V valueOrNull) {
            setOptional(map, key, valueOrNull);
        }

        /**
         * These entry forms apply the same null-value rule as the keyed forms, without a second
         * lookup.
         */
        private static <K, V> boolean isReplaced(final Map.Entry<K, V> entry) {
            return entry.getValue() != null;
        }

        private static <K, V> boolean isRemoved(final Map.Entry<K, V> entry) {
            return entry.getValue() == null;
        }

        /**
         * Appends in the map's iteration order. The caller's collection decides the result: an
         * ArrayList keeps map order, a TreeSet re-sorts and drops duplicates.
         */
        private static <C extends Collection<? super K>, K, V> C getModified(final C outputKeys,
                                                                             final Map<K, V> map) {
            outputKeys.addAll(map.keySet());
            return outputKeys;
        }

        private static <C extends Collection<? super K>, K, V> C getRemoved(final C outputKeys,
                                                                            final Map<K, V> map) {
            for (final Map.Entry<K, V> entry : map.entrySet()) if (isRemoved(entry)) outputKeys.add(entry.getKey());
            return outputKeys;
        }

        private static <C extends Collection<? super K>, K, V> C getReplaced(final C outputKeys,
                                                                             final Map<K, V> map) {
            for (final Map.Entry<K, V> entry : map.entrySet()) if (isReplaced(entry)) outputKeys.add(entry.getKey());
            return outputKeys;
        }

        /* *** Sources and targets, as objects and ids ******************************************/

        protected abstract String getSourceId(S source); // may return null

        /**
         * Ids may be null here, but every internal path goes through getNonNullSourceId or
         * getNonNullTargetId, which throw on a null id.
         */
        protected abstract String getTargetId(T target); // may return null

        /** returns the id of the matching source, if any */
        protected String fixedSourceId(final String sourceId) { // may return null
            // This hook is applied to incoming ids before lookups in sources and ids. By default
            // it returns the id unchanged.
            return sourceId;
        }

        /* toolbox */

        private String getNonNullSourceId(final S source) { // no null
            Objects.nonNullOrThrow(source, "Mapping.getNonNullSourceId: null source");
            return Objects.nonNullOrThrow(getSourceId(source), "Mapping.getNonNullSourceId: source is %s", source);
        }

        private String getNonNullTargetId(final T target) { // no null
            Objects.nonNullOrThrow(target, "Mapping.getNonNullTargetId: null target");
            return Objects.nonNullOrThrow(getTargetId(target), "Mapping.getNonNullTargetId: target is %s", target);
        }

        private String getTargetIdOrNull(final T targetOrNull) { // may return null
            return targetOrNull != null ? getNonNullTargetId(targetOrNull) : null;
        }

        /* *** Modified sources ******************************************************************/

        /* Sub-maps of source and targets */
        private Map<S, T> sortedTargets() { return lazySortedTargets.get(); }
        /**
         * The map is built through Lazy instead of in this initializer, so getSourceComparator is
         * requested by build and not while this field initializer runs, before subclass fields are
         * set.
         */
        private final Lazy<Map<S, T>, ?> lazySortedTargets = new LazySortedTargets();

        private final class LazySortedTargets extends Lazy<Map<S, T>, Void> {
            /**
             * The Void parameter carries nothing. The no-argument form just passes null.
             */
            @Override protected Map<S, T> build() { return build(null); }

            @Override protected Map<S, T> build(final Void useless) {
                return makeSourceTreeMap();
            }
        }

        /** whether a source is modified (replaced, removed) */
        public final boolean isModifiedSource(final S source) {
            // Lookups go through the source comparator, so with the default one a different object
            // with the same id counts as the same source.
            return isModified(sortedTargets(), source);
        }

        /** whether a source is replaced */
        public final boolean isReplacedSource(final S source) {
            return isReplaced(sortedTargets(), source);
        }

        /** whether a source is removed */
        public final boolean isRemovedSource(final S source) {
            return isRemoved(sortedTargets(), source);
        }

        /** replacement target of a modified source, return null if none (either unmodified, or removed) */
        public final T findTarget(final S source) { // may return null
            return findModified(sortedTargets(), source);
        }

        /** replacement target of a modified source (non null) */
        public final T getTarget(final S source) { // no null
            return getModified(sortedTargets(), source);
        }

        /* Source ids */
        private final Map<String, S> sources = new TreeMap<String, S>();

        /** whether a source id is modified (replaced, removed) */
        public final boolean isModifiedSourceId(final String sourceId) {
            return isKey(sources, fixedSourceId(sourceId));
        }

        /** whether a source id is replaced */
        public final boolean isReplacedSourceId(final String sourceId) {
            return isModifiedSourceId(sourceId) && isReplacedSource(getModifiedSourceBySourceId(sourceId));
        }

        /** whether a source id is removed */
        public final boolean isRemovedSourceId(final String sourceId) {
            return isModifiedSourceId(sourceId) && isRemovedSource(getModifiedSourceBySourceId(sourceId));
        }

        /** Retrieve a source with a source id, returns null if there is no modified object with that id */
        public final S findModifiedSourceBySourceId(final String sourceId) { // may return null
            final String fixedSourceId = fixedSourceId(sourceId);
            return find(sources, fixedSourceId);
        }

        /** Retrieve a source with a source id, may not be null. @throws NullPointerException if no such object. */
        public final S getModifiedSourceBySourceId(final String sourceId) { // no null
            final String fixedSourceId = fixedSourceId(sourceId);
            return get(sources, fixedSourceId);
        }

        public final T findTargetBySourceId(final String sourceId) { // may return null
            return findTarget(getModifiedSourceBySourceId(sourceId));
        }

        public final T getTargetBySourceId(final String sourceId) { // no null
            return getTarget(getModifiedSourceBySourceId(sourceId));
        }

        /* Target ids */
        private final Map<String, String> ids = new TreeMap<String, String>();

        /** For a modified source identified by its id, returns its target id, null if no match (no modified source) or removed */
        public final String findTargetIdBySourceId(final String sourceId) { // may return null
            final String fixedSourceId = fixedSourceId(sourceId);
            return findModified(ids, fixedSourceId);
        }

        /** For a modified source identified by its id, returns its target id */
        public final String getTargetIdBySourceId(final String sourceId) { // no null
            final String fixedSourceId = fixedSourceId(sourceId);
            return getModified(ids, fixedSourceId);
        }

        /* *** Modifying source and targets ******************************************************/

        /** modifies a source with a target, or removes it, depending on targetOrNull */
        public void modifySourceWithTargetOrNull(final S source, final T targetOrNull) {
            // Both ids are computed before any map is written, so a null source, or a source or
            // target with a null id, throws with all three maps left unchanged.
            final String sourceId = getNonNullSourceId(source);
            final String targetIdOrNull = getTargetIdOrNull(targetOrNull);
            set(sources, sourceId, source);
            // sources, sortedTargets and ids are updated together and must stay in step: each
            // modified source has an entry in all three. Under the default comparator,
            // re-modifying an existing id makes sources hold the new object, while TreeMap.put
            // keeps the first key object and replaces only its value.
            modify(sortedTargets(), source, targetOrNull);
            modify(ids, sourceId, targetIdOrNull);
        }

        /** replaces a source with target */
        public void replaceSourceByTarget(final S source, final T target) { // target non null
            // A null target must be rejected here, because the method below reads null as a
            // removal.
            Objects.nonNullOrThrow(target, "Mapping.replaceSourceByTarget: null target");
            modifySourceWithTargetOrNull(source, target);
        }

        /** removes a source */
        public void removeSource(final S source) {
            modifySourceWithTargetOrNull(source, null);
        }

        /** convenience */
        public void modifySourceIdWithTargetOrNull(final String sourceId, final T targetOrNull) {
            // The id must already be modified, or this throws. The stored source object is reused.
            final S source = getModifiedSourceBySourceId(sourceId);
            modifySourceWithTargetOrNull(source, targetOrNull);
        }

        /* *** Modification status *****************************************************/

        private static <T> List<T> makeList() { return new ArrayList<T>(); }

        /**
         * TreeSet gives the returned id sets their natural String order.
         */
        private static <T extends Comparable<? super T>> Set<T> makeSet() { return new TreeSet<T>(); }
        /**
         * The Class argument is ignored. It only pins the type argument.
         */
        private static <T extends Comparable<? super T>> Set<T> makeSet(final Class<T> c) { return makeSet(); }

        /** returns modified sources, ordered by id */
        public final List<S> getModifiedSources() {
            // Order follows the source comparator, which is id order only while
            // getSourceComparator is not overridden.
            List<S> empty = makeList();
            return Collections.unmodifiableList(getModified(empty, sortedTargets()));
        }

        /** returns replaced sources, ordered by id */
        public final List<S> getReplacedSources() {
            List<S> empty = makeList();
            return Collections.unmodifiableList(getReplaced(empty, sortedTargets()));
        }

        /** returns removed sources, ordered by id */
        public final List<S> getRemovedSources() {
            List<S> empty = makeList();
            return Collections.unmodifiableList(getRemoved(empty, sortedTargets()));
        }

        /** returns modified source ids, ordered by id */
        public final Set<String> getModifiedSourceIds() {
            return Collections.<String>unmodifiableSet(getModified(makeSet(String.class), ids));
        }

        /** returns replaced source ids, ordered by id */
        public final Set<String> getReplacedSourceIds() {
            return Collections.<String>unmodifiableSet(getReplaced(makeSet(String.class), ids));
        }

        /** returns removed source ids, ordered by id */
        public final Set<String> getRemovedSourceIds() {
            return Collections.<String>unmodifiableSet(getRemoved(makeSet(String.class), ids));
        }

        /**
         * @return Returns a sorted unmodifiable map with source ids as keys and corresponding source objects as values
         */
        public final Map<String, S> getSourceIdsAndSources() {
            // Copies, so later modifications do not show in the returned map.
            return Collections.unmodifiableMap(new TreeMap<String, S>(sources));
        }

        /**
         * @return Returns a sorted unmodifiable map with source objects as keys and corresponding target objects as values.
         * Null values indicate removed entries
         */
        public final Map<S, T> getSourcesAndTargets() {
            // Iterating this copy is what lets accept survive a visitor that modifies the mapping.
            return Collections.unmodifiableMap(makeSourceTreeMap(sortedTargets()));
        }

        /**
         * @return Returns a sorted unmodifiable map with source ids as keys and corresponding target ids as values.
         * Null values indicate removed entries
         */
        public final Map<String, String> getSourceIdsAndTargetIds() {
            return Collections.unmodifiableMap(new TreeMap<String, String>(ids));
        }

        /**
         * @return Returns a sorted unmodifiable map with source objects as keys and corresponding target ids as values.
         * Null values indicate removed entries
         */
        public final Map<S, String> getSourcesAndTargetIds() {
            Map<S, String> map = makeSourceTreeMap();
            for (Map.Entry<S, T> entry : sortedTargets().entrySet()) {
                final S source = entry.getKey();
                final T targetOrNull = entry.getValue();
                final String targetIdOrNull = getTargetIdOrNull(targetOrNull);
                map.put(source, targetIdOrNull);
            }
            return Collections.unmodifiableMap(map);
        }

        /**
         * @return Returns a sorted unmodifiable map with source ids as keys and corresponding
         * target objects as values, null values indicate removed entries
         */
        public final Map<String, T> getSourceIdsAndTargets() {
            Map<String, T> map = new TreeMap<String, T>();
            for (Map.Entry<S, T> entry : sortedTargets().entrySet()) {
                final S source = entry.getKey();
                final T targetOrNull = entry.getValue();
                final String sourceId = getNonNullSourceId(source);
                map.put(sourceId, targetOrNull);
            }
            return Collections.unmodifiableMap(map);
        }

        /* *** Sources tree map  *******************************************/

        private final Comparator<? super S> bySourceIdComparator = new Comparator<S>() {
            @Override public int compare(final S source1, final S source2) {
                // Throws for a null source or a null id, so every key stored in sortedTargets must
                // have a non-null id.
                return getNonNullSourceId(source1).compareTo(getNonNullSourceId(source2));
            }
        };

        /** comparator for sorting sources, defaults to comparison of ids, can be overridden */
        protected Comparator<? super S> getSourceComparator() { return bySourceIdComparator; }

        /**
         * The comparator is fetched on each call, so an override takes effect for every new map.
         */
        private <U> TreeMap<S, U> makeSourceTreeMap() {
            return new TreeMap<S, U>(getSourceComparator());
        }

        private <U> TreeMap<S, U> makeSourceTreeMap(final Map<? extends S, ? extends U> sortedMap) {
            final TreeMap<S, U> copy = makeSourceTreeMap();
            copy.putAll(sortedMap);
            return copy;
        }

        /* *** Printing *******************************************/

        /** Overridable class or method to print a source, which defaults to the source toString */
        protected void printSource(final StringBuilder sb, final S source) {
            sb.append(source);
        }

        /** Overridable class or method to print a target, which defaults to the target toString */
        protected void printTarget(final StringBuilder sb, final T target) {
            sb.append(target);
        }

        /** Overridable class or method to print a target, given the source, which defaults to the target toString */
        protected void printTarget(final StringBuilder sb, final S source, final T target) {
            printTarget(sb, target);
        }

        /** Overridable class or method to print a removed source. Can be overridden. */
        protected void printRemoved(final StringBuilder sb, final S source) {
            printSource(sb, source);

            // A removed source prints as "<source> X", a replaced one as "<source>-><target>", one
            // per line.
            sb.append(" X");
            sb.append(lineSeparator);
        }

        /** Overridable class or method to print a replaced source. Can be overridden. */
        protected void printReplaced(final StringBuilder sb, final S source, final T target) {
            printSource(sb, source);
            sb.append("->");
            printTarget(sb, source, target);
            sb.append(lineSeparator);
        }

        /**
         * Falls back to "\r\n" only when the property is absent.
         */
        private static final String lineSeparator = System.getProperty("line.separator", "\r\n");

        /**
         * getTarget cannot throw here, because it is only reached for replaced sources.
         */
        private void print(final StringBuilder sb) {
            final List<S> modifiedSources = getModifiedSources();
            for (final S source : modifiedSources) {
                if (isReplacedSource(source)) {
                    final T target = getTarget(source);
                    printReplaced(sb, source, target);
                } else
                    printRemoved(sb, source);
            }
        }

        /** Combination of modified sources as per {@link #isModifiedSource(Object)}, either removed or replaced by new objects */
        @Override public final String toString() {
            final StringBuilder sb = new StringBuilder();
            print(sb);
            return sb.toString();
        }

        /* *** Visitor ***************************************************************************/

        /** Used to visit a mapping */
        public static abstract class Visitor<S, T> {
            /* No return, no exception */

            protected void visitRemoved(final S source) { /* skip */ }
            /**
             * Both callbacks default to doing nothing, so a visitor overrides only the cases it
             * needs.
             */
            protected void visitReplaced(final S source, final T target) { /* skip */}
        }

        /**
         * Applies a (visitor) Visitor on a mapping
         * @return the visitor, for convenience
         */
        public <VISITOR extends Visitor<S, T>> VISITOR accept(final VISITOR visitor) {
            // A null value in the copy marks a removed source. Any other value is its replacement
            // target.
            for (Map.Entry<S, T> entry : getSourcesAndTargets().entrySet()) {
                final S source = entry.getKey();
                final T targetOrNull = entry.getValue();
                if (targetOrNull == null) visitor.visitRemoved(source);
                else visitor.visitReplaced(source, targetOrNull);
            }
            return visitor;
        }
    }

    /** Abstract mapping where the source itself can be used as target, hence replacements and removals settings are merged */
    abstract class AbstractAutoMapping<I> extends Abstract<I, I> {
        /* Note: "I" stands for "item" */

        protected abstract String getItemId(I item); // can return null

        /* Merging ids */

        @Override protected final String getSourceId(final I source) { return getItemId(source); }

        /**
         * Source and target ids both come from getItemId, so an item that replaces itself keeps
         * the same id.
         */
        @Override protected final String getTargetId(final I target) { return getItemId(target); }

        /* Merging printing */

        /** Overridable class or method to print an item */
        protected void printItem(final StringBuilder sb, final I item) {
            sb.append(item);
        }

        @Override protected final void printSource(StringBuilder sb, I source) { printItem(sb, source); }

        @Override protected final void printTarget(StringBuilder sb, I target) { printItem(sb, target); }
    }

    /** Sources and targets are plain string ids */
    abstract class AbstractIdMapping extends AbstractAutoMapping<String> {
        /**
         * The string is its own id, so items must be non-null and are ordered by plain string
         * comparison.
         */
        @Override protected final String getItemId(final String id) { return id; }
    }
}
