/*
 * Defines a typed property map for items, in which each property lives in one ItemProps entry
 * under a string name and typed keys convert between Java values and stored ItemProp forms.
 * Abstract holds the ItemProps, forwards every read and write to it, and returns asSelf() from
 * mutators so calls can be chained on the concrete map type. Each Si key has two conversions, one
 * for full values and one for deltas, and both read and write the same map entry. Scalar keys also
 * build query predicates, bindings and order clauses. The encoding classes layer a caller's type
 * over another key's stored form under the same name, for example enums as strings, id collections
 * as bags, and file lists as bags.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * TMAP is the concrete map type, so set/remove calls return the caller's own type and can be
 * chained without casts.
 */
public interface ItemPropMap<TMAP extends ItemPropMap<TMAP>> {
  /**
   * Writes the body wrapped in braces; printBody writes only the entries.
   */
  void print(StringBuilder builder, int depth);

  void printBody(StringBuilder builder, int depth);

  Item.Stats stats();

  Map<String, ItemProp<?>> getProps();

  TMAP removeAllProps();

  TMAP remove(PropKey... sis);

  TMAP removeProp(Iterable<? extends PropKey> sis);

  <T> T find(Si<T, ?> si);

  <T> T get(Si<T, ?> si);

  <T> T get(Si<T, ?> si, T value);

  <T> T findOrSet(Si<T, ?> si);

  <T> T findOrSet(Si<T, ?> si, T value);

  <T> T setAndGet(Si<T, ?> si);

  <T> T setAndGet(Si<T, ?> si, T value);

  /**
   * For Si keys, PropKey.setValue(ItemProps) stores the key's defaultValue(), so this writes
   * defaults such as false for SiBool or 0 for SiInt.
   */
  TMAP set(PropKey... sis);

  <T> TMAP set(Si<T, ?> si, T value);

  <T> TMAP setIfNonNull(Si<T, ?> si, T valueOrNull);

  TMAP set(ItemPred.SiBinds... siBindss);

  <T extends Comparable<? super T>> ItemPredicate.SiBinding<T> binding(SiScalar<T> si);

  <T extends Comparable<? super T>> ItemPredicate.SiBinding<T> binding(SiScalar<T> si, T value);

  ItemPred.SiBinds bindings(Bindable... sis);

  /**
   * Base implementation whose only state is the ItemProps below; subclasses supply asSelf() for
   * chaining and stats().
   */
  abstract class Abstract<TMAP extends ItemPropMap<TMAP>>
    implements ItemPropMap<TMAP> {
    /**
     * Backing store for every property of this map; each accessor below forwards to it.
     */
    final ItemProps itemProps = new ItemProps();

    protected Abstract() {}

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Starts at depth 0, so the outer braces are not indented.
      print(builder, 0);
      return builder.toString();
    }

    @Override
    public final void print(StringBuilder builder, int depth) {
      Print.println(builder, "{");
      // Entries go one level deeper than the braces, and the closing brace is printed at the
      // caller's depth.
      printBody(builder, depth + 1);
      Print.print(depth, builder, "}");
    }

    @Override
    public void printBody(StringBuilder builder, int depth) {
      itemProps.printBody(builder, depth);
    }

    /**
     * Must return the object that callers see as the map, because every mutator returns it for
     * chaining.
     */
    protected abstract TMAP asSelf();

    @Override
    public abstract Item.Stats stats();

    @Override
    public final Map<String, ItemProp<?>> getProps() {
      return itemProps.getProps();
    }

    @Override
    public final TMAP removeAllProps() {
      itemProps.removeAllProps();
      return asSelf();
    }

    @Override
    public final TMAP remove(PropKey... sis) {
      itemProps.remove(sis);
      return asSelf();
    }

    @Override
    public final TMAP removeProp(Iterable<? extends PropKey> sis) {
      itemProps.removeProp(sis);
      return asSelf();
    }

    @Override
    public final <T> T find(Si<T, ?> si) {
      return itemProps.findValue(si);
    }

    @Override
    public final <T> T get(Si<T, ?> si) {
      return itemProps.getValue(si);
    }

    @Override
    public final <T> T get(Si<T, ?> si, T value) {
      return itemProps.getValue(si, value);
    }

    @Override
    public final <T> T findOrSet(Si<T, ?> si) {
      return itemProps.findOrSetValue(si);
    }

    @Override
    public final <T> T findOrSet(Si<T, ?> si, T value) {
      return itemProps.findOrSetValue(si, value);
    }

    @Override
    public final <T> T setAndGet(Si<T, ?> si) {
      return itemProps.setAndGetValue(si);
    }

    @Override
    public final <T> T setAndGet(Si<T, ?> si, T value) {
      return itemProps.setAndGetValue(si, value);
    }

    @Override
    public final TMAP set(PropKey... sis) {
      itemProps.setValue(sis);
      return asSelf();
    }

    @Override
    public final <T> TMAP set(Si<T, ?> si, T value) {
      itemProps.setValue(si, value);
      return asSelf();
    }

    @Override
    public final <T> TMAP setIfNonNull(Si<T, ?> si, T valueOrNull) {
      itemProps.setIfNonNullValue(si, valueOrNull);
      return asSelf();
    }

    @Override
    public final TMAP set(ItemPred.SiBinds... siBindss) {
      itemProps.setValue(siBindss);
      return asSelf();
    }

    @Override
    public final <T extends Comparable<? super T>>
    ItemPredicate.SiBinding<T> binding(SiScalar<T> si) {
      return itemProps.bindingValue(si);
    }

    @Override
    public final <T extends Comparable<? super T>>
    ItemPredicate.SiBinding<T> binding(SiScalar<T> si, T value) {
      return itemProps.bindingValue(si, value);
    }

