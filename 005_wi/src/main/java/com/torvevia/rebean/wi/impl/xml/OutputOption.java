package com.torvevia.rebean.wi.impl.xml;

import com.torvevia.sdk.core.contract.Check;

/**
 * One component asked for in the output of a server call.
 */
public final class OutputOption {

	private OutputComponent component;

	public OutputOption(OutputComponent component) {
		Check.isNotNull(component, "component");
		this.component = component;
	}

	public OutputComponent getComponent() {
		return component;
	}
}
