/*
 * Gives a document's report map as a list of report nodes. It also gives the index nodes under a
 * parent map node, so the map can be read one level at a time.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.sdk.core.context.IContext;
import java.util.List;

/**
 * Service giving the report map of a document.
 */
public interface IReportMapService extends IRebeanService {

    List<IReportNode> getReportMap(IContext context, IDocumentInstance document);

    /**
     * Returns the children of the given parent node, fetched on each call.
     */
    List<IReportMapNode> getIndexNodes(IContext context, IDocumentInstance document, IReportMapNode parentNode);
}
