/*
 * Gives the report parts of a document for a set of references, rendered with the given output
 * properties.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportPartsOutput;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service giving the report parts of a document.
 */
public interface IReportPartService extends IRebeanService {

    /**
     * References are varargs. The result also carries the ID of the blob holding the parts.
     */
    IReportPartsOutput getReportParts(IContext context, IDocumentInstance document, IReportEngineOutputProperties properties, String... references);
}
