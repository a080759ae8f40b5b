/*
 * Portable set of design elements moved between document sessions. exportObjects fills it from a
 * map of ids to elements. importObjects places clones into a target session and returns them by
 * id, and writeExportContainer writes the set as XML.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.UniqueId;

import java.util.Map;
import java.util.Set;

public interface IExportContainer extends IRootContainer {
	public String getRsVersion();

	public IDocumentSession getSession();

	public boolean isExportDone();

	public Map<String, IDesignElement> getExportedObjectsMap();

	/**
	 * Elements paired with the property definitions of theirs that point to external resources.
	 */
	public Map<IProperties, Set<IPropertyDef>> getElementsWithExternalResources();

	public void exportObjects(final Map<String, IDesignElement> mapIds, int format);

	public Map<String, IDesignElement> importObjects(final IDocumentSession targetSession, final Set<String> mergedUniverses, int format,
			Map<String, String> mapForeignObjectsIds);

	/**
	 * Same import, also taking an axis-set handler that receives data axes and a map from UniqueId
	 * to integer position.
	 */
	public Map<String, IDesignElement> importObjects(final IDocumentSession targetSession, final Set<String> mergedUniverses, int format,
			Map<String, String> mapForeignObjectsIds, IAxisSetHandler axisSetHandler, Map<UniqueId, Integer> dpIdentifierToPosition);

	public Map<IDesignElement, Integer> getExportedObjectsWithReportId();

	public void writeExportContainer(XmlWriter writer);
}
