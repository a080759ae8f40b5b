/*
 * Produces a document's outputs from an output source and output properties. It also fetches
 * stored outputs by blob ID, and preloads the output cache for a document with format and locale
 * entries.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntry;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service producing the outputs (pages, parts, resources) of a document.
 */
public interface IReportEngineOutputService extends IRebeanService {

    /**
     * The source is built by IReportEngineOutputSourceFactory. The last flag concerns output in
     * drill.
     */
    IDocumentOutput getDocumentOutput(IContext context, IDocumentInstance document, IReportEngineOutputSource source, IReportEngineOutputProperties properties, boolean documentOutputInDrill);

    /**
     * Fetches an output by a blob ID, such as the ones IReportNavigationState and
     * IReportPartsOutput hold.
     */
    IDocumentOutput getBlob(IContext context, IDocumentInstance document, String blobID);

    /**
     * Identifies the document by an int ID, not by an instance, and names the server that builds
     * the cache.
     */
    void preloadCache(IContext context, int documentID, IOutputCacheEntry[] entries, String serverName, boolean isAsynchrone);

    /**
     * Overload without the isAsynchrone flag.
     */
    void preloadCache(IContext context, int documentID, IOutputCacheEntry[] entries, String serverName);
}
