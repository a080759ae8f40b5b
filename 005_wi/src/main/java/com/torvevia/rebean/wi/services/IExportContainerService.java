package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.internal.rom.impl.importexport.UniqueId;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IExportable;
import com.torvevia.rebean.wi.model.reportspec.IRSExportContainer;
import com.torvevia.sdk.core.context.IContext;

import java.util.Map;
import java.util.Set;

/**
 * Export a set of elements into an exportContainer. This container could be reloaded and copied into documents living into different local context. <br>
 * <br>
 * Source document may be the same as target document. <br>
 * <br>
 * Export Container has a stable serialized structure but it is not guarantee over different version : So that, we recommend you to serialize export container as
 * near as possible from the export call. <br>
 * <br>
 * Exported elements can be imported and used as input for other services, such like services cloneFullReportElement from IClonerService or addElement from
 * IReportElementService. <br>
 * example : <br>
 * <br>
 * <pre>
 * <code>
 * 	   // Retrieve the region to export
 * 		final IRSTable table = (IRSTable) myDocumentInstance.getReport(&quot;Rapport1&quot;).getTables().get(0);
 * 		if (table != null) {
 * 			// This method create an export container with the selected region.
 * 			final IRSExportContainer container = IExportContainerService.exportElements(context, myDocumentInstance, table, 0);
 * 			// Serialized container : SL IO Flux system.
 * 			String xmlContainer = IExportContainerService.serializeExportContainer(container);
 * 
 * 			// On, retrieve the container.
 * 			final IRSExportContainer inContainer = IExportContainerService.loadExportContainer(xmlContainer);
 * 			// The region is cloned in the same document.
 * 			final Map idMap = comService.cloneFullReportElements(myDocumentInstance, table, myDocumentInstance, inContainer, 0);
 * 			// The table is now cloned & add to the report.
 * 			IRSReport report = myDocumentInstance.getReport(newRId);
 * 			final IRSTable tableClone = (IRSTable) report.getElement(iref);
 * 		}
 * 
 * </code>
 * </pre>
 * 
 */
public interface IExportContainerService extends IRebeanService {

	/**
	 * Serialize a in-memory ExportContainer
	 * 
	 * @param container
	 * @return the corresponding xml serialized file.
	 * @throws UnsupportedOperationException
	 *             if it's called at RO05 level
	 */
	String serializeExportContainer(IRSExportContainer container);

	/**
	 * Load a XML structure and return the corresponding ExportContainer
	 * 
	 * @param xmlContainer
	 * @return the corresponding exportContainer
	 * @throws UnsupportedOperationException
	 *             if it's called at RO05 level
	 */
	IRSExportContainer loadExportContainer(String xmlContainer);

	/**
	 * Create an export container for no linked elements (meaning that elements can be copied and used freely)
	 * 
	 * The element keys are those returned by {@link IRSExportContainer#getElementsKeys()}
	 * 
	 * @param context
	 * @param instance
	 *            document
	 * @param exportableElements
	 *            to export
	 * @param parameters
	 *            please see IExportParameterValues for possible parameters
	 */
	IRSExportContainer exportElements(IContext context, IDocumentInstance instance, Map<String, IExportable> exportableElements, int parameters);

	/**
	 * Copy exported elements into the document. (Basically it calls cloneFullReportElements ())<br>
	 * The element keys are those returned by {@link IRSExportContainer#getElementsKeys()}
	 * 
	 * @param idMap
	 *            this parameter will contain the map of ID mapping if provided.
	 * @param parameters
	 *            cloning parameters
	 */
	Map<String, IExportable> importElements(IContext context, IDocumentInstance instance, IRSExportContainer sourceContainer, Set<String> elementKeysSet,
			int parameters, Map<String, String> idMap);

	/**
	 * Copy exported elements into the document. (Basically it calls cloneFullReportElements ())<br>
	 * The element keys are those returned by {@link IRSExportContainer#getElementsKeys()}
	 * 
	 * @param parameters
	 * @param regionNameMapping
	 * @param container33Ids2cloned21Ids
	 */
	Map<String, IExportable> importElements(IContext context, IDocumentInstance instance, IRSExportContainer sourceContainer, Set<String> elementKeysSet,
			int parameters, Map<String, String> regionNameMapping, Map<UniqueId, Integer> container33Ids2cloned21Ids);
}
