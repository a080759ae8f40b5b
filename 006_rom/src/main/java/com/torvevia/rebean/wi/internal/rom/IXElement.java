/*
 * Declares a dynamic block that carries a settable data spec and settable plugin information.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IXElement extends IDynamicBlock {
	void setDataSpec(IDataSpec dataSpec);

	IDataSpec getDataSpec();

	void setPluginInfo(IPluginInfo pluginInfo);

	IPluginInfo getPluginInfo();
}
