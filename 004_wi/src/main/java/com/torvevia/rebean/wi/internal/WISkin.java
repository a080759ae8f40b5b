/*
 * Presents one background skin of the server configuration through the Skin API, keyed on the
 * context and the wrapped ISkin.
 */
package com.torvevia.rebean.wi.internal;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Skin;
import com.torvevia.rebean.wi.internal.adapt.AbstractLegacyObjectWrapper;
import com.torvevia.rebean.wi.model.engine.settings.ISkin;
import com.torvevia.sdk.core.context.IContext;

/**
 * A background skin of the server configuration.
 */
@WrapperOf({ IContext.class, ISkin.class })
public class WISkin extends AbstractLegacyObjectWrapper<ISkin, WISkin> implements Skin {

	// The name is read from the wrapped skin on every call.
	public String getName() {
		return getWrapped().getName();
	}
}
