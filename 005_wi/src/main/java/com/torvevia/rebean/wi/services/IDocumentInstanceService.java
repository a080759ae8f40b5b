package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentIndicator;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.INavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportNavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportState;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataState;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.server.ITechnicalResponse;
import com.sap.sl.workspace.Workspace;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Get informations from a document instance
 * 
 */
public interface IDocumentInstanceService extends IRebeanService {

	/**
	 * Get the document indicators of the document. Indicators are sorted in reverse touched order (to be the same as in the technicalResponse)
	 * 
	 * @param context
	 *            context
	 * @param instance
	 *            document instance
	 */
	List<IDocumentIndicator> getDocumentIndicators(IContext context, IDocumentInstance instance);

	/**
	 * Get the document indicators of the document. Indicators are sorted in reverse touched order (to be the same as in the technicalResponse)
	 * 
	 * @param context
	 *            context
	 * @param instance
	 *            document instance
	 * @param touchedOnly
	 *            true if only the touched indicator should be returned
	 */
	List<IDocumentIndicator> getDocumentIndicators(IContext context, IDocumentInstance instance, boolean touchedOnly);

	/**
	 * Get document properties
	 * 
	 * @param context
	 *            context
	 * 
	 * @param instance
	 *            document instance
	 * 
	 * @return A properties list of properties of the document
	 */
	Properties getDocumentProperties(IContext context, IDocumentInstance instance);

	/**
	 * 
	 * Saves the document properties.
	 * 
	 * @param context
	 *            context
	 * @param instance
	 *            document instance
	 * @param newDocProps
	 *            properties list of properties of the document
	 */
	void setDocumentProperties(IContext context, IDocumentInstance instance, Properties newDocProps);

	/**
	 * 
	 * Gets the document runtime options (e.g. render_fixed_grid setting ...). Please refer to IDocumentInstancePropertiesService.RuntimeOptionKeys for more details
	 * 
	 * @param context
	 *            context
	 * @param instance
	 *            document instance
	 */
	Properties getDocumentRuntimeOptions(IContext context, IDocumentInstance instance);

	/**
	 * 
	 * Sets the document runtime option properties. Please refer to IDocumentInstancePropertiesService.RuntimeOptionKeys for more details
	 * 
	 * @param context
	 *            context
	 * @param instance
	 *            document instance
	 * @param newRuntimeOptProps
	 *            new runtime options to set.
	 */
	void setDocumentRuntimeOptions(IContext context, IDocumentInstance instance, Properties newRuntimeOptProps);

	/**
	 * Gets the document locale
	 * 
	 * @param context
	 *            context
	 * @param instance
	 *            document instance
	 * @return The Document locale
	 */
	Locale getDocumentLocale(IContext context, IDocumentInstance instance);

	/**
	 * Get the document Navigation State This method uses a cache on RO and invalidation with WISP. If context has useCacheState = false then cache is not used.
	 * 
	 * @param context
	 * @param doc
	 *            the document instance
	 */
	INavigationState getNavigationState(IContext context, IDocumentInstance doc);

	/**
	 * Get the document Report Navigation State. This method uses a cache on RO and invalidation with WISP. If context has useCacheState = false then cache is not
	 * used.
	 * 
	 * @param context
	 * @param doc
	 *            the document instance
	 * @param key
	 *            the key used to get the navigation state on the report
	 */
	IReportNavigationState getReportNavigationState(IContext context, IDocumentInstance doc, String key);

	/**
	 * Get the Html Generators Parameters
	 * 
	 * @param doc
	 *            the document instance
	 */
	IHtmlGeneratorParameters getHtmlGeneratorParameters(IDocumentInstance doc);

	/**
	 * Get the document drillState This method uses a cache on RO and invalidation with WISP. If context has useCacheState = false then cache is not used.
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 */
	IDrillState getDrillState(IContext context, IDocumentInstance instance);

	/**
	 * Get the document TrackDataState(DSR). This method uses a cache on RO and invalidation with WISP. If context has useCacheState = false then cache is not used.
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 */
	ITrackDataState getTrackDataState(IContext context, IDocumentInstance instance);

	/**
	 * Returns the list of boIds of universes used by the document
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 */
	List<String> getDPsToRefresh(IContext context, IDocumentInstance instance);

	/**
	 * Return the workspace a document is using. Note that document needs to be initialized before calling this method.
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 */
	Workspace getWorkspace(IContext context, IDocumentInstance instance);

	/**
	 * Get document report state list. This method uses a cache on RO and invalidation with WISP. If context has useCacheState = false then cache is not used.
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 */
	List<IReportState> getReportState(IContext context, IDocumentInstance instance);

	/**
	 * Get the document id of the auto save document of the edited document. If the document is not associated to an auto save document, returns -1.
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 * @return -1 if there is no auto save document, document id otherwise
	 */
	int getAutoSaveDocumentId(IContext context, IDocumentInstance instance);

	/**
	 * Retrieve the last technical response raised by the document.
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 * @param technicalResponseFlag
	 * @return the last instance of the technical response or null if no technical response has been raised
	 */
	ITechnicalResponse getLastCallTechnicalResponse(IContext context, IDocumentInstance instance, long technicalResponseFlag);

	/**
	 * Get the callWebiServer errors or warnings received from server on document open, and which can't be removed by any other call.
	 * 
	 * @param context
	 * @param instance
	 *            document instance
	 * @return the conditions or warnings wrapped into exceptions.
	 */
	Collection<? extends IBaseException> getPermanentSavedErrors(IContext context, IDocumentInstance instance);

}
