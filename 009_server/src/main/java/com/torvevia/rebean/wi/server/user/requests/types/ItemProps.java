package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The property store behind ItemPropMap and ItemPropDeltaMap: a map from property key to ItemProp,
 * in key order. Reads and writes go through the PropKey and Si methods, which convert between the
 * stored ItemProp and the value (or delta) type of each property.
 */
final class ItemProps
{
	private final Map<String, ItemProp<?>> props = new TreeMap<String, ItemProp<?>>();

	ItemProps()
	{
	}

	/**
	 * The live map; changes made through it are seen by every other method here.
	 */
	final Map<String, ItemProp<?>> getProps()
	{
		return props;
	}

	/**
	 * One line per property: key, type and printed value, e.g. SI_NAME : STRING = 'x';
	 */
	final void printBody(final StringBuilder sb, final int indent)
	{
		for (Map.Entry<String, ItemProp<?>> entry : props.entrySet())
		{
			ItemProp<?> itemProp = entry.getValue();
			Print.print(indent, sb, entry.getKey(), " : ", itemProp.getType(), " = ");
			itemProp.print(sb, indent);
			Print.println(sb, ";");
		}
	}

	final ItemProps removeAllProps()
	{
		props.clear();
		return this;
	}

	final ItemProps remove(final ItemPropMap.PropKey... sis)
	{
		for (ItemPropMap.PropKey si : sis)
		{
			si.remove(this);
		}
		return this;
	}

	final ItemProps removeProp(final Iterable<? extends ItemPropMap.PropKey> sis)
	{
		for (ItemPropMap.PropKey si : sis)
		{
			si.remove(this);
		}
		return this;
	}

	final ItemProps removeDeletedProps()
	{
		for (Iterator<ItemProp<?>> it = props.values().iterator(); it.hasNext();)
		{
			if (it.next().isDeleted())
			{
				it.remove();
			}
		}
		return this;
	}

	final ItemProps delete(final ItemPropMap.PropKey... sis)
	{
		for (ItemPropMap.PropKey si : sis)
		{
			si.delete(this);
		}
		return this;
	}

	final ItemProps deleteProp(final Iterable<? extends ItemPropMap.PropKey> sis)
	{
		for (ItemPropMap.PropKey si : sis)
		{
			si.delete(this);
		}
		return this;
	}

	final boolean isDeleted(final ItemPropMap.PropKey si)
	{
		return si.isDeleted(this);
	}

	// Values

	final <T> T findValue(final ItemPropMap.Si<T, ?> si)
	{
		return si.findValue(this);
	}

	final <T> T getValue(final ItemPropMap.Si<T, ?> si)
	{
		return si.getValue(this);
	}

	final <T> T getValue(final ItemPropMap.Si<T, ?> si, final T value)
	{
		return si.getValue(this, value);
	}

	final <T> T findOrSetValue(final ItemPropMap.Si<T, ?> si)
	{
		return si.findOrSetValue(this);
	}

	final <T> T findOrSetValue(final ItemPropMap.Si<T, ?> si, final T value)
	{
		return si.findOrSetValue(this, value);
	}

	final <T> T setAndGetValue(final ItemPropMap.Si<T, ?> si)
	{
		return si.setAndGetValue(this);
	}

	final <T> T setAndGetValue(final ItemPropMap.Si<T, ?> si, final T value)
	{
		return si.setAndGetValue(this, value);
	}

	/**
	 * Sets each property to its default value.
	 */
	final ItemProps setValue(final ItemPropMap.PropKey... sis)
	{
		for (ItemPropMap.PropKey si : sis)
		{
			si.setValue(this);
		}
		return this;
	}

	final <T> ItemProps setValue(final ItemPropMap.Si<T, ?> si, final T value)
	{
		return si.setValue(this, value);
	}

	final <T> ItemProps setIfNonNullValue(final ItemPropMap.Si<T, ?> si, final T valueOrNull)
	{
		return si.setIfNonNullValue(this, valueOrNull);
	}

	/**
	 * Sets each bound property to its bound value.
	 */
	final ItemProps setValue(final ItemPred.SiBinds... siBindss)
	{
		for (ItemPred.SiBinds siBinds : siBindss)
		{
			for (ItemPredicate.SiBinding<?> siBinding : siBinds.bindings())
			{
				setBoundValue(siBinding);
			}
		}
		return this;
	}

	private <T extends Comparable<? super T>> void setBoundValue(final ItemPredicate.SiBinding<T> siBinding)
	{
		siBinding.getSi().setValue(this, siBinding.getValue());
	}

