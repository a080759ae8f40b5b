/*
 * Holds one property value as a plain serializable Object: null for a deleted property, a Boolean,
 * Integer, Date or String for scalars, or a map of nested beans for a bag delta. The static of
 * methods convert either from a map of ItemProp values or from a raw scalar. toItemProp rebuilds
 * an ItemProp from the stored Object and backs print and toString. setValue accepts any Object, so
 * an unsupported type is only detected when the bean is converted back.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.types.Item.BagDelta;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.PropKey;
import com.torvevia.sdk.core.model.Qualified;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * Serializable form of an {@link ItemProp} value.
 */
@Qualified( ItemPropBean.QNAME )
public final class ItemPropBean implements Serializable {

    public static final String QNAME = "rebean.ItemPropBean";

    /**
     * The public no-argument constructor and the getValue/setValue pair follow the JavaBean
     * pattern; the private constructor is used by the factories.
     */
    public ItemPropBean() {}
    private ItemPropBean(Object x) { this.value = x; }

    /************************* From ItemProp ***********************/

    static Map<String, ItemPropBean> of(Map<String, ItemProp<?>> props)
    {
        // A TreeMap, so the beans come out ordered by key whatever order props has.
        Map<String, ItemPropBean> beans = new TreeMap<String, ItemPropBean>();

        for (Entry<String, ItemProp<?>> entry : props.entrySet()) {
            String    key = entry.getKey();
            ItemProp<?> ip = entry.getValue();
            ItemPropBean bean = ItemPropBean.of(ip);
            beans.put(key, bean);
        }
        return beans;
    }

    private static ItemPropBean of(ItemProp<?> ip)
    { return new ItemPropBean(ItemPropBean.beanValue(ip)); }

    /**
     * Tests kinds in a fixed order through the as* methods: a deleted property yields null,
     * scalars yield their boxed value, and a bag delta recurses into its per-key deltas as a
     * nested map. A plain bag (asBag) is not among the tested kinds, so it reaches the
     * IllegalArgumentException.
     */
    private static Object beanValue(ItemProp<?> ip)
    {
        if (ip.asVoid() != null) {
            return ip.getVoid();
        }
        if (ip.asBool() != null) {
            return ip.getBool();
        }
        if (ip.asInt() != null) {
            return ip.getInt();
        }
        if (ip.asDate() != null) {
            return ip.getDate();
        }
        if (ip.asString() != null) {
            return ip.getString();
        }
        if (ip.asBagDelta() != null) {
            BagDelta bagDelta = ip.getBagDelta();
            return ItemPropBean.of(bagDelta.getPropDeltas());
        }
        String msg = "ItemPropBean.getBeanValue: unexpected ItemProp: " + ip;
        throw new IllegalArgumentException(msg);
    }

    /**
     * Accepts a value only if Check.castOrNull matches it as a Boolean, Integer, Date or String;
     * any other Comparable, such as a Long, gets an IllegalArgumentException. A Date is stored as
     * given, not copied.
     */
    public static <T extends Comparable<? super T>> ItemPropBean of(T value)
    {
        Check.nonNullOrThrow(value, "ItemPropBean.of(T null)");
        if (   Check.castOrNull(Boolean.class , value) == null
            && Check.castOrNull(Integer.class , value) == null
            && Check.castOrNull(Date.class    , value) == null
            && Check.castOrNull(String.class  , value) == null)
        {
            String msg = "ItemPropBean.of(Comparable): unexpected value: " + value.getClass().getName();
            throw new IllegalArgumentException(msg);
        }
        return new ItemPropBean(value);
    }

    /********** Bean Property *********/

    private Object value = null;

    public final Object getValue() { return value; }

    public final void setValue(Object x) { this.value = x; }

    /********** To ItemProp ******************/

    private ItemProp<?> toItemProp()
    {
        if (getValue() == null)
            return ItemProp.of((Void)getValue());

        // Each ...OrNull yields the value cast to its type, or null for another type; the checks
        // below take the first that matched.
        Boolean                     boolValue = boolValueOrNull();
        Integer                     intValue  = intValueOrNull();
        Date                        dateValue = dateValueOrNull();
        String                    stringValue = stringValueOrNull();
        Map<String, ItemPropBean> bagDelta    = bagDeltaValueOrNull();

        if (boolValue != null) {
            return ItemProp.of(boolValue);
        }
        if (intValue != null) {
            return ItemProp.of(intValue);
        }
        if (dateValue != null) {
            return ItemProp.of(dateValue);
        }
        if (stringValue != null) {
            return ItemProp.of(stringValue);
        }
        if (bagDelta != null) {
            BagDelta bd = BagDelta.empty();
            for (Entry<String, ItemPropBean> entry : bagDelta.entrySet()) {
                String          key  = entry.getKey();
                ItemPropBean   bean  = entry.getValue();
                ItemProp<?> ipOrNull = bean.toItemProp();
                if (ipOrNull == null)
                    return null; // not available

                // The key string becomes a PropKey through ItemPropMap.SiInt.of, which putItemProp
                // uses to file the converted property into the new delta's itemProps.
                PropKey dummyPropKey = ItemPropMap.SiInt.of(key);
                dummyPropKey.putItemProp(bd.itemProps, ipOrNull);
            }
            return ItemProp.of(bd);
        }
        // Any other class ends here, for example a Long stored through setValue.
        String msg = "ItemPropBean.toItemPropOrNull: unexpected value: " + getValue().getClass().getName();
        throw new IllegalArgumentException(msg);
    }

    /**
     * Always null: a deleted property carries no value to cast.
     */
    public final Void                      voidValueOrNull    () { return null; }
    public final Boolean                   boolValueOrNull    () { return Check.castOrNull(Boolean.class, getValue()); }
    public final Integer                   intValueOrNull     () { return Check.castOrNull(Integer.class, getValue()); }
    public final Date                      dateValueOrNull    () { return Check.castOrNull(Date.class, getValue()); }
    public final String                    stringValueOrNull  () { return Check.castOrNull(String.class, getValue()); }
    @SuppressWarnings("unchecked")
    public final Map<String, ItemPropBean> bagDeltaValueOrNull() { return Check.castOrNull(Map.class, getValue()); }

    /**
     * Converts to an ItemProp on every call, so printing a bean whose value has an unsupported
     * type throws IllegalArgumentException.
     */
    public final void print(StringBuilder b, int rank) { toItemProp().print(b, rank); }
    public final String toString() {
        StringBuilder b = new StringBuilder();
        print(b, 0);
        return b.toString();
    }

    private static final long serialVersionUID = 7555370263393651792L;
}
