/*
 * Export container filled in template form, which also reports how virtual objects were mapped.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Map;

public interface IExportContainerAsTemplate extends IExportContainer {
	public Map<String, String> getVirtualObjectMapping();

	public void exportObjectsAsTemplate(Map<String, IDesignElement> elementsToExport, int exportFlag);
}
