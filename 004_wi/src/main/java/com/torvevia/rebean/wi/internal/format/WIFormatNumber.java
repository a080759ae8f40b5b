/*
 * Presents an engine number format through the FormatNumber API. The type is mapped between the
 * two FormatNumberType enums by Rebean3, and the positive, negative, zero, undefined and sample
 * strings pass straight through from the wrapped format.
 */
package com.torvevia.rebean.wi.internal.format;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.FormatNumber;
import com.torvevia.rebean.wi.FormatNumberType;
import com.torvevia.rebean.wi.internal.adapt.AbstractLegacyObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.sdk.core.context.IContext;

/**
 * A format of the web engine, with the API {@link FormatNumber}.
 */
@WrapperOf({ IContext.class, IFormatNumber.class })
public class WIFormatNumber extends AbstractLegacyObjectWrapper<IFormatNumber, WIFormatNumber> implements FormatNumber {

	/**
	 * @return the engine's format type of the same value, null when it has none
	 */
	public static com.torvevia.rebean.wi.model.engine.format.FormatNumberType toNewType(FormatNumberType type) {
		// Maps the API enum onto the engine enum, the reverse of what getType does.
		return Rebean3.adaptOldEnum(type, com.torvevia.rebean.wi.model.engine.format.FormatNumberType.class);
	}

	public FormatNumberType getType() {
		// Converts the engine's type to the API enum; the other getters need no conversion, since
		// both sides use plain strings.
		return Rebean3.adaptNewEnum(getWrapped().getType(), FormatNumberType.class);
	}

	public String getPositive() {
		return getWrapped().getPositive();
	}

	public String getNegative() {
		return getWrapped().getNegative();
	}

	public String getZero() {
		return getWrapped().getZero();
	}

	public String getUndefined() {
		return getWrapped().getUndefined();
	}

	public String getSample() {
		return getWrapped().getSample();
	}
}
