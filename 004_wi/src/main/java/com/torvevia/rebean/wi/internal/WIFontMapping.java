/*
 * Presents one font mapping of the server configuration through the FontMapping API, reading both
 * names from the wrapped IFontMapping that is keyed after the context.
 */
package com.torvevia.rebean.wi.internal;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.FontMapping;
import com.torvevia.rebean.wi.internal.adapt.AbstractLegacyObjectWrapper;
import com.torvevia.rebean.wi.model.engine.settings.IFontMapping;
import com.torvevia.sdk.core.context.IContext;

/**
 * A font mapping of the server configuration.
 */
@WrapperOf({ IContext.class, IFontMapping.class })
public class WIFontMapping extends AbstractLegacyObjectWrapper<IFontMapping, WIFontMapping> implements FontMapping {

	// Both getters pass straight through to the wrapped mapping, with no conversion or caching.
	public String getServerName() {
		return getWrapped().getServerName();
	}

	public String getPlatformName() {
		return getWrapped().getPlatformName();
	}
}