    @Override
    public final ItemPred.SiBinds bindings(Bindable... sis) {
      return itemProps.bindingsValue(sis);
    }
  }

  // Concrete map that keeps a reference to its owner, which asSelf() returns.
  final class Impl<TMAP extends ItemPropMap<TMAP>>
    extends Abstract<TMAP> {
    /**
     * The owner returned by asSelf(); mutators on this map return it instead of this Impl.
     */
    private final TMAP self;

    public Impl(TMAP self) {
      this.self = self;
    }

    @Override
    protected final TMAP asSelf() {
      return self;
    }

    @Override
    public final Item.Stats stats() {
      // Stats are computed from the owner, not from this Impl.
      return Item.Stats.of(asSelf());
    }
  }

  // Key to a property, i.e. its name.
  abstract class PropKey implements Comparable<PropKey> {
    /**
     * Identity of the key: equality, ordering and hash all use only this string, so an SiInt and
     * an SiString with the same name are equal and address the same map entry.
     */
    private final String key;

    /**
     * Private, so only classes nested in this interface can define key types.
     */
    private PropKey(String key) {
      this.key = Check.nonNullOrThrow(key, "PropKey.key");
    }

    public final String getKey() {
      return key;
    }

    @Override
    public final String toString() {
      return getKey();
    }

    @Override
    public final int compareTo(PropKey that) {
      // Plain String order, so "10" sorts before "2".
      return getKey().compareTo(that.getKey());
    }

    /**
     * Typed overload that skips the cast; equal means same key string.
     */
    public final boolean equals(PropKey that) {
      return compareTo(that) == 0;
    }

    @Override
    public final boolean equals(Object that) {
      PropKey thatPropKeyOrNull = Check.castOrNull(PropKey.class, that);
      // A non-PropKey argument yields null here and so compares unequal.
      return thatPropKeyOrNull != null && equals(thatPropKeyOrNull);
    }

    @Override
    public final int hashCode() {
      // Consistent with equals because both depend only on the key string.
      return getKey().hashCode();
    }

    final ItemProp<?> findItemProp(ItemProps self) {
      // Returns the raw entry, which may be a deletion marker; null when the key has no entry at
      // all.
      return self.getProps().get(getKey());
    }

    final void putItemProp(ItemProps self, ItemProp<?> itemProp) {
      self.getProps().put(getKey(), itemProp);
    }

    private void removeItemProp(ItemProps self) {
      self.getProps().remove(getKey());
    }

    /**
     * Si implements this by storing the key's default value.
     */
    abstract ItemProps setValue(ItemProps self);

    abstract ItemProps setDelta(ItemProps self);

    /**
     * Drops the entry entirely, unlike delete(), which leaves a marker behind.
     */
    final ItemProps remove(ItemProps self) {
      removeItemProp(self);
      return self;
    }

    // A null-valued prop marks the key as deleted.
    final ItemProps delete(ItemProps self) {
      // Typing the null as Void fixes which ItemProp.of overload receives it.
      Void deleted = null;
      self.getProps().put(getKey(), ItemProp.of(deleted));
      return self;
    }

    final boolean isDeleted(ItemProps self) {
      ItemProp<?> itemPropOrNull = findItemProp(self);
      // False for a key with no entry; true only when an entry exists and is the deletion marker.
      return itemPropOrNull != null && itemPropOrNull.isDeleted();
    }
  }

  /**
   * Typed key whose value type is T and delta type is DT; as an Item.Computation it can be
   * evaluated against an item.
   */
  abstract class Si<T, DT> extends PropKey implements Item.Computation<T> {
    private Si(String key) {
      super(key);
    }

    private static <U> Class<? extends U> getClass(U u) {
      // Unchecked cast of the runtime class; u must be non-null.
      return (Class<? extends U>)u.getClass();
    }

    public Class<? extends T> getValueClass() {
      // Derived from the runtime class of the default, so a null default throws; for an enum
      // constant with its own body this is the constant's anonymous subclass rather than the enum
      // type.
      T defaultValue = Check.nonNullOrThrow(defaultValue(), "Si.defaultValue()");
      return getClass(defaultValue);
    }

    public Class<? extends DT> getDeltaClass() {
      DT defaultDelta = Check.nonNullOrThrow(defaultDelta(), "Si.defaultDelta()");
      return getClass(defaultDelta);
    }

    abstract T defaultValue();

    abstract DT defaultDelta();

    @Override
    public final T compute(Item item) {
      // Reads this key from the item, so a key can be used wherever a computation over items is
      // expected.
      return item.get(this);
    }

    /**
     * Conversion hooks between the Java value or delta and the stored ItemProp; the find/set
     * methods below go through them.
     */
    abstract ItemProp<?> ValueToItemProp(T value);

    abstract T ItemPropToValue(ItemProp<?> rawItemProp);

    abstract ItemProp<?> DeltaToItemProp(DT delta);

    abstract DT ItemPropToDelta(ItemProp<?> rawPropDelta);

    final T findValue(ItemProps self) {
      ItemProp<?> itemPropOrNull = findItemProp(self);
      // Absent and deleted entries both read as null; anything else is converted and may fail if
      // its stored type does not match.
      if (itemPropOrNull == null || itemPropOrNull.isDeleted()) return null;
      return ItemPropToValue(itemPropOrNull);
    }

    final T getValue(ItemProps self) {
      // Like findValue, but a missing or deleted entry throws with the key name in the message.
      return Check.nonNullOrThrow(findValue(self)
        , "Si.get(): key %s not found", this);
    }

    final T getValue(ItemProps self, T value) {
      // The fallback is only returned; nothing is written to the map.
      return Check.nonNullOrDefault(findValue(self), value);
    }

    /**
     * A missing or deleted entry is replaced by the default and that default is returned, for
     * example 0 for an absent SiInt.
     */
    final T findOrSetValue(ItemProps self) {
      T valueOrNull = findValue(self);
      if (valueOrNull != null) return valueOrNull;
      else return setAndGetValue(self, defaultValue());
    }

    final T findOrSetValue(ItemProps self, T value) {
      // A null fallback is rejected even when a value is already present, since the check runs
      // before the lookup.
      Check.nonNullOrThrow(value, "Si.findOrSet() %s with null value", this);
      T valueOrNull = findValue(self);
      if (valueOrNull != null) return valueOrNull;
      else return setAndGetValue(self, value);
    }

    final T setAndGetValue(ItemProps self) {
      return setAndGetValue(self, defaultValue());
    }

    final T setAndGetValue(ItemProps self, T value) {
      // Returns the argument itself rather than re-reading the map, so for an encoding the caller
      // gets back the same U it passed.
      putItemProp(self, ValueToItemProp(value));
      return value;
    }

    @Override
    final ItemProps setValue(ItemProps self) {
      // Stores the default, which for SiDate is the time of this call.
      return setValue(self, defaultValue());
    }

    final ItemProps setValue(ItemProps self, T value) {
      putItemProp(self, ValueToItemProp(value));
      return self;
    }

    final ItemProps setIfNonNullValue(ItemProps self, T valueOrNull) {
      // A null leaves the map untouched, including any existing value or deletion marker.
      return valueOrNull == null ? self : setValue(self, valueOrNull);
    }

    /**
     * The delta methods mirror the value methods but use the delta hooks; values and deltas share
     * the one entry per key, so setting a delta replaces a stored value and the reverse.
     */
    final DT findDelta(ItemProps self) {
      ItemProp<?> itemPropOrNull = findItemProp(self);
      if (itemPropOrNull == null || itemPropOrNull.isDeleted()) return null;
      return ItemPropToDelta(itemPropOrNull);
    }

    final DT getDelta(ItemProps self) {
      return Check.nonNullOrThrow(findDelta(self)
        , "Si.get(): key %s not found", this);
    }

    final DT getDelta(ItemProps self, DT delta) {
      return Check.nonNullOrDefault(findDelta(self), delta);
    }

    final DT findOrSetDelta(ItemProps self) {
      DT deltaOrNull = findDelta(self);
      if (deltaOrNull != null) return deltaOrNull;
      else return setAndGetDelta(self, defaultDelta());
    }

    final DT findOrSetDelta(ItemProps self, DT delta) {
      Check.nonNullOrThrow(delta, "Si.findOrSet() %s with null value", this);
      DT deltaOrNull = findDelta(self);
      if (deltaOrNull != null) return deltaOrNull;
      else return setAndGetDelta(self, delta);
    }

    final DT setAndGetDelta(ItemProps self) {
      return setAndGetDelta(self, defaultDelta());
    }

    final DT setAndGetDelta(ItemProps self, DT delta) {
      putItemProp(self, DeltaToItemProp(delta));
      return delta;
    }

    @Override
    final ItemProps setDelta(ItemProps self) {
      return setDelta(self, defaultDelta());
    }

    final ItemProps setDelta(ItemProps self, DT delta) {
      putItemProp(self, DeltaToItemProp(delta));
      return self;
    }

    /**
     * A null delta leaves the map untouched.
     */
    final ItemProps setIfNonNullDelta(ItemProps self, DT deltaOrNull) {
      return deltaOrNull == null ? self : setDelta(self, deltaOrNull);
    }

    // Property of type U stored under the same key through the enclosing Si's representation.
    public abstract class Encoding2<U, DU> extends Si<U, DU> {
      /**
       * Reuses the enclosing key's name, so the encoded key and its representation key are equal
       * and read and write the same entry.
       */
      private Encoding2() {
        super(Si.this.getKey());
      }

      public Si<T, DT> getReprSi() {
        // The enclosing instance whose stored form this encoding uses.
        return Si.this;
      }

      public final Class<? extends T> getReprValueClass() {
        return getReprSi().getValueClass();
      }

      public final Class<? extends DT> getReprDeltaClass() {
        return getReprSi().getDeltaClass();
      }

      @Override
      abstract protected U defaultValue();

      @Override
      abstract protected DU defaultDelta();

      abstract protected T encodeValue(U value);

      abstract protected U decodeValue(T reprValue);

      abstract protected DT encodeDelta(DU delta);

      abstract protected DU decodeDelta(DT reprDelta);

      @Override
      final ItemProp<?> ValueToItemProp(U value) {
        // Encodes first, then stores through the representation key; for example, SiEnum turns a
        // constant into its name, which is then stored as a string.
        T reprValue = encodeValue(value);
        return getReprSi().ValueToItemProp(reprValue);
      }

      @Override
      final U ItemPropToValue(ItemProp<?> rawItemProp) {
        // Reads through the representation key, then decodes; errors from either step propagate to
        // the caller.
        T reprValue = getReprSi().ItemPropToValue(rawItemProp);
        return decodeValue(reprValue);
      }

      @Override
      final ItemProp<?> DeltaToItemProp(DU delta) {
        DT reprDelta = encodeDelta(delta);
        return getReprSi().DeltaToItemProp(reprDelta);
      }

      @Override
      final DU ItemPropToDelta(ItemProp<?> rawPropDelta) {
        DT reprDelta = getReprSi().ItemPropToDelta(rawPropDelta);
        return decodeDelta(reprDelta);
      }
    }

    /**
     * Delta type equals value type, and the default delta is the default value.
     */
    public abstract class Encoding<U> extends Si<T, DT>.Encoding2<U, U> {
      private Encoding() { super(); }

      @Override
      final protected U defaultDelta() {
        return defaultValue();
      }
    }
  }

  /**
   * Keys whose values map directly onto ItemProp kinds without an intermediate encoding.
   */
  abstract class SiBasic<T, DT> extends Si<T, DT> {
    private SiBasic(String key) {
      super(key);
    }

    @Override
    public abstract Class<T> getValueClass();

    @Override
    public abstract Class<DT> getDeltaClass();

    @Override
    final ItemProp<?> ValueToItemProp(T value) {
      return itemPropOf(value);
    }

    @Override
    final T ItemPropToValue(ItemProp<?> rawItemProp) {
      ItemProp<T> itemPropOrNull = asItemProp(rawItemProp);
      // The as* hooks give null on a type mismatch; that null becomes an error naming the key, the
      // expected class and the stored type.
      ItemProp<T> itemProp = Check.nonNullOrThrow(itemPropOrNull
        , "Si %s:%s and itemProp:%s have incompatible types"
        , getKey(), getValueClass().getSimpleName(), rawItemProp.getType());
      return itemProp.getValue();
    }

    @Override
    final ItemProp<?> DeltaToItemProp(DT delta) {
      return propDeltaOf(delta);
    }

    @Override
    final DT ItemPropToDelta(ItemProp<?> rawPropDelta) {
      ItemProp<DT> itemPropOrNull = asPropDelta(rawPropDelta);
      ItemProp<DT> itemProp = Check.nonNullOrThrow(itemPropOrNull
        , "Si %s:%s and itemProp:%s have incompatible types"
        , getKey(), getValueClass().getSimpleName(), rawPropDelta.getType());
      return itemProp.getValue();
    }

    abstract ItemProp<T> asItemProp(ItemProp<?> itemProp);

    public abstract ItemProp<T> itemPropOf(T value);

    abstract ItemProp<DT> asPropDelta(ItemProp<?> itemProp);

    abstract ItemProp<DT> propDeltaOf(DT delta);
  }

  // Scalar property types
  abstract class SiScalar<T extends Comparable<? super T>>
    extends SiBasic<T, T>
    implements Bindable, OrderClause {
    private SiScalar(String key) {
      super(key);
    }

    public static <T extends Comparable<? super T>>
    SiScalar<T> of(Class<T> clazz, String key) {
      // A null class fails here before any dispatch.
      Check.nonNullOrThrow(clazz, "SiScalar.of(key, clazz) called with null clazz");
      SiScalar<?> si;
      // Boolean, Integer, Date and String.
      if (Boolean.class.equals(clazz)) {
        si = SiBool.of(key);
      } else if (Integer.class.equals(clazz)) {
        si = SiInt.of(key);
      } else if (Date.class.isAssignableFrom(clazz)) {
        si = SiDate.of(key);
      } else if (String.class.equals(clazz)) {
        si = SiString.of(key);
      } else {
        throw new IllegalArgumentException("SiScalar.of(key, clazz) called with unexpected clazz: " + clazz.getName());
      }
      // Unchecked, but each branch creates the key type that matches clazz.
      SiScalar<T> typedSi = (SiScalar<T>)si;
      return typedSi;
    }

    private static <T> Class<T> getStaticClass(T u) {
      // Runtime class of a non-null sample value; null throws.
      return (Class<T>)Check.nonNullOrThrow(u, "SiScalar.getStaticClass(null)").getClass();
    }

    public static <T extends Comparable<? super T>>
    SiScalar<T> of(T t, String key) {
      // Picks the key type from a sample value, for example of(5, "count") yields an SiInt named
      // count.
      return of(getStaticClass(t), key);
    }

    @Override
    T defaultDelta() {
      return defaultValue();
    }

    @Override
    public final Class<T> getDeltaClass() {
      return getValueClass();
    }

    @Override
    final ItemProp<T> asPropDelta(ItemProp<?> itemProp) {
      return asItemProp(itemProp);
    }

    @Override
    final ItemProp<T> propDeltaOf(T delta) {
      return itemPropOf(delta);
    }

    public abstract StringBuilder escape(StringBuilder builder, T arg);

    public abstract String escape(T arg);

    public final ItemPredicate.Comparison1<T> eq(T arg) {
      // Each predicate builder pairs this key with its arguments through ItemPredicate.Make.
      return ItemPredicate.Make.eq(this, arg);
    }

    public final ItemPredicate.Comparison1<T> ne(T arg) {
      return ItemPredicate.Make.ne(this, arg);
    }

    public final ItemPredicate.Comparison1<T> lt(T arg) {
      return ItemPredicate.Make.lt(this, arg);
    }

    public final ItemPredicate.Comparison1<T> le(T arg) {
      return ItemPredicate.Make.le(this, arg);
    }

    public final ItemPredicate.Comparison1<T> gt(T arg) {
      return ItemPredicate.Make.gt(this, arg);
    }

    public final ItemPredicate.Comparison1<T> ge(T arg) {
      return ItemPredicate.Make.ge(this, arg);
    }

    public final ItemPredicate.Comparison0<T> isNull() {
      return ItemPredicate.Make.isNull(this);
    }

    public final ItemPredicate.Comparison0<T> isNotNull() {
      return ItemPredicate.Make.isNotNull(this);
    }

    public final ItemPredicate.Comparison2<T> between(T arg1, T arg2) {
      return ItemPredicate.Make.between(this, arg1, arg2);
    }

    public final ItemPredicate.ComparisonN<T> in(Iterable<T> args) {
      return ItemPredicate.Make.in(this, args);
    }

    public final ItemPredicate.ComparisonN<T> in(T... args) {
      return ItemPredicate.Make.in(this, args);
    }

    public final ItemPredicate.ComparisonN<T> notIn(Iterable<T> args) {
      return ItemPredicate.Make.notIn(this, args);
    }

    public final ItemPredicate.ComparisonN<T> notIn(T... args) {
      return ItemPredicate.Make.notIn(this, args);
    }

    public final ItemPredicate.SiBinding<T> binding(T arg) {
      // Pairs this key with a given value.
      return ItemPredicate.Make.binding(this, arg);
    }

    public final ItemPredicate.SiBinding<T> bindingValue(ItemProps self) {
      // Uses getValue, so a missing or deleted entry throws rather than producing a binding.
      return binding(getValue(self));
    }

    public final ItemPredicate.SiBinding<T> bindingDelta(ItemProps self) {
      return binding(getDelta(self));
    }

    @Override
    public final SiScalar<?> getSi() {
      return this;
    }

    @Override
    public final Ordering getOrdering() {
      return Ordering.ASC;
    }

    public final OrderClause ordering(Ordering ordering) {
      // Wraps this key in a new clause with the given direction.
      return ordering.of(this);
    }

    public final OrderClause asc() {
      return ordering(Ordering.ASC);
    }

    public final OrderClause desc() {
      return ordering(Ordering.DESC);
    }

    /**
     * Built on first use by comparator(); reads and writes happen only under this key's monitor.
     */
    private Comparator<Item> comparator = null;

    // Lazily built, cached comparator ordering items by this property's value.
    public final Comparator<Item> comparator() {
      // The lock makes concurrent first calls build a single comparator and publishes it to every
      // thread.
      synchronized (this) {
        if (comparator == null) {
          comparator = buildComparator();
        }
        return comparator;
      }
    }

    private Comparator<Item> buildComparator() {
      return new Comparator<Item>() {
        @Override
        public int compare(Item x, Item y) {
          // Natural order of each item's value for this key; for SiInt values 3 and 7 the result
          // is negative, so x sorts first.
          return x.get(SiScalar.this).compareTo(y.get(SiScalar.this));
        }
      };
    }
  }

  // Properties of scalar type
  class SiBool extends SiScalar<Boolean> {
    private SiBool(String key) {
      super(key);
    }

    public static SiBool of(String key) {
      return new SiBool(key);
    }

    @Override
    final Boolean defaultValue() {
      // An unset SiBool reads as false through findOrSet or setAndGet.
      return Boolean.FALSE;
    }

    @Override
    public final Class<Boolean> getValueClass() {
      return Boolean.class;
    }

    @Override
    public final StringBuilder escape(StringBuilder builder, Boolean arg) {
      return ItemProp.escape(builder, arg);
    }

    @Override
    public final String escape(Boolean arg) {
      return ItemProp.escape(arg);
    }

    @Override
    final ItemProp<Boolean> asItemProp(ItemProp<?> itemProp) {
      return itemProp.asBool();
    }

    @Override
    public final ItemProp<Boolean> itemPropOf(Boolean repr) {
      return ItemProp.of(repr);
    }

    private static Iterable<Boolean> iterable(boolean[] xs) {
      // Boxes into a list, because a boolean[] cannot be passed where Boolean... is expected.
      List<Boolean> list = new ArrayList<Boolean>();
      for (boolean x : xs) {
        list.add(x);
      }
      return list;
    }

    public final ItemPredicate.ComparisonN<Boolean> inPrimitive(boolean... args) {
      return in(iterable(args));
    }

    public final ItemPredicate.ComparisonN<Boolean> notInPrimitive(boolean... args) {
      return notIn(iterable(args));
    }

    /**
     * Base for caller types stored as a boolean under the given key.
     */
    public static abstract class SiEncoding<U> extends SiScalarEncoding<U, Boolean, SiBool> {
      protected SiEncoding(String key) {
        super(SiBool.of(key));
      }
    }
  }

  class SiInt extends SiScalar<Integer> {
    private SiInt(String key) {
      super(key);
    }

    public static SiInt of(String key) {
      return new SiInt(key);
    }

    @Override
    final Integer defaultValue() {
      // An unset SiInt reads as 0 through findOrSet or setAndGet.
      return 0;
    }

    @Override
    public final Class<Integer> getValueClass() {
      return Integer.class;
    }

    @Override
    public final StringBuilder escape(StringBuilder builder, Integer arg) {
      return ItemProp.escape(builder, arg);
    }

    @Override
    public final String escape(Integer arg) {
      return ItemProp.escape(arg);
    }

    @Override
    final ItemProp<Integer> asItemProp(ItemProp<?> itemProp) {
      return itemProp.asInt();
    }

    @Override
    public final ItemProp<Integer> itemPropOf(Integer repr) {
      return ItemProp.of(repr);
    }

    /**
     * Boxes into a list, because an int[] cannot be passed where Integer... is expected.
     */
    private static Iterable<Integer> iterable(int[] xs) {
      List<Integer> list = new ArrayList<Integer>();
      for (int x : xs) {
        list.add(x);
      }
      return list;
    }

    public final ItemPredicate.ComparisonN<Integer> inPrimitive(int... args) {
      return in(iterable(args));
    }

    public final ItemPredicate.ComparisonN<Integer> notInPrimitive(int... args) {
      return notIn(iterable(args));
    }

    /**
     * Base for caller types stored as an integer under the given key.
     */
    public static abstract class SiEncoding<U> extends SiScalarEncoding<U, Integer, SiInt> {
      protected SiEncoding(String key) {
        super(SiInt.of(key));
      }
    }
  }

  class SiDate extends SiScalar<Date> {
    private SiDate(String key) {
      super(key);
    }

    public static SiDate of(String key) {
      return new SiDate(key);
    }

    @Override
    final Date defaultValue() {
      // A new Date with the current time on every call, so two defaults written at different times
      // differ.
      return new Date();
    }

    @Override
    public final Class<Date> getValueClass() {
      return Date.class;
    }

    @Override
    public final StringBuilder escape(StringBuilder builder, Date arg) {
      return ItemProp.escape(builder, arg);
    }

    @Override
    public final String escape(Date arg) {
      return ItemProp.escape(arg);
    }

    @Override
    final ItemProp<Date> asItemProp(ItemProp<?> itemProp) {
      return itemProp.asDate();
    }

    @Override
    public final ItemProp<Date> itemPropOf(Date repr) {
      return ItemProp.of(repr);
    }

    /**
     * Base for caller types stored as a date under the given key.
     */
    public static abstract class SiEncoding<U> extends SiScalarEncoding<U, Date, SiDate> {
      protected SiEncoding(String key) {
        super(SiDate.of(key));
      }
    }
  }

  class SiString extends SiScalar<String> {
    private SiString(String key) {
      super(key);
    }

    public static SiString of(String key) {
      return new SiString(key);
    }

    @Override
    final String defaultValue() {
      return "";
    }

    @Override
    public final Class<String> getValueClass() {
      return String.class;
    }

    @Override
    public final StringBuilder escape(StringBuilder builder, String arg) {
      return ItemProp.escape(builder, arg);
    }

    @Override
    public final String escape(String arg) {
      return ItemProp.escape(arg);
    }

    @Override
    final ItemProp<String> asItemProp(ItemProp<?> itemProp) {
      return itemProp.asString();
    }

    @Override
    public final ItemProp<String> itemPropOf(String repr) {
      return ItemProp.of(repr);
    }

    /**
     * Base for caller types stored as a string under the given key.
     */
    public static abstract class SiEncoding<U> extends SiScalarEncoding<U, String, SiString> {
      protected SiEncoding(String key) {
        super(SiString.of(key));
      }
    }

    /**
     * Pattern predicates exist only on string keys.
     */
    public final ItemPredicate.Comparison1<String> like(String arg) {
      return ItemPredicate.Make.like(this, arg);
    }

    public final ItemPredicate.Comparison1<String> notLike(String arg) {
      return ItemPredicate.Make.notLike(this, arg);
    }
  }

  // Property holding a bag of nested properties.
  final class SiBag
    extends SiBasic<Item.Bag, Item.BagDelta> {
    private SiBag(String key) {
      super(key);
    }

    public static SiBag of(String key) {
      return new SiBag(key);
    }

    @Override
    final Item.Bag defaultValue() {
      return Item.Bag.empty();
    }

    @Override
    final Item.BagDelta defaultDelta() {
      return Item.BagDelta.empty();
    }

    @Override
    public final Class<Item.Bag> getValueClass() {
      return Item.Bag.class;
    }

    @Override
    public final Class<Item.BagDelta> getDeltaClass() {
      return Item.BagDelta.class;
    }

    @Override
    final ItemProp<Item.Bag> asItemProp(ItemProp<?> itemProp) {
      return itemProp.asBag();
    }

    @Override
    public final ItemProp<Item.Bag> itemPropOf(Item.Bag bag) {
      return ItemProp.of(bag);
    }

    @Override
    final ItemProp<Item.BagDelta> asPropDelta(ItemProp<?> itemProp) {
      return itemProp.asBagDelta();
    }

    @Override
    final ItemProp<Item.BagDelta> propDeltaOf(Item.BagDelta bagDelta) {
      return ItemProp.of(bagDelta);
    }

    /**
     * Base for caller types stored as a nested bag, with separate value and delta types.
     */
    public static abstract class SiEncoding2<U, DU>
      extends SiBasicEncoding2<U, DU, Item.Bag, Item.BagDelta, SiBag> {
      protected SiEncoding2(String key) {
        super(SiBag.of(key));
      }

      protected abstract Item.Bag encodeValue(U value);

      protected abstract U decodeValue(Item.Bag reprValue);

      protected abstract Item.BagDelta encodeDelta(DU delta);

      protected abstract DU decodeDelta(Item.BagDelta reprDelta);
    }

    /**
     * Single-type bag encoding: subclasses write fields into a BagDelta and read them back from a
     * Bag, and the other conversions are derived from those two.
     */
    public static abstract class SiEncoding<U>
      extends SiEncoding2<U, U> {
      protected SiEncoding(String key) {
        super(key);
      }

      @Override
      protected U defaultDelta() {
        return defaultValue();
      }

      @Override
      protected Item.Bag encodeValue(U value) {
        // Builds the delta form and then converts it to a full bag, so encoding a value and a
        // delta write the same fields.
        return encodeDelta(value).toBag();
      }

      @Override
      abstract protected U decodeValue(Item.Bag reprValue);

      @Override
      final protected Item.BagDelta encodeDelta(U delta) {
        // Starts from a fresh empty delta from the representation key on every call, so no state
        // carries over between encodings.
        Item.BagDelta bagDelta = getReprSi().defaultDelta();
        encodeDelta(bagDelta, delta);
        return bagDelta;
      }

      abstract protected void encodeDelta(Item.BagDelta bagDelta, U delta);

      @Override
      protected U decodeDelta(Item.BagDelta bagDelta) {
        // Converts to a bag and reuses decodeValue, so a single decoder serves both values and
        // deltas.
        return decodeValue(bagDelta.toBag());
      }
    }
  }

  /**
   * Binds an Encoding2 to a given representation key and narrows getReprSi() to its exact type.
   */
  abstract class SiEncoding2<U, DU, T, DT, SI extends Si<T, DT>>
    extends Si<T, DT>.Encoding2<U, DU> {
    protected SiEncoding2(SI si) {
      // Qualified superclass constructor call: the inner Encoding2 needs si as its enclosing
      // instance, and that also gives it si's key.
      si.super();
    }

    @Override
    @SuppressWarnings("unchecked")
    final public SI getReprSi() {
      // The enclosing instance is the si passed to the constructor, so the cast holds.
      return (SI)super.getReprSi();
    }
  }

  abstract class SiEncoding<U, T, DT, SI extends Si<T, DT>>
    extends Si<T, DT>.Encoding<U> {
    protected SiEncoding(SI si) {
      // Same binding as in SiEncoding2, for the single-type Encoding.
      si.super();
    }

    @Override
    @SuppressWarnings("unchecked")
    final public SI getReprSi() {
      return (SI)super.getReprSi();
    }
  }

  /**
   * Limits the representation to basic keys; adds no behaviour.
   */
  abstract class SiBasicEncoding2<U, DU, T, DT, SI extends SiBasic<T, DT>>
    extends SiEncoding2<U, DU, T, DT, SI> {
    protected SiBasicEncoding2(SI si) {
      super(si);
    }
  }

  /**
   * Limits the representation to basic keys; adds no behaviour.
   */
  abstract class SiBasicEncoding<U, T, DT, SI extends SiBasic<T, DT>>
    extends SiEncoding<U, T, DT, SI> {
    protected SiBasicEncoding(SI si) {
      super(si);
    }
  }

  /**
   * Scalar encoding with one encode/decode pair used for both values and deltas; predicates are
   * built on the representation key with encoded arguments.
   */
  abstract class SiScalarEncoding<U, T extends Comparable<? super T>, SI extends SiScalar<T>>
    extends SiBasicEncoding<U, T, T, SI> {
    protected SiScalarEncoding(SI si) {
      super(si);
    }

    abstract protected T encode(U value);

    abstract protected U decode(T reprValue);

    @Override
    final protected T encodeValue(U value) {
      return encode(value);
    }

    @Override
    final protected U decodeValue(T reprValue) {
      return decode(reprValue);
    }

    @Override
    final protected T encodeDelta(U delta) {
      return encode(delta);
    }

    @Override
    final protected U decodeDelta(T reprDelta) {
      return decode(reprDelta);
    }

    public final ItemPredicate.Comparison1<T> eq(U uArg) {
      // Compares in stored form, for example an SiEnum eq(RED) becomes an equality on the string
      // "RED".
      return getReprSi().eq(encode(uArg));
    }

    public final ItemPredicate.Comparison1<T> ne(U uArg) {
      return getReprSi().ne(encode(uArg));
    }

    private Iterable<T> encode(Iterable<U> uArgs) {
      // Encodes every argument up front into a new list.
      List<T> tArgs = new ArrayList<T>();
      for (U uArg : uArgs) {
        tArgs.add(encode(uArg));
      }
      return tArgs;
    }

    public final ItemPredicate.ComparisonN<T> in(Iterable<U> uArgs) {
      return getReprSi().in(encode(uArgs));
    }

    public final ItemPredicate.ComparisonN<T> in(U... uArgs) {
      // Wraps the array and goes through the Iterable form.
      return in(Arrays.asList(uArgs));
    }

    public final ItemPredicate.ComparisonN<T> notIn(Iterable<U> uArgs) {
      return getReprSi().notIn(encode(uArgs));
    }

    public final ItemPredicate.ComparisonN<T> notIn(U... uArgs) {
      return notIn(Arrays.asList(uArgs));
    }
  }

  /**
   * Stores a collection of integer ids as a bag; the concrete subclass chooses a list or a set.
   */
  abstract class SiRel<REL extends Collection<Integer>>
    extends SiBag.SiEncoding<REL> {
    private SiRel(String key) {
      super(key);
    }

    @Override
    final protected REL defaultValue() {
      // Returned as the value when nothing has been set through findOrSet or setAndGet.
      return emptyRelation();
    }

    abstract REL emptyRelation();

    abstract REL makeRelation(int capacity);

    private static SiInt siIndex(int i) {
      // A fresh key per index; it matches earlier ones because keys compare by name only.
      return SiInt.of(String.valueOf(i));
    }

    // Stores the ids under keys "1".."n" and their count under SI_TOTAL.
    @Override
    final protected void encodeDelta(Item.BagDelta bag, REL relationSids) {
      // Numbering starts at 1; for ids [7, 3] this writes "1"=7, "2"=3 and SI_TOTAL=2, and an
      // empty collection writes only SI_TOTAL=0.
      int i = 1;
      for (Integer sid : relationSids) {
        SiInt siIndex = siIndex(i);
        bag.set(siIndex, sid);
        ++i;
      }
      // i is one past the last index after the loop, so i - 1 is the count.
      bag.set(Bip.Props.SI_TOTAL, i - 1);
    }

    @Override
    final protected REL decodeValue(Item.Bag bag) {
      int count = bag.get(Bip.Props.SI_TOTAL);
      // The count is passed as a capacity hint, and ids are added in index order.
      REL relationSids = makeRelation(count);
      for (int i = 1; i <= count; ++i) {
        SiInt siIndex = siIndex(i);
        Integer sid = bag.get(siIndex);
        relationSids.add(sid);
      }
      return relationSids;
    }
  }

  final class SiORel extends SiRel<List<Integer>> {
    private SiORel(String key) {
      super(key);
    }

    public static SiORel of(String key) {
      return new SiORel(key);
    }

    @Override
    List<Integer> emptyRelation() {
      // An immutable shared empty list.
      return Collections.emptyList();
    }

    @Override
    List<Integer> makeRelation(int capacity) {
      // Keeps stored order and duplicates.
      return new ArrayList<Integer>(capacity);
    }
  }

  final class SiURel extends SiRel<Set<Integer>> {
    private SiURel(String key) {
      super(key);
    }

    public static SiURel of(String key) {
      return new SiURel(key);
    }

    @Override
    Set<Integer> emptyRelation() {
      // An immutable shared empty set.
      return Collections.emptySet();
    }

    @Override
    Set<Integer> makeRelation(int capacity) {
      // The capacity is ignored; a TreeSet sorts and merges duplicates, so stored 7, 3, 7 decodes
      // as {3, 7}.
      return new TreeSet<Integer>();
    }
  }

  // Enum property stored as the constant's name.
  class SiEnum<ENUM extends Enum<ENUM>> extends SiString.SiEncoding<ENUM> {
    /**
     * Enum type used to look names up again on decode.
     */
    private final Class<ENUM> enumClass;
    private final ENUM defaultValue;

    protected SiEnum(String key, ENUM defaultValue) {
      super(key);
      // getDeclaringClass gives the enum type even for constants with their own body; a null
      // default fails here.
      this.enumClass = defaultValue.getDeclaringClass();
      this.defaultValue = defaultValue;
    }

    public static<ENUM extends Enum<ENUM>> SiEnum<ENUM> of(String key, ENUM defaultValue) {
      return new SiEnum<ENUM>(key, defaultValue);
    }

    @Override
    final protected ENUM defaultValue() {
      return defaultValue;
    }

    @Override
    protected String encode(ENUM value) {
      return value.name();
    }

    @Override
    protected ENUM decode(String name) {
      // A stored name that is not a constant of the enum makes valueOf throw
      // IllegalArgumentException.
      return Enum.valueOf(enumClass, name);
    }
  }

  /**
   * Stores a BlobFiles as a bag: the path, one name and one size per file, and the file count.
   */
  final class SiFiles extends SiBag.SiEncoding<BlobFiles> {
    private SiFiles(String key) {
      super(key);
    }

    public static SiFiles of(String key) {
      return new SiFiles(key);
    }

    @Override
    protected final BlobFiles defaultValue() {
      // Default is an empty file list with path "unknown".
      return new BlobFiles("unknown");
    }

    /**
     * Per-file size key; file 2 uses "SI_VALUE2".
     */
    private static SiInt siValue(int i) {
      return SiInt.of("SI_VALUE" + i);
    }

    /**
     * Per-file name key; file 2 uses "SI_FILE2".
     */
    private static SiString siFile(int i) {
      return SiString.of("SI_FILE" + i);
    }

    @Override
    final protected void encodeDelta(Item.BagDelta bag, BlobFiles blobFiles) {
      // For path p with files a (10 bytes) and b (20 bytes) this writes SI_FILE1=a, SI_VALUE1=10,
      // SI_FILE2=b, SI_VALUE2=20 and a file count of 2.
      bag.set(Bip.Props.SI_FILES_PATH, blobFiles.path);
      int i = 1;
      for (BlobFiles.BlobFile blobFile : blobFiles.blobFiles) {
        bag.set(siFile(i), blobFile.internalName);
        bag.set(siValue(i), blobFile.size);
        ++i;
      }
      // i is one past the last index after the loop, so i - 1 is the count.
      bag.set(Bip.Props.SI_FILES_NUM_FILES, i - 1);
    }

    @Override
    final protected BlobFiles decodeValue(Item.Bag bag) {
      String path = bag.get(Bip.Props.SI_FILES_PATH);
      BlobFiles blobFiles = new BlobFiles(path);
      int numFiles = bag.get(Bip.Props.SI_FILES_NUM_FILES);
      // Reads files 1 to numFiles in order, so the decoded list keeps the stored order.
      for (int i = 1; i <= numFiles; ++i) {
        String blobKey = bag.get(siFile(i));
        Integer size = bag.get(siValue(i));
        blobFiles.blobFiles.add(BlobFiles.BlobFile.of(blobKey, size));
      }
      return blobFiles;
    }
  }

  /**
   * A path plus an ordered, mutable list of named files with their sizes.
   */
  final class BlobFiles {
    public static final class BlobFile {
      public final String internalName;
      public final int size;

      private BlobFile(String internalName, int size) {
        this.internalName = internalName;
        this.size = size;
      }

      public static BlobFile of(String internalName, int size) {
        return new BlobFile(internalName, size);
      }

      @Override
      public String toString() {
        // For example 'a': 10 bytes.
        return String.format("'%s': %d bytes", internalName, size);
      }
    }

    /**
     * Final reference, but the list itself is mutable; decodeValue fills it after construction.
     */
    public final List<BlobFile> blobFiles = new ArrayList<BlobFile>();
    public final String path;

    private BlobFiles(String path) {
      // A path is required; null throws.
      this.path = Check.nonNullOrThrow(path, "BlobFiles.path");
    }

    public static BlobFiles of(String path) {
      return new BlobFiles(path);
    }

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      print(builder, 0);
      return builder.toString();
    }

    public final void print(StringBuilder builder, int depth) {
      // Same brace layout as the property map: the body one level deeper, the closing brace at the
      // caller's depth.
      Print.println(builder, "{");
      printBody(builder, depth + 1);
      Print.print(depth, builder, "}");
    }

    private void printBody(StringBuilder builder, int depth) {
      Print.printf(depth, builder, "path = '%s';%n", path);
      // Files are numbered from 1 in the output, matching the numbering used in the bag keys.
      int i = 1;
      for (BlobFile blobFile : blobFiles) {
        Print.printf(depth, builder, "/* blob %d */ %s;%n", i++, blobFile);
      }
    }
  }

  /**
   * Keys that can build a binding from the map's stored value or delta.
   */
  interface Bindable {
    ItemPredicate.SiBinding<?> bindingValue(ItemProps self);

    ItemPredicate.SiBinding<?> bindingDelta(ItemProps self);
  }

  /**
   * Sort direction; of() pairs it with a scalar key to form a clause.
   */
  public static enum Ordering {
    ASC,
    DESC
    ;

    public OrderClause of(SiScalar<?> si) {
      return new OrderClauseImpl(si, this);
    }

    /**
     * Immutable key and direction pair; both must be non-null.
     */
    private static final class OrderClauseImpl implements OrderClause {
      private final SiScalar<?> si;
      private final Ordering ordering;

      private OrderClauseImpl(SiScalar<?> si, Ordering ordering) {
        this.si = Check.nonNullOrThrow(si, "OrderClause.si");
        this.ordering = Check.nonNullOrThrow(ordering, "OrderClause.ordering");
      }

      public final SiScalar<?> getSi() {
        return si;
      }

      public final Ordering getOrdering() {
        return ordering;
      }

      @Override
      public final String toString() {
        StringBuilder builder = new StringBuilder();
        print(builder);
        return builder.toString();
      }

      public final void print(StringBuilder builder) {
        // Passes the key, a space and the direction to the printer.
        Print.print(builder, getSi(), " ", getOrdering());
      }
    }
  }

  /**
   * A scalar key with a sort direction; every SiScalar is one with ASC.
   */
  interface OrderClause {
    SiScalar<?> getSi();

    Ordering getOrdering();
  }
}
