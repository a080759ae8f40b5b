/*
 * Manages a document's track data changes: the reference update mode, the display of changes per
 * report, option updates, and making the document the reference.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service managing track data changes of a document.
 */
public interface ITrackDataService extends IRebeanService {

    void setMode(IContext ctx, IDocumentInstance document, ReferenceUpdateMode mode);

    /**
     * Enables or disables the display of changes for the reports passed as varargs rids.
     */
    void showChanges(IContext ctx, IDocumentInstance document, boolean enable, String... rids);

    void updateOptions(IContext ctx, IDocumentInstance document);

    /**
     * Sets the current document as the reference for later comparisons.
     */
    void setDocumentAsReference(IContext ctx, IDocumentInstance document);
}
