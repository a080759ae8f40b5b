package com.torvevia.rebean.wi.impl.xml;

/**
 * The data provider actions sent to the server: the command they belong to and the parameter
 * that names the action within it.
 */
public enum ProcessDPAction {

	TDC_SET_MODE("tdc", "setmode"),
	TDC_SET_EVENTS("tdc", "setevents"),
	TDC_DISPLAY_CHANGES("tdc", "displaychanges"),
	TDC_DISPLAY_PARAMS("tdc", "displayparams");

	private final String commandName;
	private final String name;

	private ProcessDPAction(String commandName, String name) {
		this.commandName = commandName;
		this.name = name;
	}

	public String getCommandName() {
		return this.commandName;
	}

	public String getName() {
		return this.name;
	}
}
