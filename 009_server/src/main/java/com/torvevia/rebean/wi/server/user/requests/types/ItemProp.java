/*
 * Models one property value as a tagged object that is a deleted marker, a boolean, an int, a
 * date, a string, a bag or a bag delta. Callers build values only through the static of overloads,
 * which route to private make methods and private subclasses. Each subclass overrides exactly one
 * as* method to return itself, so a caller tests the kind with as* (null means another kind) and
 * reads it with the matching get*. The static escape overloads render scalars as text, which print
 * and toString reuse; the bag kinds hand printing to their Bag or BagDelta along with the nesting
 * rank.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.types.Item.Bag;
import com.torvevia.rebean.wi.server.user.requests.types.Item.BagDelta;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Properties of an item.
 *
 * Properties hold a unique value of a certain type. It is either a single unit like an integer, a date or a string,
 * or a collection (bag) of other properties.
 */
public abstract class ItemProp<T> {

    /**
     * VOID marks a deleted property; BagProp and BagPropDelta both report BAG, so only asBag or
     * asBagDelta tells a bag from a bag delta.
     */
    public enum Type { VOID, BOOL, INT, DATE, STRING, BAG }

    protected ItemProp() {}

    public abstract Type getType();

    public final boolean isDeleted() { return getType() == Type.VOID; }
    /**
     * Every as* returns null here and is overridden only in the matching subclass to return this,
     * so a non-null result is the type test ItemPropBean relies on.
     */
    public ItemProp<Void>    asVoid()   { return null; }
    public ItemProp<Boolean> asBool()   { return null; }
    public ItemProp<Integer> asInt()    { return null; }
    public ItemProp<Date>    asDate()   { return null; }
    public ItemProp<String>  asString() { return null; }
    public ItemProp<Bag>     asBag()      { return null; }
    public ItemProp<BagDelta>asBagDelta() { return null; }

    public abstract T getValue();

    /**
     * Each get* dereferences its as* result, so calling one on a property of another kind throws
     * NullPointerException; getBool and getInt also unbox the value.
     */
    public final Void    getVoid()      { return asVoid().getValue();      }
    public final boolean getBool()      { return asBool().getValue();      }
    public final int     getInt()       { return asInt().getValue();       }
    public final Date    getDate()      { return asDate().getValue();      }
    public final String  getString()    { return asString().getValue();    }
    public final Bag     getBag()       { return asBag().getValue();       }
    public final BagDelta getBagDelta() { return asBagDelta().getValue();  }

    /**
     * Shared instances: of(Void) always returns VoidProp and the boolean overloads return one of
     * the two bool constants instead of allocating.
     */
    private final static ItemProp<Void>           VoidProp      = make((Void)null);
    private final static ItemProp<Boolean>        BoolPropFalse = make(Boolean.FALSE);
    private final static ItemProp<Boolean>        BoolPropTrue  = make(Boolean.TRUE);

    /**
     * The argument is ignored, since a deleted property carries no value.
     */
    public static ItemProp<Void>    of(Void    x) { return VoidProp; }
    private static ItemProp<Void>    make(Void    x) { return new VoidProp(x);    }
    /**
     * The argument goes through Check.nonNullOrThrow before booleanValue picks BoolPropTrue or
     * BoolPropFalse.
     */
    public static ItemProp<Boolean> of(Boolean x) { return Check.nonNullOrThrow(x, "ItemProp.of((Boolean) null)")
                                                                                .booleanValue() ? BoolPropTrue : BoolPropFalse; }
    public static ItemProp<Boolean> of(boolean x)           { return of(Boolean.valueOf(x)); }
    private static ItemProp<Boolean> make(Boolean x) { return new BoolProp(x);    }
    /**
     * The int, date, string and bag overloads create a new instance per call; the DateProp
     * constructor also copies the given Date.
     */
    public static ItemProp<Integer> of(Integer x) { return make(x); }
    public static ItemProp<Integer> of(int x)               { return of(Integer.valueOf(x)); }
    private static ItemProp<Integer> make(Integer x) { return new IntProp(x);     }
    public static ItemProp<Date>    of(Date    x) { return make(x);      }
    private static ItemProp<Date>    make(Date    x) { return new DateProp(x);    }
    public static ItemProp<String>  of(String  x) { return make(x);      }
    private static ItemProp<String>  make(String  x) { return new StringProp(x);  }
    public static ItemProp<Bag>     of(Bag     x) { return make(x); }
    private static ItemProp<Bag>     make(Bag     x) { return new BagProp(x); }
    public static ItemProp<BagDelta>of(BagDelta x) { return make(x); }
    private static ItemProp<BagDelta>make(BagDelta x) { return new BagPropDelta(x); }

    /**
     * Start from Bag.empty() or BagDelta.empty() through the no-argument constructors.
     */
    public static ItemProp<Bag>emptyBag() { return new BagProp(); }
    public static ItemProp<BagDelta>emptyBagDelta() { return new BagPropDelta(); }

    /**
     * A deleted property renders as the bare word DELETED_PROP, without the quotes that dates and
     * strings get.
     */
    public static String escape(Void x)    { return "DELETED_PROP"; }
    public static StringBuilder escape(StringBuilder b, Void x) { return b.append(escape(x)); }
    public static String escape(Integer x) { return String.valueOf(x); }
    public static StringBuilder escape(StringBuilder b, Integer x) { return b.append(x); }
    /**
     * Booleans render as a digit: true gives 1 and false gives 0.
     */
    public static String escape(Boolean x) { return x.booleanValue() ? "1" : "0"; }
    public static StringBuilder escape(StringBuilder b, Boolean x) { return b.append(escape(x)); }

    public static String escape(Date x)
    { return ItemProp.escape(new StringBuilder(), x).toString(); }

