/*
 * Defines a value type: it builds a value for a property of an element, renders a value as text,
 * checks compatibility, and reports the value's Java class.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IValueDef {
	Object createValue(Object value, IPropertyDef propertyDef, IDesignElement designElement);

	public String toString(Object value);

	public boolean isCompatible(Object value);

	public Class<?> getType();
}
