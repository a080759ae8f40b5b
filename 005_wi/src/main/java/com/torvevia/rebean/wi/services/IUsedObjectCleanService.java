package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.UsedObjectsResult;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;
import com.torvevia.sdk.core.context.IContext;

import java.util.Collection;

/**
 * Service responsible of clean unused objects.
 *
 */
public interface IUsedObjectCleanService extends com.torvevia.rebean.wi.services.IRebeanService
{

    /**
     * Returns all objects used by the given report element, for which a bind to a formula expression or other
     * report element depends on the definitions of the used objects.
     * 
     * @param ctx
     *           the context of the call. Only its locale is used.
     * @param doc
     *           the current document
     * @param elem
     *           the report element, including containers and fragments
     * @return the list of all used objects
     */
    UsedObjectsResult getUsedObjects(IContext ctx, IDocumentInstance doc, IReportSpecElement elem);

    /**
     * Returns all objects used by the given report elements, for which a bind to a formula expression or other
     * report element depends on the definitions of the used objects.
     * 
     * @param ctx
     *           the context of the call. Only its locale is used.
     * @param doc
     *           the current document
     * @param elems
     *           the collection of report elements, including containers and fragments
     * @return the list of all used objects
     */
    UsedObjectsResult getUsedObjects(IContext ctx, IDocumentInstance doc, Collection<? extends IReportSpecElement> elems);

    /**
     * Cleans all objects from the usedObjects set that are not part of the report elements associated to the set. This
     * set is obtained from calls to {@link #getUsedObjects(IContext, IDocumentInstance, IReportSpecElement)}
     * 
     * @param ctx
     *           the context of the call. Only its locale is used.
     * @param doc
     *           the current document
     * @param usedObjects
     *           the list of all used objects, including those not currently used.
     * @return the list of all objects not used
     */
    UsedObjectsResult cleanUnusedObjects(IContext ctx, IDocumentInstance doc, UsedObjectsResult usedObjects);

    /**
     * Cleans all unused objects in the document.
     * <p>
     * Unused objects are any objects that do not appear in any formula or alerter definition in the document, directly
     * or indirectly, or that are part of any element in report fragments in the document.
     * 
     * @param ctx
     *           the context of the call. Only its locale is used.
     * @param doc
     *           the current document
     * @return the list of all unused objects removed
     */
    UsedObjectsResult cleanUnusedObjects(IContext ctx, IDocumentInstance doc);

}
