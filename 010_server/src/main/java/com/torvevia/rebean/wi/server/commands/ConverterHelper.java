/*
 * Converts a held value by asking Core for the IDataMarshaler registered under the target class's
 * full name.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;

public class ConverterHelper
{
	private final Object value;

	public ConverterHelper(Object aValue)
	{
		value = aValue;
	}

	public <T> T to(Class<T> targetType)
	{
        Check.isNotNull(targetType, "targetType");
		IDataMarshaler converter = Core.create(IDataMarshaler.class, Qualifiers.named(targetType.getName()));
		// The cast is unchecked, so a marshaler that returns another type fails only where the
		// caller assigns the result.
		return (T) converter.marshal(value);
	}
}
