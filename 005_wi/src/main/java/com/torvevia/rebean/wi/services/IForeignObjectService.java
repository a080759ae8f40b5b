package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObject;
import com.torvevia.sdk.core.context.IContext;

/**
 * {@link IRSForeignObject} handling operations for a document instance.
 */
public interface IForeignObjectService {

    /**
     * Add a foreign object to a document.
     * 
     * @param context
     * @param document
     * @param externalUNVId the id of the UNV associated to the foreign object.
     * @return the foreign object reference
     */
    IRSForeignObject addForeignObject(IContext context, IDocumentInstance document, String externalUNVId);

    /**
     * Test whether the foreign object is used somwhere in the document.
     * 
     * @param context the ROM context
     * @param document the document instance
     * @param foreignObject the foreign object
     * 
     * @return true if the foreign object is used in the document
     */
    boolean isObjectUsed(IContext context, IDocumentInstance document, IRSForeignObject foreignObject);

    /**
     * Remove the set of objects that are not used in any of the document reports for the universe given in parameter.
     * 
     * @param context the ROM context
     * @param document the document instance
     * @param externalUniverseID e.g. 'Master;250'
     * 
     * @return true if at least one foreign object is removed.
     */
    boolean cleanUnusedObjects(IContext context, IDocumentInstance document, String externalUniverseID);
}
