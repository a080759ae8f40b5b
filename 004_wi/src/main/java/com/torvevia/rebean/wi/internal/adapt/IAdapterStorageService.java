package com.torvevia.rebean.wi.internal.adapt;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.ImplementedBy;

import java.util.Map;

/**
 * Keeps the adapter's own values (prompt answers, selected contexts, DPI, storage key ...) for one
 * document in one context, beside the document the web engine keeps.
 */
@ImplementedBy(AdapterStorageService.class)
public interface IAdapterStorageService
{
    /**
     * @param ctx the context
     * @param doc the document
     * @return the values of this document in this context, created empty on first use
     */
    Map<String, Object> getStorage(IContext ctx, IDocumentInstance doc);
}
