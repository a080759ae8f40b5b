package com.torvevia.rebean.wi.server.commands.output;

import com.torvevia.sdk.core.contract.Check;

/**
 * OutputOption set the component which is asked (and the dataprovider ID if useful).
 */
public final class OutputOption {

	/** The requested component. */
	private OutputComponent component;
	/** The ID of the data provider, or null. */
	private String dpId;

	/**
	 * Constructor.
	 */
	public OutputOption(OutputComponent component) {
		// Without a data provider ID, any component is allowed.
		Check.isNotNull(component, "component");
		this.component = component;
	}

	/**
	 * Constructor.
	 */
	public OutputOption(OutputComponent component, String dpId) {
		Check.isNotNull(component, "component");
		// A null dpId is accepted for every component; a non-null one only for data provider
		// related components, e.g. QUERY but not REPORT.
		if (dpId != null) {
			Check.isTrue(component.isDpRelated(), "dpId");
		}
		this.component = component;
		this.dpId = dpId;
	}

	/**
	 * @return the component
	 */
	public OutputComponent getComponent() {
		return component;
	}

	/**
	 * @return the dpId or null if no data provider is linked to the component.
	 */
	public String getDpId() {
		return dpId;
	}
}