	/**
	 * A binding of the property to its current value; throws when the property is absent or
	 * deleted.
	 */
	final <T extends Comparable<? super T>> ItemPredicate.SiBinding<T> bindingValue(final ItemPropMap.SiScalar<T> si)
	{
		return si.bindingValue(this);
	}

	/**
	 * A binding of the property to its current value, or to the given value when it is absent or
	 * deleted.
	 */
	final <T extends Comparable<? super T>> ItemPredicate.SiBinding<T> bindingValue(final ItemPropMap.SiScalar<T> si, final T value)
	{
		return si.binding(si.getValue(this, value));
	}

	/**
	 * The bindings of the properties to their current values, joined left to right.
	 */
	final ItemPred.SiBinds bindingsValue(final ItemPropMap.Bindable... sis)
	{
		ItemPred.SiBinds siBinds = null;
		for (ItemPropMap.Bindable si : sis)
		{
			ItemPredicate.SiBinding<?> siBinding = si.bindingValue(this);
			siBinds = siBinds == null ? siBinding : ItemPredicate.SiBindings.of(siBinds, siBinding);
		}
		return Check.nonNullOrThrow(siBinds, "ItemProps.bindings() called without properties");
	}

	// Deltas

	final <DT> DT findDelta(final ItemPropMap.Si<?, DT> si)
	{
		return si.findDelta(this);
	}

	final <DT> DT getDelta(final ItemPropMap.Si<?, DT> si)
	{
		return si.getDelta(this);
	}

	final <DT> DT getDelta(final ItemPropMap.Si<?, DT> si, final DT delta)
	{
		return si.getDelta(this, delta);
	}

	final <DT> DT findOrSetDelta(final ItemPropMap.Si<?, DT> si)
	{
		return si.findOrSetDelta(this);
	}

	final <DT> DT findOrSetDelta(final ItemPropMap.Si<?, DT> si, final DT delta)
	{
		return si.findOrSetDelta(this, delta);
	}

	final <DT> DT setAndGetDelta(final ItemPropMap.Si<?, DT> si)
	{
		return si.setAndGetDelta(this);
	}

	final <DT> DT setAndGetDelta(final ItemPropMap.Si<?, DT> si, final DT delta)
	{
		return si.setAndGetDelta(this, delta);
	}

	/**
	 * Sets each property to its default delta.
	 */
	final ItemProps setDelta(final ItemPropMap.PropKey... sis)
	{
		for (ItemPropMap.PropKey si : sis)
		{
			si.setDelta(this);
		}
		return this;
	}

	final <DT> ItemProps setDelta(final ItemPropMap.Si<?, DT> si, final DT delta)
	{
		return si.setDelta(this, delta);
	}

	final <DT> ItemProps setIfNonNullDelta(final ItemPropMap.Si<?, DT> si, final DT deltaOrNull)
	{
		return si.setIfNonNullDelta(this, deltaOrNull);
	}

	/**
	 * Sets each bound property's delta to its bound value.
	 */
	final ItemProps setDelta(final ItemPred.SiBinds... siBindss)
	{
		for (ItemPred.SiBinds siBinds : siBindss)
		{
			for (ItemPredicate.SiBinding<?> siBinding : siBinds.bindings())
			{
				setBoundDelta(siBinding);
			}
		}
		return this;
	}

	private <T extends Comparable<? super T>> void setBoundDelta(final ItemPredicate.SiBinding<T> siBinding)
	{
		siBinding.getSi().setDelta(this, siBinding.getValue());
	}

	final <DT extends Comparable<? super DT>> ItemPredicate.SiBinding<DT> bindingDelta(final ItemPropMap.SiScalar<DT> si)
	{
		return si.bindingDelta(this);
	}

	final <DT extends Comparable<? super DT>> ItemPredicate.SiBinding<DT> bindingDelta(final ItemPropMap.SiScalar<DT> si, final DT delta)
	{
		return si.binding(si.getDelta(this, delta));
	}

	final ItemPred.SiBinds bindingsDelta(final ItemPropMap.Bindable... sis)
	{
		ItemPred.SiBinds siBinds = null;
		for (ItemPropMap.Bindable si : sis)
		{
			ItemPredicate.SiBinding<?> siBinding = si.bindingDelta(this);
			siBinds = siBinds == null ? siBinding : ItemPredicate.SiBindings.of(siBinds, siBinding);
		}
		return Check.nonNullOrThrow(siBinds, "ItemProps.bindings() called without properties");
	}
}