    /**
     * Pinning the zone to GMT makes the same instant print the same text whatever the server's
     * default time zone is.
     */
    private final static TimeZone UTC = TimeZone.getTimeZone("GMT");
    public static StringBuilder escape(StringBuilder b, Date x)
    {
        // A fresh Calendar per call, because Calendar is mutable and a shared one would carry
        // state between calls.
        Calendar c = Calendar.getInstance(UTC);
        c.setTime(x);

        final int y    = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1: the instant at 0 ms renders as
        // '1970.01.01.00.00.00'.
        final int mon  = 1 + c.get(Calendar.MONTH);
        final int day  = c.get(Calendar.DATE);

        final int hrs = c.get(Calendar.HOUR_OF_DAY);
        final int min = c.get(Calendar.MINUTE);
        final int sec = c.get(Calendar.SECOND);

        // Written as 'yyyy.MM.dd.HH.mm.ss' in GMT
        // (that is years, months, days, hours... in this order)
        // Note that the milliseconds of x are skipped: no such "SSS".

        b.append(String.format("'%04d.%02d.%02d.%02d.%02d.%02d'", y, mon, day, hrs, min, sec));
        return b;
    }

    public static String escape(String x)
    { return ItemProp.escape(new StringBuilder(), x).toString(); }

    /**
     * Wraps the text in single quotes and doubles each embedded quote, so it's becomes 'it''s'.
     */
    public static StringBuilder escape(StringBuilder b, String x)
    {
        b.append('\'');
        for (int i = 0; i < x.length(); ++i) {
            char c = x.charAt(i);
            if (c == '\'') b.append('\'');
            b.append(c);
        }
        b.append('\'');
        return b;
    }

    /**
     * rank is the nesting depth, passed on to bag printing; the scalar kinds ignore it.
     */
    public abstract void print(StringBuilder b, int rank);
    public final String toString() {
        StringBuilder b = new StringBuilder();
        this.print(b, 0);
        return b.toString();
    }

    /**
     * Base for the single-value kinds: stores the value once and passes every non-VOID value to
     * Check.nonNullOrThrow.
     */
    private abstract static class ScalarProp<T> extends ItemProp<T> {

        private ScalarProp(Type type, T x)
        {
            this.value = x;
            if (type != Type.VOID) Check.nonNullOrThrow(x, "ItemProp cannot be built from a null value");
        }
        public T getValue() { return value; }
        public abstract void print(StringBuilder b, int rank);

        private final T value;
    }

    private final static class VoidProp extends ScalarProp<Void> {

        public VoidProp(Void x) {
            // Passes null whatever x is, so the stored value of a deleted property is always null.
            super(Type.VOID, null);
        }
        public final Type       getType   () { return Type.VOID; }
        public final ItemProp<Void> asVoid   () { return this; }
        public final void       print(StringBuilder b, int rank) { escape(b, getValue()); }
    }

    private final static class BoolProp extends ScalarProp<Boolean> {

        public BoolProp(Boolean x) {
            super(Type.BOOL, x);
        }
        public final Type      getType () { return Type.BOOL; }
        public final BoolProp  asBool() { return this; }
        public final void      print(StringBuilder b, int rank) { escape(b, getValue()); }
    }

    private final static class IntProp extends ScalarProp<Integer> {

        public IntProp(Integer x) {
            super(Type.INT, x);
        }
        public final Type      getType () { return Type.INT; }
        public final IntProp   asInt () { return this; }
        public final void      print(StringBuilder b, int rank) { escape(b, getValue()); }
    }

    private final static class DateProp extends ScalarProp<Date> {

        /**
         * Copies on the way in and again in getValue, so mutating a Date given to or read from
         * this property leaves the stored instant unchanged; a null Date fails inside this copy
         * before ScalarProp's check is reached.
         */
        private final static Date defensiveCopy(Date d)
        { Date copy = new Date(d.getTime()); return copy; }

        public DateProp(Date x) {
            super(Type.DATE, defensiveCopy(x));
        }
        public final Type getType () { return Type.DATE; }
        public final Date getValue() { Date value = super.getValue(); return defensiveCopy(value); }
        public final DateProp  asDate() { return this; }
        public final void      print(StringBuilder b, int rank) { escape(b, getValue()); }
    }

    private final static class StringProp extends ScalarProp<String> {

        public StringProp(String x) {
            super(Type.STRING, x);
        }
        public final Type getType() { return Type.STRING; }
        public final StringProp asString() { return this; }
        public final void print(StringBuilder b, int rank) { escape(b, getValue()); }
    }

    private final static class BagProp extends ItemProp<Bag> {

        public BagProp() {
            this(Bag.empty());
        }
        /**
         * The null check is done here because BagProp does not extend ScalarProp.
         */
        public BagProp(Bag x) {
            this.value = Check.nonNullOrThrow(x, "BagProp.value");
        }
        public final Type  getType() { return Type.BAG; }
        public final BagProp asBag() { return this; }
        public Bag getValue() { return value; }
        public final void      print(StringBuilder b, int rank) { getValue().print(b, rank); }

        private final Bag value;
    }

    private final static class BagPropDelta extends ItemProp<BagDelta> {

        public BagPropDelta() {
            this(BagDelta.empty());
        }
        public BagPropDelta(BagDelta x) {
            this.value = Check.nonNullOrThrow(x, "BagPropDelta.value");
        }
        public final Type      getType() { return Type.BAG; }
        public final BagPropDelta asBagDelta() { return this; }
        public BagDelta getValue() { return value; }
        /**
         * Hands printing to BagDelta.print with rank unchanged.
         */
        public final void      print(StringBuilder b, int rank) { getValue().print(b, rank); }

        private final BagDelta value;
    }
}
