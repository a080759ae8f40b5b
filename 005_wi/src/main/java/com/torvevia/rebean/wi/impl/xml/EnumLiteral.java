package com.torvevia.rebean.wi.impl.xml;

import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The literal that stands for an enum value in the XML exchanged with the server: the constant's
 * name in lower case, except for the values the server names otherwise.
 */
public final class EnumLiteral {

	private static final Map<Enum<?>, String> LITERALS = new HashMap<Enum<?>, String>();

	static {
		LITERALS.put(ReferenceUpdateMode.USER_DEFINED, "manual");
		LITERALS.put(ReferenceUpdateMode.DISABLED, "none");
	}

	private EnumLiteral() {
	}

	/**
	 * @return the literal of the value, null for null
	 */
	public static String toStr(Enum<?> value) {
		if (value == null) {
			return null;
		}
		String literal = LITERALS.get(value);
		return (literal != null) ? literal : value.name().toLowerCase(Locale.ENGLISH);
	}
}
