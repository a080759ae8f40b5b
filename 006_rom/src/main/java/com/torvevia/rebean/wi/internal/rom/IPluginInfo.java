/*
 * Declares a design element that holds four string attributes of a plugin (name, version, CLSID
 * and plugin data), each with its own getter and setter.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IPluginInfo extends IDesignElement {
	void setName(String name);

	String getName();

	void setVersion(String version);

	String getVersion();

	void setCLSID(String CLSID);

	String getCLSID();

	void setPluginData(String pluginData);

	String getPluginData();
}
